/*
 * Popup action that opens the glossary term found under the click, passing the term name, the
 * story's diagram, the model and the item the popup was raised on.
 */
package app.editor2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.glossary.GlossaryHit;
import app.support.DiagramSupport;

/**
 * Opens the glossary term found under the popup.
 */
class GlossaryTermAction implements ActionListener {
	final GlossaryHit term;
	final ItemPopupListener menu;
	
	GlossaryTermAction(ItemPopupListener itemPopupListener, GlossaryHit hit) {
 		this.menu = itemPopupListener;
 		this.term = hit;
    }

	public void actionPerformed(ActionEvent e) {
		DiagramSupport.openTerm(
				term.name,
				menu.owner.userStory.getDiagram(), 
				menu.owner.settings.getModel(), true, menu.item);
	}

}
