/*
 * Supplier for a menu of five radio items and one plain item, all of which are disabled while no
 * diagram is open. When a diagram exists it returns null, so ProviderMenuListener disables nothing
 * and the items keep the enabled state that the previous close restored.
 */
package app.editor.menu;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

class NoDocumentMenuProvider implements ListSupplier {
	final MainMenu mainMenu;
	final JRadioButtonMenuItem firstItem;
	final JRadioButtonMenuItem secondItem;
	final JRadioButtonMenuItem thirdItem;
	final JRadioButtonMenuItem fourthItem;
	final JRadioButtonMenuItem fifthItem;
	final JMenuItem sixthItem;

	NoDocumentMenuProvider(MainMenu mainmenu, JRadioButtonMenuItem jradiobuttonmenuitem,
			JRadioButtonMenuItem jradiobuttonmenuitem1,
			JRadioButtonMenuItem jradiobuttonmenuitem2,
			JRadioButtonMenuItem jradiobuttonmenuitem3,
			JRadioButtonMenuItem jradiobuttonmenuitem4,
			JMenuItem jmenuitem) {
		super();
		mainMenu = mainmenu;
		firstItem = jradiobuttonmenuitem;
		secondItem = jradiobuttonmenuitem1;
		thirdItem = jradiobuttonmenuitem2;
		fourthItem  = jradiobuttonmenuitem3;
		fifthItem = jradiobuttonmenuitem4;
		sixthItem = jmenuitem;
	}

	public List items() {
		if (mainMenu.editor.getDiagram() == null) {
			List l = new ArrayList();
			l.add(firstItem);
			l.add(secondItem);
			l.add(thirdItem);
			l.add(fourthItem);
			l.add(fifthItem);
			l.add(sixthItem);
			return l;
		}

		// Null rather than an empty list; ProviderMenuListener checks for null before iterating.
		return null;
	}
}
