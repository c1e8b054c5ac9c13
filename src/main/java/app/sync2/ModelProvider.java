package app.sync2;

import app.project.Project2;

/**
 * Gives the current, base and result projects of a merge.
 */
public interface ModelProvider {
	Project2 getModel();

	Project2 getBaseModel();

	Project2 getResultModel();

	/** The compared project, the one the changes are read from. */
	default Project2 getComparedProject() {
		return getModel();
	}

	/** The project that copied changes are written into: the merge result. */
	default Project2 getSourceProject() {
		return getResultModel();
	}

	default Project2 getContext() {
		return getResultModel();
	}

	default Project2 getRepository() {
		return getResultModel();
	}
}
