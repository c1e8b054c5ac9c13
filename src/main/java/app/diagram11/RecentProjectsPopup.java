/*
 * Builds the recent projects popup from the path list held by OptionsRegistry. The array is read
 * from its last element backwards, and at most ten entries are shown. Each button is labelled with
 * a number and the presenter's display name for the path. It also stores the path as its action
 * command for RecentProjectListener and uses the number's digit as its mnemonic. A null or empty
 * list yields a single "<No Recent Projects>" entry under a fixed key.
 */
package app.diagram11;

import java.awt.event.ActionListener;
import java.io.File;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandMenuButton;
import org.pushingpixels.flamingo.api.common.model.ActionButtonModel;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;

import app.dependents.ExplorerEvents;
import app.i18n.LanguageManager;
import app.ribbon.menu.AbstractPopupContent;
import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.RibbonMenuBuilder;
import app.settings2.OptionsRegistry;

/** Construct menu contents on demand when the button is about to be displayed. */
class RecentProjectsPopup extends AbstractPopupContent
{
	RecentProjectsPopup(RibbonBuilder components, PopupCommandButton button)
	{
		super(button);
		this.factory = components;
	}
	final RibbonBuilder factory;
	@Override
	public JPopupPanel getPopupPanel(JCommandButton button)
	{
		RibbonMenuBuilder menu = RibbonBuilder.createMenu(button, this.getName(), this.factory.keyBinder);
		LanguageManager lm = LanguageManager.getInstance();
		OptionsRegistry config = OptionsRegistry.getInstance();
		StringBuilder text = null;
		String[] items2 = config.getRecentProjects().getItems();
		if (items2 != null && items2.length != 0)
		{
			ActionListener listener = new RecentProjectListener(this);
			String separator = System.getProperty("file.separator");
			// Forward slashes are converted only when the platform separator is a backslash. The
			// converted path is then used both for the label and for the command that gets opened.
			boolean backslash = (separator != null && "\\".equals(separator));
			int j = items2.length - 1;
			int k = 1;
			// j walks the array from its end while k counts the entries shown. For example, with
			// 12 stored paths the loop shows items2[11] down to items2[2] and stops when k reaches
			// 11.
			while (j >= 0 && k <= 10)
			{
				String title = items2[j];
				if (backslash && title != null)
				{
					title = title.replace('/', '\\');
				}
				// The tenth entry is numbered 0.
				int number = (k == 10) ? 0 : k;
				// k runs from 1 to 10, so the labels read "1. " through "9. " and then "0. ".
				text = new StringBuilder(); text.append(number); text.append(". ");
				text.append(this.localize(title));
				final JCommandMenuButton thisButton = new JCommandMenuButton(text.toString(), null);
				menu.addButton(thisButton);
				ActionButtonModel buttonModel = thisButton.getActionModel();
				// Attach on the model so it can be retrieved later.
				buttonModel.setActionCommand(title);
				// charAt(0) takes the only digit, since number is always between 0 and 9.
				buttonModel.setMnemonic(String.valueOf(number).charAt(0));
				thisButton.addActionListener(listener);
				--j;
				++k;
			}
		}
		else
		{
			text = new StringBuilder(); text.append('<');
			text.append(lm.translate("No Recent Projects"));
			text.append('>');
			final JCommandMenuButton thisButton = new JCommandMenuButton(text.toString(), null);
			menu.addButton(thisButton, "NoRecentProjects");
		}
		menu.applyOrientation(button.getComponentOrientation());
		return menu.build(this.getItems());
	}

	/** Returns the presenter's display name for the path, or the path itself when there is none. */
	private String localize(String title)
	{
		// The raw path is kept when the presenter returns null or an empty display name.
		String result = title;
		ExplorerEvents events = ExplorerEvents.getInstance();
		String fileName = events.getPresenter().getDisplayName(new File(title));
		if (fileName != null && fileName.length() > 0)
		{
			result = fileName;
		}
		return result;
	}
}
