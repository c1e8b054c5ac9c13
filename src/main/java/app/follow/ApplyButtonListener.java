/*
 * Opens the add menu anchored on its button, placed above the button at its left edge, when the
 * button is pressed.
 */
package app.follow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class ApplyButtonListener implements ActionListener {
	final EstimatePanel	owner;
	final JButton		button;

	ApplyButtonListener( final EstimatePanel e, final JButton button ) {
		this.owner = e;
		this.button = button;
	}

	public void actionPerformed( final ActionEvent event ) {
		this.owner.showAddMenu( this.owner.project, this.owner.estimate, this.button, new PopupLocation( true ), true );
	}
}
