/*
 * Lists view items to disable: the first when the diagram's style sheet is at its upper limit, the
 * second at its lower limit, and, with no diagram, both of these plus the main menu's four snap
 * items.
 */
package app.editor.menu;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import app.document.Document2;

class ViewItemsProvider implements ListSupplier {
	final MainMenu mainMenu;
	final JMenuItem firstItem;
	final JMenuItem secondItem;

	ViewItemsProvider(MainMenu mainmenu, JMenuItem jmenuitem1,
			JMenuItem jmenuitem2) {
		super();
		mainMenu = mainmenu;
		firstItem = jmenuitem1;
		secondItem = jmenuitem2;
	}

	public List items() {
		Document2 d = mainMenu.editor.getDiagram();

		List l = new ArrayList();
		// The null test short-circuits before getStyleSheet is called.
		if (d == null || d.getStyleSheet().isAtUpperLimit()) {
			l.add(firstItem);
		}

		if (d == null || d.getStyleSheet().isAtLowerLimit()) {
			l.add(secondItem);
		}

		// if there is no document, disable the snap items
		if (d == null) {
			l.add(mainMenu.snapShapesToGridItem);
			l.add(mainMenu.snapToGridItem);
			l.add(mainMenu.snapToNodeItem);
			l.add(mainMenu.snapToLineItem);
		}

		return l;
	}
}
