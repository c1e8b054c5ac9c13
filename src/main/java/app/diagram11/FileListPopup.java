/*
 * Builds a popup with one button per FileListEntry given at construction. Each button is titled by
 * its entry and carries the entry's command as its action command. All buttons share one
 * FileListItemListener, which resolves that command to an ActionTarget when the button is clicked
 * and executes the target if one is found. An empty array yields a popup with no buttons.
 */
package app.diagram11;

import java.awt.event.ActionListener;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandMenuButton;
import org.pushingpixels.flamingo.api.common.model.ActionButtonModel;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;

import app.dialog5.FileListEntry;
import app.ribbon.menu.AbstractPopupContent;
import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.RibbonMenuBuilder;

/** Construct menu contents when the button is about to be displayed. */
class FileListPopup extends AbstractPopupContent
{
	FileListPopup(RibbonBuilder components, PopupCommandButton button, FileListEntry[] entries)
	{
		super(button);
		this.factory = components;
		this.files = entries;
	}

	final FileListEntry[] files;
	final RibbonBuilder factory;
	@Override
	public JPopupPanel getPopupPanel(JCommandButton button)
	{
		RibbonMenuBuilder menu = RibbonBuilder.createMenu(button, this.getName(), this.factory.keyBinder);
		ActionListener listener = new FileListItemListener(this);
		for (FileListEntry entry:this.files)
		{
			final JCommandMenuButton thisButton = new JCommandMenuButton(entry.getTitle(), null);
			// Entries are added with a null key, unlike the entries of the fixed popups.
			menu.addButton(thisButton, null);
			ActionButtonModel buttonModel = thisButton.getActionModel();
			// This command string is exactly what the listener later looks up, so it must identify
			// an action target.
			buttonModel.setActionCommand(entry.getCommand());
			thisButton.addActionListener(listener);
		}
		menu.applyOrientation(button.getComponentOrientation());
		return menu.build(this.getItems());
	}
}
