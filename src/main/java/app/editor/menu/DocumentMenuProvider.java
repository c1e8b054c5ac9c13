package app.editor.menu;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import app.document.Document2;

/**
 * Each call returns a fresh list of the items to disable in the current state.
 */
class DocumentMenuProvider implements ListSupplier {
	final MainMenu mainMenu;
	final JMenuItem firstItem;
	final JMenuItem secondItem;
	final JMenuItem thirdItem;
	final JMenuItem fourthItem;
	final JMenuItem fifthItem;
	final JMenuItem sixthItem;
	final JMenuItem seventhItem;
	final JMenuItem eighthItem;
	final JMenuItem ninthItem;

	DocumentMenuProvider(MainMenu mainmenu, JMenuItem jmenuitem1,
			JMenuItem jmenuitem2, JMenuItem jmenuitem3, 
			JMenuItem jmenuitem4, JMenuItem jmenuitem5,
			JMenuItem jmenuitem6, JMenuItem jmenuitem7, 
			JMenuItem jmenuitem8, JMenuItem jmenuitem9) {
		super();
		mainMenu = mainmenu;
		firstItem = jmenuitem1;
		secondItem = jmenuitem2;
		thirdItem = jmenuitem3;
		fourthItem = jmenuitem4;
		fifthItem = jmenuitem5;
		
		sixthItem = jmenuitem6;
		seventhItem = jmenuitem7;
		eighthItem = jmenuitem8;
		ninthItem = jmenuitem9;

	}

	public List items() {
		List l = new ArrayList();
		boolean active = mainMenu.editor.getPalette().isActive();
		if (!active)
			l.add(firstItem);

		Document2 document = mainMenu.editor.getDiagram();
		if (document == null) {
			l.add(secondItem);
			l.add(thirdItem);
			l.add(fourthItem);
			l.add(fifthItem);
		}

		int i = mainMenu.editor.getDesktop().getDocumentCount();

		// No Document.
		if (i < 1) {
			l.add(sixthItem);
			l.add(seventhItem);
		}
	
		boolean g = false;
		if (document != null) {
			g = document.hasSelection();
			
		}
				
		// The null check comes first, so hasSelection is never called on a null document.
		if (document == null || !g) {
			l.add(eighthItem);
		}
				
		// This short-circuits on null before getSelection is reached.
		if (document == null || !document.getSelection().containsGroup()) {
			l.add(ninthItem);
		}
		
		return l;
	}
}
