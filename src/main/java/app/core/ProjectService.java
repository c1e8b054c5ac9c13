package app.core;

import app.codesync.AbstractCodeElement;

/**
 * The model side of an IDE project, handed in by the IDE integration that opens projects: it
 * creates, opens and updates the model file of a project and syncs saved files into it.
 */
public interface ProjectService {

	void createModel(AbstractCodeElement project);

	void openModel(String modelFile);

	void updateModel(String modelFile, AbstractCodeElement project);

	/** Syncs the given saved files of the project into its model; quiet skips the questions. */
	void syncFiles(Object[] files, AbstractCodeElement project, boolean quiet);

	ModelFiles getModelRepository();

	/** Reads the project file at the path into the project, over the given code model. */
	void load(String projectPath, AbstractCodeElement model);

	/** The project loaded now, or null. */
	app.project.Project2 getProject();

	/** Takes the code model as the project's model. */
	void setModel(AbstractCodeElement model);

	/** Writes the project to the file at the path. */
	void save(String projectPath);

	/** Brings the project up to date with its file and model. */
	void refresh();

	boolean isModified();

	/** Records which projects' model files were made and brought up to date. */
	interface ModelFiles {

		void markCreated(String projectName);

		void markUpdated(String projectName);
	}
}
