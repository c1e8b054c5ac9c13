/*
 * Keeps a popup button's selected state and a PreferenceItem in step. Each click flips the
 * selection on the button's action model and then writes the new state, boxed as a Boolean, into
 * the preference item.
 */
package app.diagram11;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.pushingpixels.flamingo.api.common.model.ActionButtonModel;

import app.ribbon.menu.PopupCommandButton;
import ui.model.PreferenceItem;

/** Action listener that toggles the button's selection and stores the new state in the preference item. */
class ToggleAction2 implements ActionListener
{
	ToggleAction2(RibbonBuilder components, PopupCommandButton button, PreferenceItem item)
	{
		this.factory = components;
		this.model = button;
		this.listener = item;
	}
	final PopupCommandButton model;
	final PreferenceItem listener;
	final RibbonBuilder factory;
	@Override
	public void actionPerformed(ActionEvent event)
	{
		ActionButtonModel buttonModel = this.model.getActionModel();
		buttonModel.setSelected(!buttonModel.isSelected());
		// The state is read after the flip, so a button that was unselected stores Boolean.TRUE.
		this.listener.setValue( Boolean.valueOf(buttonModel.isSelected()) );
	}
}
