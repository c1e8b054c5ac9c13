/*
 * Builds a plugin-model Project over a Project2 by wrapping its model and UI model repositories,
 * linking the two wrappers, and copying the project name, description and author into the
 * superclass.
 */
package app.uml.view;

import com.vp.jaltator.plugin.umlpluginmodel.Project;

import app.project.Project2;

public class ProjectAdapter extends Project {

	private Project2 pluginContext;
	private ProjectModelRepository modelRepository;
	private DiagramUIModelRepository uiModelRepository;

	ProjectAdapter(Project2 pluginContext) {

		this.pluginContext = pluginContext;

		this.modelRepository = new ProjectModelRepository(this.pluginContext.getModelRepository());
		this.uiModelRepository = new DiagramUIModelRepository(this.pluginContext.getUIModelRepository());

		// The UI repository gets the wrapper built just above, the same instance then handed to
		// the superclass, rather than the raw Project2 repository.
		this.uiModelRepository.r_setModelRepository(this.modelRepository);

		super.r_setModelRepository(this.modelRepository);
		super.r_setUIModelRepository(this.uiModelRepository);

		super.r_setProjectName(this.pluginContext.getProjectName());
		super.r_setDescription(this.pluginContext.getProjectInfo().getDescription());
		super.r_setAuthor(this.pluginContext.getProjectInfo().getAuthor());

	}

}
