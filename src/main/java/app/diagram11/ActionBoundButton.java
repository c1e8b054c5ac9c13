/*
 * Keeps a command button and a PreferenceItem in step both ways: a click writes the button's
 * selection back as a Boolean value, and each model callback re-reads visibility, enablement and
 * selection. The constructor registers this object as a callback, so release must be called to
 * unregister it.
 */
package app.diagram11;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.pushingpixels.flamingo.api.common.AbstractCommandButton;

import ui.model.Callback;
import ui.model.Checkable;
import ui.model.PreferenceItem;

class ActionBoundButton implements ActionListener, Releasable, Callback {
	
	private final PreferenceItem		model;
	private final AbstractCommandButton	button;

	public ActionBoundButton(AbstractCommandButton button, PreferenceItem model) {
		this.button = button;
		this.model = model;
		this.button.setEnabled(this.model.isEnabled());			
		this.model.addCallback(this);
		ButtonModelBinding.syncSelection(this.button, this.model);
	}

	public void actionPerformed(ActionEvent e) {
		model.setValue(Boolean.valueOf(button.getActionModel().isSelected()));
	}

	public void invoke() {
		// Only a Checkable model drives visibility; other models leave it unchanged.
		if (model instanceof Checkable) {
			button.setVisible(((Checkable) model).isChecked());
		}
		button.setEnabled(model.isEnabled());
		ButtonModelBinding.syncSelection(button, model);
	}

	public void release() {
		model.removeCallback(this);
	}
}
