/*
 * Wraps an Item and forwards ActionButton calls to it, choosing the path by whether the delegate
 * is an ItemModel or a BarItemModel. Getters for text, description and icon go straight to the
 * Item. Setters and the mnemonic, enabled and selected calls reach only those two concrete types
 * and fall back to fixed defaults for any other delegate.
 */
package app.diagram11;

import javax.swing.Icon;

import app.pluginconfig.ActionButton;
import app.util.Logger;
import ui.model.Item;

/**
 * Adapts a toolbar button model into the shared action-button API.
 */
public class ButtonAdapter implements ActionButton
{
	private Item delegate;

	public ButtonAdapter(Item delegate)
	{
		this.delegate = delegate;
	}

	public Item getDelegate()
	{
		return delegate;
	}

	/**
	 * This and the other setters do nothing when the delegate is of neither supported type.
	 */
	public void setText(String text)
	{
		if (delegate instanceof ItemModel)
		{
			ItemModel model = (ItemModel) delegate;
			model.setText(text);
		}
		else if (delegate instanceof BarItemModel)
		{
			BarItemModel model = (BarItemModel) delegate;
			model.setText(text);
		}
	}

	/**
	 * Reads the tooltip, which for an ItemModel is the value setText stored.
	 */
	public String getText()
	{
		return delegate.getTooltip();
	}

	public void setDescription(String text)
	{
		if (delegate instanceof ItemModel)
		{
			ItemModel model = (ItemModel) delegate;
			model.setDescription(text);
		}
		else if (delegate instanceof BarItemModel)
		{
			BarItemModel model = (BarItemModel) delegate;
			// A BarItemModel stores the description through setTooltip, and getText reads
			// getTooltip.
			model.setTooltip(text);
		}
	}

	public String getDescription()
	{
		return delegate.getDescription();
	}

	public void setIcon(Icon icon)
	{
		if (delegate instanceof ItemModel)
		{
			ItemModel model = (ItemModel) delegate;
			model.setIcon(icon);
		}
		else if (delegate instanceof BarItemModel)
		{
			BarItemModel model = (BarItemModel) delegate;
			model.setIcon(icon);
		}
	}

	public Icon getIcon()
	{
		return delegate.getIcon();
	}

	public void setMnemonic(char mnemonic)
	{
		if (delegate instanceof ItemModel)
		{
			ItemModel model = (ItemModel) delegate;
			model.setMnemonic(mnemonic);
		}
		else if (delegate instanceof BarItemModel)
		{
			BarItemModel model = (BarItemModel) delegate;
			model.setMnemonic(mnemonic);
		}
	}

	/**
	 * The int is narrowed to char, which keeps its low 16 bits: 65 becomes 'A', and 65601
	 * (0x10041) also becomes 'A'.
	 */
	public void setMnemonic(int mnemonic)
	{
		if (delegate instanceof ItemModel)
		{
			ItemModel model = (ItemModel) delegate;
			model.setMnemonic((char) mnemonic);
		}
		else if (delegate instanceof BarItemModel)
		{
			BarItemModel model = (BarItemModel) delegate;
			model.setMnemonic((char) mnemonic);
		}
	}

	/**
	 * The char mnemonic is widened to its numeric code, and 0 is returned when the delegate is
	 * neither supported type.
	 */
	public int getMnemonic()
	{
		if (delegate instanceof ItemModel)
		{
			ItemModel model = (ItemModel) delegate;
			return model.getMnemonic();
		}
		else if (delegate instanceof BarItemModel)
		{
			BarItemModel model = (BarItemModel) delegate;
			return model.getMnemonic();
		}

		return 0;
	}

	public void setEnabled(boolean enabled)
	{
		if (delegate instanceof ItemModel)
		{
			ItemModel model = (ItemModel) delegate;
			model.setEnabled(enabled);
		}
		else if (delegate instanceof BarItemModel)
		{
			BarItemModel model = (BarItemModel) delegate;
			model.setEnabled(enabled);
		}
	}

	public boolean isEnabled()
	{
		if (delegate instanceof ItemModel)
		{
			ItemModel model = (ItemModel) delegate;
			return model.isEnabled();
		}
		else if (delegate instanceof BarItemModel)
		{
			BarItemModel model = (BarItemModel) delegate;
			return model.isEnabled();
		}

		// Delegates of any other type are reported as enabled.
		return true;
	}

	/**
	 * Visibility is not forwarded to the delegate, and isVisible always reports true.
	 */
	public void setVisible(boolean visible)
	{
	}

	public boolean isVisible()
	{
		return true;
	}

	/**
	 * Only a BarItemModel holds a selection value. For other delegates a warning is logged and
	 * nothing changes.
	 */
	public void setSelected(boolean selected)
	{
		if (delegate instanceof BarItemModel)
		{
			BarItemModel model = (BarItemModel) delegate;
			model.setValue(selected);
		}
		else
			Logger.warn("Cannot set selected");
	}

	public boolean isSelected()
	{
		if (delegate instanceof BarItemModel)
		{
			BarItemModel model = (BarItemModel) delegate;
			return model.isSelected();
		}
		else
			return false;
	}
}
