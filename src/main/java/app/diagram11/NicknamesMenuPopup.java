/*
 * Builds the nicknames popup: a Configure Nicknames... entry enabled by
 * PlatformFlags.nicknamesEnabled, a separator, then one toggle row for the original names and one
 * row per nickname in case-insensitive order. The currently selected row is shown checked and gets
 * no listener. Every other row carries its name as the action command and shares one
 * NicknameActionListener that switches to it.
 */
package app.diagram11;

import java.awt.event.ActionListener;
import java.util.Arrays;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandToggleMenuButton;
import org.pushingpixels.flamingo.api.common.model.ActionButtonModel;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;

import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.ribbon.menu.AbstractPopupContent;
import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.RibbonMenuBuilder;
import app.config.ConfigManager;
import app.model.ModelRepository2;
import ui.model.ActionRegistry;

class NicknamesMenuPopup extends AbstractPopupContent
{
	final ActionRegistry window;

	final RibbonBuilder factory;

	NicknamesMenuPopup(RibbonBuilder factory, PopupCommandButton owner, ActionRegistry window)
	{
		super(owner);
		this.factory = factory;
		this.window = window;
	}

	public JPopupPanel getPopupPanel(JCommandButton commandButton)
	{
		RibbonMenuBuilder rmb = RibbonBuilder.createMenuBuilder(commandButton, getName(), factory.keyBinder);
		LanguageManager lm = LanguageManager.getInstance();
		ConfigManager cm = ConfigManager.getInstance();

		/* Configure Nicknames... */
		factory.createMenuButton(window, rmb, lm, cm, PlatformFlags.nicknamesEnabled, null, "Configure Nicknames...", null, "b27", "ConfigureNicknames");

		/* -------------------- */
		rmb.addSeparator("__Nicknames");

		/* Nicknames */
		ModelRepository2 repository = window.getProject().getRepository();
		String nicknames[] = repository.getNicknameTable().getNames();
		// Sorting is skipped for zero or one names. With two or more, ["beta", "Alpha"] becomes
		// ["Alpha", "beta"].
		if (nicknames.length > 1)
			Arrays.sort(nicknames, new CaseInsensitiveComparator(this));

		String selectedName = repository.getSelectedNickname();
		// One listener instance serves all rows, because each row is identified by its action
		// command.
		NicknameActionListener rowActionListener = new NicknameActionListener(this);

		/* Original */
		addNicknameItem(rmb, selectedName, rowActionListener, LanguageManager.getInstance().translate("Original"), "Realname", "Original");

		for (String nickname : nicknames)
		{
			addNicknameItem(rmb, selectedName, rowActionListener, nickname, nickname, null);
		}

		rmb.applyOrientation(commandButton.getComponentOrientation());
		return rmb.build(getItems());
	}

	/**
	 * The original-names row passes "Realname" as name and "Original" as key. Nickname rows use
	 * the nickname as both label and name, with a null key.
	 */
	private void addNicknameItem(RibbonMenuBuilder rmb, String selectedName, ActionListener rowActionListener, String label, String name, String actionCommandKey)
	{
		JCommandToggleMenuButton nicknameMenu = new JCommandToggleMenuButton(label, null);
		rmb.addToggleButton(nicknameMenu, actionCommandKey);

		ActionButtonModel abm = nicknameMenu.getActionModel();
		// If selectedName is null no row matches, so none is checked and every row is clickable.
		if (name.equals(selectedName))
		{
			abm.setSelected(true);
		}
		else
		{
			abm.setActionCommand(name);
			nicknameMenu.addActionListener(rowActionListener);
		}
	}
}
