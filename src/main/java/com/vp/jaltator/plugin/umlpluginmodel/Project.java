package com.vp.jaltator.plugin.umlpluginmodel;

import com.vp.jaltator.plugin.umlpluginmodel.modelui.UIModelRepository;

/**
 * A project as plug-ins see it: its name, description and author, its model repository and the
 * repository of its diagrams.
 */
public class Project {
	private String projectName;
	private String description;
	private String author;
	private ModelRepository modelRepository;
	private UIModelRepository uiModelRepository;

	public String getProjectName() {
		return projectName;
	}

	public void r_setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getDescription() {
		return description;
	}

	public void r_setDescription(String description) {
		this.description = description;
	}

	public String getAuthor() {
		return author;
	}

	public void r_setAuthor(String author) {
		this.author = author;
	}

	public ModelRepository getModelRepository() {
		return modelRepository;
	}

	public void r_setModelRepository(ModelRepository modelRepository) {
		this.modelRepository = modelRepository;
	}

	public UIModelRepository getUIModelRepository() {
		return uiModelRepository;
	}

	public void r_setUIModelRepository(UIModelRepository uiModelRepository) {
		this.uiModelRepository = uiModelRepository;
	}
}
