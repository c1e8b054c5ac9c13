/*
 * Builds timing diagrams: onBuild caches the imported diagram data as a feature, and newNode looks
 * it up by the data's id to hand it the created diagram, so onBuild must run first.
 */
package app.diagram.types2;

import app.diagram.importer.ImportContext;
import app.diagram.Diagram2;
import app.diagram.TimingDiagramUI;

public class TimingDiagram extends DiagramKind
{
	public TimingDiagram()
	{
		super("TimingDiagram");
	}

	@Override
	protected void onBuild(ImportContext context)
	{
		super.onBuild(context);
		context.cacheFeature(this.getNodeData());
	}
	
	@Override
	protected Diagram2 newNode(ImportContext context)
	{
		TimingDiagramUI node = (TimingDiagramUI)super.newNode(context);
		// Hand the created diagram to the feature cached for this diagram
		context.getCachedFeature(getNodeData().getId()).setOwner(node);
		return node;
	}
}
