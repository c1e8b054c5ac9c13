/*
 * Handles the menu item that adds selected text to the glossary. It registers the term with the
 * project model through a model binding. It then rebuilds the model's element source and hands it
 * to the clicked text component.
 */
package app.editor2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.editor.ui.ModelBinding;
import app.diagram.ElementSource;
import app.handlers.PopupHandler;
import app.model.ModelElement3;
import app.text.Element2;
import app.viewer.ModelViewer;

/**
 * Adds the selected text as a glossary term and refreshes the
 * text component's element source.
 */
class AddGlossaryAction implements ActionListener
{
	AddGlossaryAction
		(EditorMouseAdapter handler,
			ModelElement3 cls, String term, Element2 serc)
	{
		this.handler = handler;
		this.cls = cls;
		this.term = term;
		this.serc = serc;
	}

	public void actionPerformed(ActionEvent e)
	{
		PopupHandler pmb =
			(PopupHandler) new ModelBinding
				(handler.owner.project.getModel());
		pmb.addTerm(cls, term);
		// The source is fetched only after addTerm, so the rebuilt source includes the term just
		// added.
		ElementSource os =
			ModelViewer.sourceFor
				(handler.owner.project.getModel());
		serc.updateElements(os);
	}

	final EditorMouseAdapter handler;
	final ModelElement3 cls;
	final String term;
	final Element2 serc;
}
