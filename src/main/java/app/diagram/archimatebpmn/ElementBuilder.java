/*
 * Declares what a builder offers: setup with widgets keyed by name plus option flags, mapShape to
 * map a widget into the repository and diagram, and getMappedName. buildName and build are default
 * methods that delegate to these.
 */
package app.diagram.archimatebpmn;

import java.util.Map;

import app.diagram6.ConnectionPlan;
import app.diagram.Diagram2;
import app.model.ModelRepository2;
import v.form.Flags;
import v.form.Widget;

public abstract interface ElementBuilder
{
	public abstract void setup( Map<String, Widget> elements, Flags options );

	public abstract void mapShape( Widget element, ModelRepository2 container, Diagram2 context, ConnectionPlan plan );

	public abstract String getMappedName( Widget element, String name );

	/** getMappedName, as the import dialog asks it. */
	public default String buildName( Widget element, String name )
	{
		return getMappedName( element, name );
	}

	/** mapShape, as the child builders are called. */
	public default void build( Widget element, ModelRepository2 container, Diagram2 context, ConnectionPlan plan )
	{
		mapShape( element, container, context, plan );
	}
}
