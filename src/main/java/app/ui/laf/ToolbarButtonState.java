/*
 * Per-paint ButtonState over a ToolbarButton. Icon, text, layout flags, title and named icons are
 * answered by the button, which consults its item and host pane, while the interaction flags come
 * from the model read at construction. ToolbarButtonUI.paint builds a new one for each paint, so
 * the captured model is the button's model at that moment.
 */
package app.ui.laf;

import javax.swing.ButtonModel;
import javax.swing.Icon;

class ToolbarButtonState implements ButtonState
{
	private final ToolbarButton toolbarButton;
	private final ButtonModel model;

	public ToolbarButtonState(ToolbarButton toolbarButton)
	{
		this.toolbarButton = toolbarButton;
		model = toolbarButton.getModel();
	}

	public Icon getIcon()
	{
		return toolbarButton.getIcon();
	}

	public Icon getDisabledIcon()
	{
		return toolbarButton.getDisabledIcon();
	}

	public String getText()
	{
		return toolbarButton.getText();
	}

	public boolean isCompact()
	{
		return toolbarButton.isCompact();
	}

	public boolean isExpanded()
	{
		return toolbarButton.isExpanded();
	}

	public boolean isSplit()
	{
		return toolbarButton.isSplit();
	}

	public Icon getNamedIcon(String name)
	{
		return toolbarButton.getNamedIcon(name);
	}

	public String getTitle()
	{
		return toolbarButton.getTitle();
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
