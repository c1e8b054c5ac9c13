/*
 * Builds the list of menu items to disable for the current diagram from fourteen items given by
 * position, for a consumer such as ProviderMenuListener that disables each returned item. The
 * first two follow the diagram's undo and redo history. Items three to seven need a selection and
 * at least one shape, and the eighth needs at least one shape. The ninth needs shape clipboard
 * contents, items ten and eleven need both a selection and clipboard contents, and the last three
 * need a selection.
 */
package app.editor.menu;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import app.clipboard.ShapeClipboard;
import app.document.Document2;
import app.image.ImageCollection;

class DocumentMenuItemsProvider implements ListSupplier {
	final MainMenu mainMenu;
	final JMenuItem firstItem;
	final JMenuItem secondItem;
	final JMenuItem thirdItem;
	final JMenuItem fourthItm;
	final JMenuItem fifthItem;
	final JMenuItem sixthItem;
	final JMenuItem seventhItem;
	final JMenuItem eighthItem;
	final JMenuItem ninthItem;
	final JMenuItem tenthItem;
	final JMenuItem eleventhItem;
	final JMenuItem twelfthItem;
	final JMenuItem thirteenthItem;
	final JMenuItem fourteenthItem;

	DocumentMenuItemsProvider(MainMenu mainmenu, JMenuItem item1, JMenuItem item2,
			JMenuItem item3, JMenuItem item4, JMenuItem item5,
			JMenuItem item6, JMenuItem item7, JMenuItem item8, 
			JMenuItem item9, JMenuItem item10, JMenuItem item11, 
			JMenuItem item12, JMenuItem item13, JMenuItem item14) {
		super();
		mainMenu = mainmenu; 
		firstItem = item1;
		secondItem = item2;
		thirdItem = item3;
		fourthItm = item4;
		fifthItem = item5;
		sixthItem = item6;
		seventhItem = item7;
		eighthItem = item8;
		ninthItem = item9;
		tenthItem = item10;
		eleventhItem = item11;
		twelfthItem = item12;
		thirteenthItem = item13;
		fourteenthItem = item14;
	}

	public List items() {
		List l = new ArrayList();
		Document2 document = mainMenu.editor.getDiagram();
		if (document == null) {
			l.add(firstItem);
			l.add(secondItem);
		} else {
			// With a diagram, undo and redo are checked separately, so either can stay enabled on
			// its own.
			ImageCollection history = document.getHistory();

			if (!history.canUndo())
				l.add(firstItem);

			if (!history.canRedo())
				l.add(secondItem);
		}

		boolean g = false;
		if (document != null) {
			g = document.hasSelection();
			
		}
				
		// The null test must come first: it short-circuits before getDiagramModel is called.
		if (document == null || !g || document.getDiagramModel().getShapeCount() < 1) {
			l.add(thirdItem);
			l.add(fourthItm);
			l.add(fifthItem);
			l.add(sixthItem);
			l.add(seventhItem);
		}

		if (document == null || document.getDiagramModel().getShapeCount() < 1) {
			l.add(eighthItem);
		}
		
		boolean e = ShapeClipboard.getContents() != null;
		if (!e) {
			l.add(ninthItem);
		}
		
		if (document == null || !g || !e) {
			l.add(tenthItem);
			l.add(eleventhItem);
		}
		
		boolean k = (document == null) || !g;
		
		if (k) {
			l.add(twelfthItem);
			l.add(thirteenthItem);
			l.add(fourteenthItem);
		}

		return l;
	}
}
