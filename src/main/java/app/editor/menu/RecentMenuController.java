/*
 * Keeps an ItemProviderMenu of stencil galleries up to date lazily: stencil changes only set a
 * dirty flag, and the rebuild runs when the menu is opened while the flag is set. A rebuild clears
 * the menu and adds one CategoryMenu per gallery from the canvas folders; these menus and
 * SubCategoryMenu are handed this controller. bind must be called to register both listeners;
 * until then the menu is never rebuilt.
 */
package app.editor.menu;

import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.event.MenuListener;

import app.startpage.AltaLix;
import app.shape.stencil.Category;
import app.shape.stencil.Gallery;
import app.shape.stencil.Stencil;
import app.shape.stencil.StencilListener;
import app.shape.stencil.StencilManager;

public class RecentMenuController {
	final AltaLix document;
	private final ItemProviderMenu menu;
	private boolean dirty;

	public RecentMenuController(ItemProviderMenu menu, AltaLix doc) {
		this.menu = menu;
		this.document = doc;
		// Starts dirty, so the first opening builds the menu.
		this.dirty = true;
	}

	public void bind(StencilManager stencils) {
		registerListeners(stencils);
	}

	private void registerListeners(StencilManager stencils) {
		StencilListener ml = new DirtyMarkingListener(this);
		stencils.addListener(ml);
		
		MenuListener menuListener = new RebuildOnOpenListener(this);
		menu.addMenuListener(menuListener);
	}

	final void markDirty() {
		dirty = true;
	}

	final void rebuildIfDirty() {
		if (!dirty) {
			return;
		}
		menu.removeAll();
		
		List documentList = document.getCanvas().getFolders();
		if (documentList != null) {
			int count = documentList.size();
			for (int i = 0; i < count; i++) {
				Gallery doc = (Gallery) documentList.get(i);
				JMenuItem item = createDocumentItem(doc);
				menu.add(item);
			}
		}
		// Cleared only after the gallery items have all been added.
		dirty = false;
	}

	private JMenuItem createDocumentItem(Gallery doc) {
		CategoryMenu categoryMenu = new CategoryMenu(this, doc);
		MainMenu.setDefaultIcon(categoryMenu);
		return categoryMenu;
	}

	JMenuItem createCategoryMenu(Category entry) {
		SubCategoryMenu item = new SubCategoryMenu(this, entry);
		MainMenu.setDefaultIcon(item);
		return item;
	}

	JMenuItem removeItemMenu(Stencil elem) {
		JMenuItem item = new JMenuItem();
		String caption = elem.getName();
		item.setText(caption);
		// Empty names get no mnemonic, which keeps charAt(0) from running on an empty string.
		if (caption.length() > 0) {
			item.setMnemonic(caption.charAt(0));
		}
		item.addActionListener(new RemoveItemListener(this, elem));
		MainMenu.setDefaultIcon(item);
		return item;
	}
}
