/*
 * Shows the pre-game screen, which waits until the player has tilted both ways enough times, then
 * counts down and asks the listener to start the game. Tilt input arrives through setLeftready and
 * setRightready, which bump the counters and pass a step to the training figure. Given a context,
 * showReady resets the counters, styles the labels and starts a 90 ms handler loop that colours
 * each side label by progress. Once both sides are done, the loop reports every tick to the
 * listener. onCreateView must run before showReady, because the loop uses its views and handler.
 */
package imagic.mobile.scared.piggy.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import imagic.mobile.scared.piggy.R;

public class ReadyFragment extends Fragment {
	Listener mListener = null;
	private Typeface mFont;
	private Context mContext;
	
	private MagicTextView text_help_title;
	private TrainingView help_role_moving;
	private MagicTextView text_help_text;
	private MagicTextView text_help_left;
	private MagicTextView text_help_right;
	
	private boolean isRunning = false;
	private Handler mHandler;
	private Runnable mRunnable;    
	private int step = 0;
	private int leftready = 0;
	private int rightready = 0;
	private int ready;
	private static int READYSTEPS = 4;
	
	public boolean isLeftready() {		
		// A side counts as done only above READYSTEPS, so with READYSTEPS at 4 the fifth call to
		// setLeftready completes it.
		return (leftready>READYSTEPS);				
	}
	
	public void setLeftready() {		
		leftready++;
		if (help_role_moving != null) {
			help_role_moving.handleMoving(5);
		}
	}	

	
	public boolean isRightready() {		
		return (rightready>READYSTEPS);			
	}
	
	public void setRightready() {		
		rightready++;		
		if (help_role_moving != null) {
			help_role_moving.handleMoving(-5);
		} 
			
	}	
	
	@Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_ready, container, false);        
        
        text_help_title = (MagicTextView) v.findViewById(R.id.text_help_title);
        help_role_moving = (TrainingView) v.findViewById(R.id.help_role_moving);
        text_help_text = (MagicTextView) v.findViewById(R.id.text_help_text);
        text_help_left = (MagicTextView) v.findViewById(R.id.text_help_left);
        text_help_right = (MagicTextView) v.findViewById(R.id.text_help_right);
        
        mHandler = new Handler();   
        
        return v;
    }
	
	public void setListener(Listener l) {
        mListener = l;
    }
	
	public void showReady(Typeface font, Context context) {
		mFont = font;	
		mContext = context;  
		// The counters restart so that each showing needs fresh tilts, unless buildReadyUI presets
		// them below.
		leftready = 0;
		rightready = 0;
		if (mContext != null)
			updateUi();
	}
	
	@Override
	public void onStart() {		
		super.onStart();
		mListener.onReadyStarted();
	}
	
	void updateUi() {
		if (mFont != null) {			          
            text_help_title.setTypeface(mFont);
            text_help_title.setStroke(2, getResources().getColor(R.color.title_border_color), Paint.Join.ROUND, 5);
            text_help_text.setTypeface(mFont);
            text_help_text.setStroke(2, getResources().getColor(R.color.title_border_color), Paint.Join.ROUND, 5);            
            text_help_left.setTypeface(mFont);
            text_help_left.setStroke(2, getResources().getColor(R.color.title_border_color), Paint.Join.ROUND, 5);
            text_help_right.setTypeface(mFont);
            text_help_right.setStroke(2, getResources().getColor(R.color.title_border_color), Paint.Join.ROUND, 5);            	
		}
		
		buildReadyUI(text_help_title, help_role_moving);    
    }
		
	private void buildReadyUI(final MagicTextView text_help_title, final TrainingView help_role_movingt) {
		
		help_role_movingt.invalidate();
		
		step = 1;
		ready = 0;
		
		SharedPreferences mRankingSettings = mContext.getApplicationContext().getSharedPreferences("FLOPPY_PIGGIE_RANKINGs_INFOS", Context.MODE_PRIVATE);		
		
		// new players get the tilt training for their first few launches; others skip it
		if (mRankingSettings.getInt("imagic.mobile.floppy.piggie.ranking.best", 0) < 40 
				&& mRankingSettings.getInt("imagic.mobile.floppy.piggie.game.launch.count", 0) < 3) {
			if (mRankingSettings.getInt("imagic.mobile.floppy.piggie.game.launch.count", 0) < 3) {
				SharedPreferences.Editor editor = mRankingSettings.edit();
				
				// The stored launch count is raised each time the training is shown, so a player
				// whose best is under 40 sees it on at most three launches.
				editor.putInt("imagic.mobile.floppy.piggie.game.launch.count", mRankingSettings.getInt("imagic.mobile.floppy.piggie.game.launch.count", 0)+1);
				editor.commit();
			}	
		} else {
			// Presetting both counters to 8, above READYSTEPS, makes the loop treat both sides as
			// done from its first tick, so the countdown starts straight away.
			leftready = READYSTEPS*2;
			rightready = READYSTEPS*2;
		} 
		
		// While a loop is already running, a repeated showReady resets the counters but does not
		// post a second chain.
		if (!isRunning) {
			isRunning = true;
			mRunnable = new Runnable(){
		        public void run() {
		        	// A tick of a chain that an earlier run posted ends here.
		        	if (!isRunning || mRunnable != this)
		        		return;
		        	
		        	if (leftready > READYSTEPS) {
		        		text_help_left.setTextColor(mContext.getResources().getColor(R.color.ready_color));
		        	} else if (leftready > 0) {
		        		text_help_left.setTextColor(mContext.getResources().getColor(R.color.startbutton_color_start));
		        	} else {
		        		text_help_left.setTextColor(mContext.getResources().getColor(R.color.set_color));
		        	}
		        	
		        	if (rightready > READYSTEPS) {
		        		text_help_right.setTextColor(mContext.getResources().getColor(R.color.ready_color));
		        	} else if (rightready > 0){
		        		text_help_right.setTextColor(mContext.getResources().getColor(R.color.startbutton_color_start));
		        	} else {
		        		text_help_right.setTextColor(mContext.getResources().getColor(R.color.set_color));
		        	}
		        	 
					step++;
					if (step > 8) {
						step = 0;
					}
					
					// The ready count rises once per tick with both sides done: ticks 1 to 5 show
					// the ready text and ticks 6 to 9 show the go text. From the tenth tick, about
					// 0.9 s at 90 ms a tick, onGameStartRequested is called on every tick until
					// the loop is stopped.
					if (leftready > READYSTEPS && rightready > READYSTEPS) {
						ready++;
						mListener.onGameReadyRequested(ready);
						if (ready >= 10) {
							mListener.onGameStartRequested();
						} else if (ready > 5) {
							text_help_title.setText(R.string.help_go);
						} else {
							text_help_title.setText(R.string.help_ready);
						}								
					} else {
						text_help_title.setText(R.string.help_title);
					}
		            
		            // Reposting the same runnable keeps the chain going, and the guard at the top
		            // of run ends it.
		            mHandler.postDelayed(mRunnable, 90);
		        }
		    };		    
		    mHandler.postDelayed(mRunnable,  0);
		}
	}
	
	/**
	 * Setting false ends the tick loop at its next run, unless it is set back to true before then;
	 * a new loop is posted only by buildReadyUI after the flag has gone false.
	 */
	public void setRunning(boolean isrunning) {
		isRunning = isrunning;
	}

    public void setStanding() {
        if (help_role_moving != null) {
            help_role_moving.handleMoving(0);
        }
    }

	public interface Listener {
        void onReadyStarted();
        void onGameReadyRequested(int ready);
        void onGameStartRequested();
    }
}
