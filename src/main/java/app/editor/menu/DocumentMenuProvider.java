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

	DocumentMenuProvider(MainMenu mainmenu, JMenuItem newStencil,
			JMenuItem close, JMenuItem save, 
			JMenuItem saveAs, JMenuItem print,
			JMenuItem closeAll, JMenuItem saveAll, 
			JMenuItem importItem, JMenuItem exportImage) {
		super();
		mainMenu = mainmenu;
		firstItem = newStencil;
		secondItem = close;
		thirdItem = save;
		fourthItem = saveAs;
		fifthItem = print;
		
		sixthItem = closeAll;
		seventhItem = saveAll;
		eighthItem = importItem;
		ninthItem = exportImage;

	}

	public List items() {
		List disabled = new ArrayList();
		boolean active = mainMenu.editor.getPalette().isActive();
		if (!active)
			disabled.add(firstItem);

		Document2 document = mainMenu.editor.getDiagram();
		if (document == null) {
			disabled.add(secondItem);
			disabled.add(thirdItem);
			disabled.add(fourthItem);
			disabled.add(fifthItem);
		}

		int documentCount = mainMenu.editor.getDesktop().getDocumentCount();

		// No Document.
		if (documentCount < 1) {
			disabled.add(sixthItem);
			disabled.add(seventhItem);
		}
	
		boolean hasSelection = false;
		if (document != null) {
			hasSelection = document.hasSelection();
			
		}
				
		// The null check comes first, so hasSelection is never called on a null document.
		if (document == null || !hasSelection) {
			disabled.add(eighthItem);
		}
				
		// This short-circuits on null before getSelection is reached.
		if (document == null || !document.getSelection().containsGroup()) {
			disabled.add(ninthItem);
		}
		
		return disabled;
	}
}
