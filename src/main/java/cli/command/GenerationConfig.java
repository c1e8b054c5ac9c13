/*
 * Carries everything one generation run needs: language, output path, template directory, chosen
 * generator, model elements, template source options and project. It uses plain setters and
 * getters with no checks. ProjectGenerateCommand.createConfig fills it, and generate and preview
 * then read it, treating a null generator, path or element array as a missing value.
 */
package cli.command;

import app.codegen3.GeneralOptions;
import app.codegen3.GeneratorHost;
import app.project.Project2;
import app.model.ModelElement3;

public class GenerationConfig {

	/**
	 * Holds a generator description, which createConfig matches against the registered generators
	 * ignoring case.
	 */
	private String language;
	private String outputPath;
	private String templateDirectory;
	private GeneratorHost generator;
	private ModelElement3[] elements;
	private GeneralOptions templateSource;
	private Project2 project;

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getLanguage() {
		return language;
	}

	public void setOutputPath(String outputPath) {
		this.outputPath = outputPath;
	}

	public String getOutputPath() {
		return outputPath;
	}

	public void setTemplateDirectory(String templateDirectory) {
		this.templateDirectory = templateDirectory;
	}

	public String getTemplateDirectory() {
		return templateDirectory;
	}

	public void setGenerator(GeneratorHost generator) {
		this.generator = generator;
	}

	public GeneratorHost getGenerator() {
		return generator;
	}

	public void setElements(ModelElement3[] elements) {
		this.elements = elements;
	}

	public ModelElement3[] getElements() {
		return elements;
	}

	public void setTemplateSource(GeneralOptions templateSource) {
		this.templateSource = templateSource;
	}

	public GeneralOptions getTemplateSource() {
		return templateSource;
	}

	public void setProject(Project2 project) {
		this.project = project;
	}

	public Project2 getProject() {
		return project;
	}
}
