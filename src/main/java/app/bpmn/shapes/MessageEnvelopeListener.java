/*
 * Import-log step that applies the anchor placement queued for a message envelope shape when the
 * importer runs it.
 */
package app.bpmn.shapes;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.Step;
import app.layout.AnchorPlacement;

class
MessageEnvelopeListener
implements Step
{
	final AnchorPlacement command;
	final MessageEnvelopeCreator owner;

	MessageEnvelopeListener
	(	MessageEnvelopeCreator owner,
		AnchorPlacement command
	)	{
		this.owner = owner;
		this.command = command;
	}

	public
	void execute (BpmnImporter importer)
	{
		command.apply ();
	}
}
