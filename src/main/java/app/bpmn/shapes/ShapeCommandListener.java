/*
 * Import-log step that applies the anchor placement queued by BpmnShapeFactory.create for its
 * element when the importer runs it.
 */
package app.bpmn.shapes;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.Step;
import app.layout.AnchorPlacement;

class
ShapeCommandListener
implements Step
{
	final AnchorPlacement command;
	final BpmnShapeFactory owner;

	ShapeCommandListener
	(	BpmnShapeFactory owner,
		AnchorPlacement command
	)	{
		this.owner = owner;
		this.command = command;
	}

	public void execute (BpmnImporter importer)
	{
		this.command.apply();
	}
}
