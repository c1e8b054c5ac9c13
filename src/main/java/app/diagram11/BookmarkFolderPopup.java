/*
 * Fills the Bookmarks submenu when it is opened. It asks the owning BookmarkPopup's registry
 * project for model elements of type "BookmarkFolder", keeps only the first, and lets
 * TreePopupButton.populatePopup lay out that folder's contents. When there is no result, or the
 * first result is not a BookmarkFolder, a single translated "<Empty>" entry with no listener is
 * shown instead.
 */
package app.diagram11;

import java.util.Iterator;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandMenuButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;

import app.i18n.Translator;
import app.model.BookmarkFolder;
import app.ribbon.menu.RibbonMenuBuilder;

/** Callback to generate the content of the Bookmarks menu. */
class BookmarkFolderPopup implements PopupPanelCallback
{
	BookmarkFolderPopup(BookmarkPopup component, String caption)
	{
		this.owner = component;
		this.title = caption;
	}
	final BookmarkPopup owner;
	final String title;
	@Override
	public JPopupPanel getPopupPanel(JCommandButton button)
	{
		// The title is the key that the parent menu returned when the Bookmarks button was added,
		// so the submenu carries the same key as its button.
		RibbonMenuBuilder menu = RibbonBuilder.createMenu(button, this.title, this.owner.factory.keyBinder);
		
		// Use the first "BookmarkFolder" element, if there is one.
		BookmarkFolder folder = null;
		// A null iterator and an empty one are handled alike, and any results after the first are
		// ignored.
		Iterator it1 = this.owner.registry.getProject().getModelService().findElements("BookmarkFolder");
		if (it1 != null && it1.hasNext())
		{
			Object o = it1.next();
			if (o instanceof BookmarkFolder)
			{
				folder = (BookmarkFolder)o;
			}
		}
		if (folder != null)
		{
			TreePopupButton.populatePopup(menu, folder, this.owner.getItems());
		}
		else
		{
			StringBuilder text = new StringBuilder();
			text.append('<');
			text.append(Translator.translate("Empty"));
			text.append('>');
			final JCommandMenuButton thisButton = new JCommandMenuButton(text.toString(), null);
			menu.addButton(thisButton);
		}
		menu.applyOrientation(button.getComponentOrientation());
		return menu.build(this.owner.getItems());
	}
}
