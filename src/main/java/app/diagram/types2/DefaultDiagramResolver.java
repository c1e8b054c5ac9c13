/*
 * Builds a new DiagramKind for the fixed type given at construction on every call, ignoring the
 * passed object.
 */
package app.diagram.types2;

import app.diagram.importer.BuilderFactory;
import app.diagram.importer.ViewBuilder;

public class DefaultDiagramResolver implements BuilderFactory
{
	private final String diagramType;
	
	public DefaultDiagramResolver(String dt)
	{
		diagramType = dt;
	}
	
	public ViewBuilder createBuilder(Object o)
	{
		return new DiagramKind(diagramType);
	}
}
