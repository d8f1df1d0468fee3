/*
 * Registers a sensor listener from a dedicated thread that has its own Looper, so that sensor
 * events are delivered on this thread rather than the main one; the thread then stays in
 * Looper.loop until that looper is quit.
 */
package imagic.mobile.scared.piggy.engine;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class SensorThread extends Thread {

	private SensorEventListener mListner;
	private Sensor mSensor;
	private SensorManager mSensorManager;

	public SensorThread(SensorManager sensorManager, SensorEventListener listner, Sensor sensor) {
		mListner = listner;
		mSensor = sensor;
		mSensorManager = sensorManager;
	}

	@Override
	public void run() {
		try {

			Looper.prepare();
			Handler handle = new Handler();

			this.mSensorManager.registerListener(mListner, mSensor, SensorManager.SENSOR_DELAY_NORMAL, handle);
			Looper.loop();

		} catch (Exception ex) {
			Log.d("", "Error at 'run' method", ex);
		}
	}	
}
