package app.editor.menu;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

/**
 * Returns the Window menu's tile and cascade items to disable when no document is open. A null return means nothing
 * gets disabled.
 */
class EmptyCountItemsProvider implements ListSupplier {
	final MainMenu mainMenu;
	final JMenuItem tileItem;
	final JMenuItem cascadeItem;

	EmptyCountItemsProvider(MainMenu mainmenu, JMenuItem tile, JMenuItem cascade) {
		super();
		mainMenu = mainmenu;
		tileItem = tile;
		cascadeItem = cascade;
	}

	public List items() {
		int i = mainMenu.editor.getDesktop().getDocumentCount();

		// No Document.
		if (i < 1) {
			List l = new ArrayList();
			l.add(tileItem);
			l.add(cascadeItem);
			return l;
		} 

		return null;
	}
}
