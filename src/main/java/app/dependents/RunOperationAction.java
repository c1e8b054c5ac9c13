/*
 * Runs a fixed operation on the diagram of the builder's element; the event and context arguments
 * are ignored.
 */
package app.dependents;

import app.actions.ActionBase;

class RunOperationAction extends ActionBase
{
	final DiagramMenuBuilder builder;

	RunOperationAction(DiagramMenuBuilder builder)
	{
		this.builder = builder;
	}

	public void performAction(com.vp.plugin.action.VPAction vpAction,
		com.vp.plugin.action.VPContext vpContext,
		java.awt.event.ActionEvent event)
	{
		builder.element.getDiagram().runOperation("pSlAlOfSmTp");
	}
}
