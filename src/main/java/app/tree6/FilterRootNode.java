/*
 * Model tree that installs an ElementTypeFilter after loading a project, and afterwards accepts
 * only other ElementTypeFilter instances, ignoring any other filter.
 */
package app.tree6;

import app.project.Project2;
import app.diagram.types.ElementFilter;
import app.diagram.types.ElementTypeFilter;

public class FilterRootNode extends ModelTreeModel
{	
	public void loadModel(Project2 m)
	{
		super.loadModel(m);
		super.setFilter(new ElementTypeFilter());
	}
	
	public void setFilter(ElementFilter filter) {
		if(filter instanceof ElementTypeFilter) {
			super.setFilter(filter);
		}
	}
}
