/*
 * Builds a new model element in the current project: it initializes the project, creates an
 * element named after the configured name, or "Model" when none was given, and adds it to the root
 * model.
 */
package app.diagram9;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.diagram.SettingElement;
import app.view.SdeApplication;
import app.project.Project2;
import app.support.DiagramSupport;

/**
 * Creates a new model element in the current project.
 */
public class DefaultModelFactory implements ModelFactory {
	
	private String modelName;

	public DefaultModelFactory(String _modelName) {
		modelName = _modelName;
	}

	public Diagram2 createModel(String _name, DiagramModel2 _root) {
		
		Project2 project =
			SdeApplication.
				getInstance().
				getUmlController().
				getProject();
		
		project.initialize();
		String name = (modelName != null) ? modelName : "Model";
		
		SettingElement v = DiagramSupport.createModelElement(project, name);
		project.getRootModel().addElement(v);
		
		return v;
	}
	
}
