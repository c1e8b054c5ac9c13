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

	/** The sides of a merge under the names the conflict editors use: local, server (remote) and original (base). */
	default Project2 getLocalProject() {
		return getResultModel();
	}

	default Project2 getServerProject() {
		return getModel();
	}

	default Project2 getRemoteProject() {
		return getModel();
	}

	default Project2 getOriginalProject() {
		return getBaseModel();
	}
}
