/*
 * Action listener that, when fired, tells the owning compare panel's history object to go back.
 */
package app.buy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackButtonListener implements ActionListener {

	final RevisionComparePanel owner;
	
	BackButtonListener(RevisionComparePanel owner){
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent e) {
		owner.history.goBack();
	}

}
