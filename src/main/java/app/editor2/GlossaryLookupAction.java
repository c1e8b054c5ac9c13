/*
 * Menu action that opens the clicked link's glossary term. It passes the link key, the owner
 * panel's diagram, the project model and the adapter's target cell to DiagramSupport.openTerm.
 */
package app.editor2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.support.DiagramSupport;
import app.links.TextLink;

/**
 * Opens the glossary term of a link.
 */
class GlossaryLookupAction implements ActionListener
{
	GlossaryLookupAction
		(EditorMouseAdapter handler, TextLink term)
	{
		this.handler = handler;
		this.term = term;
	}

	public void actionPerformed(ActionEvent e)
	{
		DiagramSupport.openTerm(term.key,
			handler.owner.referenceSource.getDiagram(), handler.owner.project.getModel(),
				true, handler.target);
	}

	final EditorMouseAdapter handler;
	final TextLink term;
}
