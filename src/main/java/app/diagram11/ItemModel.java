/*
 * Holds an item's text, description, icon, mnemonic and enabled state, and calls notifyUpdate
 * after each setter stores its value. It forwards activate to the ActionHandler's invoke and
 * refresh to its update.
 */
package app.diagram11;

import javax.swing.Icon;

import app.config.ActionHandler;
import ui.model.ToolItem2;

public class ItemModel extends ToolItem2
{
	private ActionHandler callback;

	private boolean enabled = true;

	private String text = null;

	private String description = null;

	private Icon icon = null;

	private char mnemonic = 0;

	public ItemModel(ActionHandler callback_)
	{
		callback = callback_;
	}

	/**
	 * Leaves callback null, so activate and refresh throw NullPointerException until setCallback
	 * is called.
	 */
	public ItemModel()
	{
	}

	public void setCallback(ActionHandler callback_)
	{
		callback = callback_;
	}

	public void activate()
	{
		callback.invoke();
	}

	public void setEnabled(boolean enabled_)
	{
		enabled = enabled_;
		notifyUpdate();
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setText(String text_)
	{
		text = text_;
		notifyUpdate();
	}

	/**
	 * The tooltip is the text set by setText; there is no separate tooltip field.
	 */
	@Override
	public String getTooltip()
	{
		return text;
	}

	@Override
	public void refresh()
	{
		callback.update();
	}

	public void setIcon(Icon icon_)
	{
		icon = icon_;
		notifyUpdate();
	}

	@Override
	public Icon getIcon()
	{
		return icon;
	}

	public void setMnemonic(char mnemonic_)
	{
		mnemonic = mnemonic_;
		notifyUpdate();
	}

	@Override
	public char getMnemonic()
	{
		return mnemonic;
	}

	public void setDescription(String description_)
	{
		description = description_;
		notifyUpdate();
	}

	@Override
	public String getDescription()
	{
		return description;
	}
}
