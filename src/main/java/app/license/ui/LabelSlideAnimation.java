/*
 * Perpetual-license page whose previous-page transition animates the perpetual card's label. When
 * the given page is the source choice panel, a LabelSlideStep child moves that label from where it
 * is to targetPoint in 40 steps, and a SlideEndTask resets the card when the transition ends.
 */
package app.license.ui;

import java.awt.Point;

import javax.swing.JLabel;

public class LabelSlideAnimation extends PerpetualLicensePage {

	LicenseChoicePanel source;
	Point targetPoint;
	
	public LabelSlideAnimation(LicenseDialog dialog, LicenseChoicePanel source, Point targetPoint) {
		
		super(dialog, source, targetPoint);
	}

	@Override
	protected void configure(Object... params) {

		// Params arrive in the order passed to super, the source panel and then the point; any
		// other order fails these casts.
		this.source = (LicenseChoicePanel)params[0];
		this.targetPoint = (Point)params[1];
	}
	
	public ProgressThread createPreviousPage(LicenseDialog owner, LicenseDialogPage current) {
		
		ProgressThread step = super.createPreviousPage(owner, current);
		
		if (current == source) {
			
			JLabel label = source.getPerpetualCard().getLabel();
			
			step.addChildren(new LabelSlideStep(this, this, 40, 5, 0, new Runnable[] {}, label, label.getLocation()));
        }
		
		step.addFinishTasks(new SlideEndTask(this));
		
        return step;
	}

	/**
	 * Empty title label sized like the perpetual card label, so the layout keeps room for the
	 * label that slides in.
	 */
	protected JLabel createTitle() {

		JLabel title = new JLabel();
		
		title.setPreferredSize(source.getPerpetualCard().getLabel().getSize());
		
		return title;
	}
}
