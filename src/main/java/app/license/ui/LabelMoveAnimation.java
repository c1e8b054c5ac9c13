/*
 * Sign-in page whose previous-page transition animates the subscription card's label. When the
 * given page is the source choice panel, a LabelMoveStep child moves that label from where it is
 * to targetPoint in 40 steps, and a MoveEndTask resets the card when the transition ends.
 */
package app.license.ui;

import java.awt.Point;

import javax.swing.JLabel;

public class LabelMoveAnimation extends LicenseSignInPage {

	LicenseChoicePanel source;
	Point targetPoint;
	
	public LabelMoveAnimation(LicenseDialog dialog, LicenseChoicePanel source, Point targetPoint) {
		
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
			
			JLabel label = source.getSubscriptionCard().getLabel();
			
			step.addChildren(new LabelMoveStep(this, this, 40, 5, 0, new Runnable[] {}, label, label.getLocation()));
        }
		
		step.addFinishTasks(new MoveEndTask(this));
		
        return step;
	}

	/**
	 * Empty title label sized like the card label, so the layout keeps room for the label that
	 * moves in.
	 */
	protected JLabel createTitle() {

		JLabel title = new JLabel();
		
		title.setPreferredSize(source.getSubscriptionCard().getLabel().getSize());
		
		return title;
	}
}
