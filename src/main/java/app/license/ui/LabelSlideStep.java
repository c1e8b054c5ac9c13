/*
 * Transition child that slides a label horizontally from startPoint toward its owner's targetPoint
 * in linear steps, while setting y to the target at once.
 */
package app.license.ui;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JLabel;

class LabelSlideStep extends ProgressThread {
	
	final JLabel label;
	final Point startPoint;
	final LabelSlideAnimation owner;
	

	LabelSlideStep(
			LabelSlideAnimation owner,
			Component focus,
			int stepCount, 
			long sleepDelay, 
			long initDelay, 
			Runnable[] finishTasks,
			JLabel label, 
			Point startPoint) {
		
		super(focus, stepCount, sleepDelay, initDelay, finishTasks);
		
		this.owner = owner;
		this.label = label;
		this.startPoint = startPoint;
	}

	/**
	 * Moves the label horizontally from its start point toward the target point.
	 */
	protected void onProgress(Component focus, int stepIndex, int stepCount) {

		float pct = (float)stepIndex / stepCount;
		Point loc = label.getLocation();
		
		// Linear interpolation: for start x 40, target x 240 and step 20 of 40, pct is 0.5 and x
		// becomes 140. The int cast truncates fractions.
		loc.x = (int)(startPoint.x + (owner.targetPoint.x-startPoint.x) * pct);
		loc.y = owner.targetPoint.y;
		
		label.setLocation(loc);
	}

	public void onComplete(Component focus, int stepIndex) {
		
	}
}
