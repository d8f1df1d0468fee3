/*
 * Runs a render loop on its own thread: while the run flag is set, each pass locks the view's
 * surface canvas, has the view draw into it, posts it, then sleeps so that a pass lasts at least
 * 30 ms. setRunning(true) must be called before start(), because run exits at once while the flag
 * is false. setPaused holds the loop between frames, and the loop re-checks the flags every 300 ms
 * or when notified.
 */
package imagic.mobile.scared.piggy.engine;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceHolder;

public class GameThread extends Thread {
    /**
     * Both flags are volatile because they are written from other threads and read by the loop
     * thread.
     */
    private volatile boolean       mRun = false;
    private volatile boolean       mPaused = false;

    private SurfaceHolder          mSurfaceHolder;
    private GamePlayView           mView;

    private long mTimeLogger;

    public GameThread(GamePlayView view) {
        mView = view;
        mSurfaceHolder = mView.getHolder();
    }

    public boolean isPaused() {
        synchronized (this) {
            notifyAll();
            return mPaused;
        }
    }

    public void setPaused(boolean paused) {
        synchronized (this) {
            mPaused = paused;
            notifyAll();
        }
    }
    
	@Override
    public void run() {
        while (mRun) {
            Canvas c = null;
            try {
                mTimeLogger= SystemClock.uptimeMillis();
                try {
                    // Drawing under the holder's monitor keeps the frame from overlapping with any
                    // other code that synchronises on the same holder.
                    synchronized (mSurfaceHolder) {
                        c = mSurfaceHolder.lockCanvas();
                        if (c != null) {
                            mView.onDraw(c);
                        }
                    }
                } finally {
                    // Posting in finally releases the canvas even if onDraw throws; lockCanvas
                    // returns null while the surface is unavailable, and then nothing is drawn or
                    // posted.
                    if (c != null) {	                
                    	mSurfaceHolder.unlockCanvasAndPost(c);
                    }
                }
                               
                // keep each frame at least 30 ms long
                mTimeLogger = SystemClock.uptimeMillis() - mTimeLogger;
                // A frame that took 12 ms sleeps 18 ms more, while one that took 40 ms does not
                // sleep.
                if (mTimeLogger < 30)
					Thread.sleep(30-mTimeLogger);
            } catch (Exception ex) {
	            Log.d("", "Error at 'run' method", ex);
            }
            
            synchronized (this) {
                // The timed wait plus the mRun check let setRunning(false) end a paused thread
                // within 300 ms even if nothing calls notifyAll.
                while (mPaused && mRun) {
                    try {
                        wait(300);
                    } catch (InterruptedException e) {
                    }	
                }
            }
        }
    }
	
	public void setRunning(boolean b) {
		mRun = b;
    }
	
	public boolean isRunning() {
		return mRun;
	}
}
