/*
 * Sends an ActionEvent with command "AliveThread" to one listener every interval, on whatever
 * thread runs run. It waits one interval before the first event and repeats until stopped or
 * interrupted.
 */
package teamwork.update;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.util.Logger;

/** 
 * a simple timer, which generates an action event every so millis.
 */
class AliveTimer implements Runnable {

	private final int intervalMillis;
	private final ActionListener listener;

	/**
	 * Volatile so that a setStopped call from another thread is seen by the loop; the stop takes
	 * effect only when the current sleep ends.
	 */
	private volatile boolean stopped;
    
    public AliveTimer(int aIntervalMillis, ActionListener aListener) {
        intervalMillis = aIntervalMillis;
        listener = aListener;
    }

    public void setStopped(boolean stopped){
    	this.stopped=stopped;
    }
    
    public void run() {
        try {
            Thread.sleep(intervalMillis);
            while (!stopped) {
                ActionEvent ev = new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
                        "AliveThread");
                listener.actionPerformed(ev);
                Thread.sleep(intervalMillis);
            }
        } catch (InterruptedException e) {
            Logger.info(e);
        }
    }
    
}
