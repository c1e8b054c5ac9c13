package app.editor.menu;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

/**
 * Returns the cut and copy items to disable when no document is open. A null return means nothing
 * gets disabled.
 */
class EmptyCountItemsProvider implements ListSupplier {
	final MainMenu mainMenu;
	final JMenuItem cutItem;
	final JMenuItem copyItem;

	EmptyCountItemsProvider(MainMenu mainmenu, JMenuItem jmenuitem1, JMenuItem jmenuitem2) {
		super();
		mainMenu = mainmenu;
		cutItem = jmenuitem1;
		copyItem = jmenuitem2;
	}

	public List items() {
		int i = mainMenu.editor.getDesktop().getDocumentCount();

		// No Document.
		if (i < 1) {
			List l = new ArrayList();
			l.add(cutItem);
			l.add(copyItem);
			return l;
		} 

		return null;
	}
}
