/*
 * Menu entry that opens a cascading bookmark menu. Its popup lists the folder's subfolders as
 * further entries of this same kind, then the bookmarks from the folder's meta model as entries
 * that open them. The popup is rebuilt each time it is requested, so it reflects the folder's
 * current contents. The items array is passed down unchanged to every nested level and to the
 * builder.
 */
package app.diagram11;

import java.util.Iterator;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandMenuButton;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;

import app.i18n.Translator;
import app.ribbon.menu.RibbonMenuBuilder;
import app.bookmarks.BookmarkAction;
import app.pluginconfig.Node2;
import app.model.BookmarkEntry;
import app.model.BookmarkFolder;
import app.model.ModelElementCollection;

class TreePopupButton extends JCommandMenuButton implements PopupPanelCallback {
	
	private final BookmarkFolder	parentNode;
	private Node2[]					items;

	public TreePopupButton(String text, ResizableIcon icon, BookmarkFolder parentNode, Node2[] items) {
		super(text, icon);
		this.parentNode = parentNode;
		this.items = items;
		// POPUP_ONLY, so clicking the entry only opens the submenu.
		this.setCommandButtonKind(CommandButtonKind.POPUP_ONLY);
		setPopupCallback(this);
	}

	public JPopupPanel getPopupPanel(JCommandButton commandButton) {
		RibbonMenuBuilder builder = RibbonBuilder.createMenuBuilder(commandButton, null);
		populatePopup(builder, parentNode, items);
		builder.applyOrientation(getComponentOrientation()); 
		return builder.build(items);
	}

	public static void populatePopup(RibbonMenuBuilder builder, BookmarkFolder parentNode, Node2[] items) {
		// Set once anything has been added; it decides whether the placeholder is needed.
		boolean flag = false;
		Iterator<?> iterator = parentNode.childIterator();
		if (iterator != null && iterator.hasNext()) {
			do {
				Object node = iterator.next();
				// Children that are not folders are skipped here; bookmarks come from the meta
				// model below.
				if (node instanceof BookmarkFolder) {
					BookmarkFolder bookmarkFolder = (BookmarkFolder) node;
					builder.addButton(new TreePopupButton(bookmarkFolder.getNickname(), null, bookmarkFolder, items));
					flag = true;
				}
			} while (iterator.hasNext());
		}
		ModelElementCollection metaModel = parentNode.getMetaModel();
		if (metaModel != null) {
			// Requests "Bookmark" proxies with false as the second argument; only BookmarkEntry
			// results become menu entries.
			Iterator<?> iterator1 = metaModel.metaModelProxyIterator(new String[] { "Bookmark" }, false); //$NON-NLS-1$
			if (iterator1 != null && iterator1.hasNext()) {
				do {
					Object node = iterator1.next();
					if (node instanceof BookmarkEntry) {
						BookmarkEntry bookmarkEntry = (BookmarkEntry) node;
						// Each bookmark entry gets a new BookmarkAction instance as its icon.
						builder.addButton(new BookmarkMenuItem(bookmarkEntry.getNickname(), new BookmarkAction(),
								bookmarkEntry));
						flag = true;
					}
				} while (iterator1.hasNext());
			}
		}
		// nothing was added, show a disabled-looking placeholder entry
		if (!flag)
			builder.addButton(new JCommandMenuButton("<" + Translator.translate("Empty") + '>', null)); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
