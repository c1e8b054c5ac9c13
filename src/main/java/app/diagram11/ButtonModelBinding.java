/*
 * One-way sync from a PreferenceItem value to a button's selected state, usable through the
 * listener or statically.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.AbstractCommandButton;

import ui.model.ChangeListener2;
import ui.model.PreferenceItem;

class ButtonModelBinding implements ChangeListener2 {
	
	protected final AbstractCommandButton	button;
	private final PreferenceItem			model;

	public ButtonModelBinding(AbstractCommandButton button, PreferenceItem model) {
		this.button = button;
		this.model = model;
	}

	public void onChanged() {
		syncSelection(button, model);
	}

	static void syncSelection(AbstractCommandButton button, PreferenceItem model) {
		Object value = model.getValue();
		// Only Boolean TRUE selects; null or any non-Boolean value clears the selection, e.g. the
		// string "true" deselects.
		button.getActionModel().setSelected(value instanceof Boolean && ((Boolean) value).booleanValue());
	}
}
