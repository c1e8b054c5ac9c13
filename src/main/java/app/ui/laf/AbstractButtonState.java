/*
 * Adapts an AbstractButton to ButtonState. Icons and text are read from the button, and the
 * enabled, armed, pressed, selected and rollover flags from its model. The layout and theme
 * methods of the interface are left to subclasses.
 */
package app.ui.laf;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;

public abstract class AbstractButtonState implements ButtonState
{
	protected final AbstractButton button;
	protected final ButtonModel model;

	public AbstractButtonState(AbstractButton button)
	{
		this.button = button;
		// The model is read only once, here, so a later setModel on the button is not seen by
		// these getters.
		model = button.getModel();
	}

	public Icon getIcon()
	{
		return button.getIcon();
	}

	public Icon getDisabledIcon()
	{
		return button.getDisabledIcon();
	}

	public String getText()
	{
		return button.getText();
	}

	public boolean isEnabled()
	{
		return model.isEnabled();
	}

	public boolean isArmed()
	{
		return model.isArmed();
	}

	public boolean isPressed()
	{
		return model.isPressed();
	}

	public boolean isSelected()
	{
		return model.isSelected();
	}

	public boolean isRollover()
	{
		return model.isRollover();
	}
}
