/*
 * Logs each dash length from the demo's getValues, paired with its index, whenever the width it
 * listens to changes.
 */
package ui.linestyle;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.util.Logger;

final class DemoChangeListener implements ChangeListener{
	final StrokeDemo demo;
	
	DemoChangeListener(StrokeDemo demo1){
		demo= demo1;
	}
	
	public void stateChanged(ChangeEvent e){
		final float[] f= demo.getValues();
		for(int i=0, l=f.length; i<l; i++){
			Logger.log("" + i + " " + f[i]);
		}
	}
}
