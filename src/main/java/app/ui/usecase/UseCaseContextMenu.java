/*
 * Context menu for the use case list. When writable it gets the default items, a New Use Case item
 * and, if a callback was given, a separator plus a Use Case submenu. When read-only it gets only
 * that submenu, again only with a callback. The submenu is filled lazily: on its first selection
 * the listener detaches itself and asks the callback to populate it, so later selections do
 * nothing.
 */
package app.ui.usecase;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import app.commands.CommandMenu;
import app.editor.EditorUtil;
import app.i18n.LanguageManager;
import app.icons.IconFactory;
import app.usecaseicons.CreateUseCaseIcon;
import app.usecaseicons.UseCaseMenuIcon;

/**
 * {@link UseCaseContextMenu} exposes context menu helpers for managing use
 * cases.
 */
public class UseCaseContextMenu extends CommandMenu implements MenuListener {

	private final EditorUtil callback;
	private JMenu menu;

	public UseCaseContextMenu(boolean readOnly, EditorUtil callback) {
		super(readOnly);
		this.callback=callback;
		if (!this.readOnly) {
			addDefaultItems();
			addCreateItem();
			if (this.callback!=null) {
				addSeparator();
				createMenu();
			}
		} else {
			if (this.callback!=null)
				createMenu();
		}
	}

	private void addCreateItem() {
		if (readOnly)
			return;
		addItem(LanguageManager.getInstance().translate("New Use Case"),IconFactory.createMenuIcon(new CreateUseCaseIcon()),"createUseCase",1366);
	}

	private void createMenu() {
		menu=new JMenu(LanguageManager.getInstance().translate("Use Case"));
		menu.setIcon(IconFactory.createMenuIcon(new UseCaseMenuIcon()));
		menu.addMenuListener(this);
		add(menu);
	}

	@Override
	public void menuSelected(MenuEvent e) {
		// Only events from the submenu count. After population menu is null, so no later event
		// matches.
		if (e.getSource()==menu)
			notifyMenuOpened();
	}

	private void notifyMenuOpened() {
		if (menu!=null) {
			menu.removeMenuListener(this);
			try {
				callback.populateMenu(menu);
			} finally {
				// menu is cleared even if populateMenu throws, so population is attempted at most
				// once.
				menu=null;
			}
		}
	}

	@Override
	public void menuDeselected(MenuEvent e) {
	}

	@Override
	public void menuCanceled(MenuEvent e) {
	}

}
