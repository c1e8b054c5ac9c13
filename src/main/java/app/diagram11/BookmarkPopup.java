/*
 * Builds the bookmark menu with up to three entries: Add Bookmark, a Bookmarks submenu and
 * Organize Bookmarks. The add and organize entries go through RibbonBuilder.addActionItem with
 * their show flags and with keys from BookmarkKeys. Both are left out together when editing is
 * allowed and the ActionRouter reports bookmarks hidden. The submenu is a popup-only button whose
 * content BookmarkFolderPopup builds later, using this object's registry, factory and items.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandButton.CommandButtonKind;
import org.pushingpixels.flamingo.api.common.JCommandMenuButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;

import app.bookmarks.AddBookmarkAction2;
import app.bookmarks.BookmarkAction;
import app.bookmarks.OrganizeBookmarksAction;
import app.actions.ActionRouter;
import app.config.ConfigManager;
import app.i18n.LanguageManager;
import app.ribbon.menu.AbstractPopupContent;
import app.ribbon.menu.BookmarkKeys;
import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.RibbonMenuBuilder;
import ui.model.ActionRegistry;

class BookmarkPopup extends AbstractPopupContent
{
	BookmarkPopup(RibbonBuilder components,
		PopupCommandButton button,
		boolean isEnabled,
		ActionRegistry registry,
		boolean showAdd, 
		BookmarkKeys keys,
		boolean showBookmarks,
		boolean showOrganize)
	{
		super(button);
		this.factory = components;
		this.canEdit = isEnabled;
		this.registry = registry;
		this.showAdd = showAdd;
		this.keys = keys;
		this.showBookmarks = showBookmarks;
		this.showOrganize = showOrganize;
	}
	final boolean canEdit;
	final ActionRegistry registry;
	final boolean showAdd;
	final BookmarkKeys keys;
	final boolean showBookmarks;
	final boolean showOrganize;
	final RibbonBuilder factory;
	@Override
	public JPopupPanel getPopupPanel(JCommandButton button)
	{
		RibbonMenuBuilder menu = RibbonBuilder.createMenu(button, this.getName(), this.factory.keyBinder);
		LanguageManager lm = LanguageManager.getInstance();
		ConfigManager configManager = ConfigManager.getInstance();
		// The entries are hidden only when both conditions hold. With canEdit false, the add and
		// organize entries are always passed to addActionItem, whatever isBookmarkHidden returns.
		boolean bookmarkHidden = (this.canEdit && ActionRouter.getInstance().isBookmarkHidden());
		// Add Bookmark.
		if (!bookmarkHidden)
		{
			this.factory.addActionItem(this.registry, menu, lm, configManager, this.showAdd, null, "Add Bookmark...", new AddBookmarkAction2(), "c44", this.keys.addBookmarkKey);
		}
		// Bookmarks
		if (this.showBookmarks)
		{
			JCommandMenuButton bookmarksMenu = new JCommandMenuButton(lm.translate("Bookmarks"), new BookmarkAction());
			// The key returned by addButton is kept so that it can become the submenu's title.
			String bKey = menu.addButton(bookmarksMenu, this.keys.bookmarksKey);
			// POPUP_ONLY makes the button open its popup rather than fire an action. The callback
			// attached next is what supplies that popup's content.
			bookmarksMenu.setCommandButtonKind(CommandButtonKind.POPUP_ONLY);
			PopupPanelCallback panelCallback = new BookmarkFolderPopup(this, bKey);
			bookmarksMenu.setPopupCallback(panelCallback);
		}
		// Organize Bookmarks... 
		if (!bookmarkHidden)
		{
			this.factory.addActionItem(this.registry, menu, lm, configManager, this.showOrganize, null, "Organize Bookmarks...", new OrganizeBookmarksAction(), "c46", this.keys.organizeBookmarksKey);
		}
		menu.applyOrientation(button.getComponentOrientation());
		return menu.build(this.getItems());
	}
}
