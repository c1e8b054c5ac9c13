/*
 * Contract that every loader implements: fill in the links of one model element using the project
 * repository.
 */
package app.uml.loader;

import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;

import app.uml.view.ProjectModelRepository;

public interface ElementLoader
{
	public void load(ModelElement modelElement, ProjectModelRepository projRep);
}
