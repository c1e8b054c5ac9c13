package v.model;

import app.project.Project2;

/**
 * Readies a project whose model was changed outside its editors (a repair) for its save: the
 * next save writes the whole project, not only what the editors marked changed.
 */
public final class ModelSaver {

	private ModelSaver() {
	}

	public static void prepare(Project2 project) {
		project.setFullSave(true);
		project.markModified();
	}
}
