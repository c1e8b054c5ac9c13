/*
 * Builds the list of document menu items to disable for the main menu's current editor state. The
 * new-stencil item needs an active palette, and close, save, save-as and print need a current
 * diagram. Close-all and save-all need at least one document on the desktop. Import needs a
 * selection, and export-image needs a selection that contains a group.
 */
package app.editor.menu;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import app.document.Document2;

class DocumentMenuProvider implements ListSupplier {
	final MainMenu mainMenu;
	final JMenuItem newStencilItem;
	final JMenuItem closeItem;
	final JMenuItem saveItem;
	final JMenuItem saveAsItem;
	final JMenuItem printItem;
	final JMenuItem closeAllItem;
	final JMenuItem saveAllItem;
	final JMenuItem importItem;
	final JMenuItem exportImageItem;

	DocumentMenuProvider(MainMenu mainmenu, JMenuItem newStencil,
			JMenuItem close, JMenuItem save, 
			JMenuItem saveAs, JMenuItem print,
			JMenuItem closeAll, JMenuItem saveAll, 
			JMenuItem importItem, JMenuItem exportImage) {
		super();
		mainMenu = mainmenu;
		newStencilItem = newStencil;
		closeItem = close;
		saveItem = save;
		saveAsItem = saveAs;
		printItem = print;
		
		closeAllItem = closeAll;
		saveAllItem = saveAll;
		this.importItem = importItem;
		exportImageItem = exportImage;

	}

	public List items() {
		List disabled = new ArrayList();
		boolean active = mainMenu.editor.getPalette().isActive();
		if (!active)
			disabled.add(newStencilItem);

		Document2 document = mainMenu.editor.getDiagram();
		if (document == null) {
			disabled.add(closeItem);
			disabled.add(saveItem);
			disabled.add(saveAsItem);
			disabled.add(printItem);
		}

		int documentCount = mainMenu.editor.getDesktop().getDocumentCount();

		// No Document.
		if (documentCount < 1) {
			disabled.add(closeAllItem);
			disabled.add(saveAllItem);
		}
	
		boolean hasSelection = false;
		if (document != null) {
			hasSelection = document.hasSelection();
			
		}
				
		if (document == null || !hasSelection) {
			disabled.add(importItem);
		}
				
		// The null test short-circuits, so getSelection is only called on an existing diagram.
		if (document == null || !document.getSelection().containsGroup()) {
			disabled.add(exportImageItem);
		}
		
		return disabled;
	}
}
