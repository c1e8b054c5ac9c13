/*
 * Keeps the follow toggle's caption in step with its selection: selected shows the translated
 * "Unfollow", deselected shows "Follow". The event source is cast to JToggleButton, so it must
 * only be attached to toggle buttons.
 */
package app.follow;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JToggleButton;

import app.i18n.Translator;

class FollowItemListener implements ItemListener {
	
	final FollowPanel owner;
	
	FollowItemListener(final FollowPanel owner){
		this.owner=owner;
	}

	@Override
	public void itemStateChanged(final ItemEvent e) {
		if(e.getStateChange()==ItemEvent.SELECTED){
 			((JToggleButton)e.getSource()).setText(Translator.translate("Unfollow")); //$NON-NLS-1$
 		}
		else if(e.getStateChange()==ItemEvent.DESELECTED){
 			((JToggleButton)e.getSource()).setText(Translator.translate("Follow")); //$NON-NLS-1$
 		}
	}
}
