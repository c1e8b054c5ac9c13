package app.sync2;

import app.project.Project2;

/**
 * Gives the current, base and result projects of a merge.
 */
public interface ModelProvider {
	Project2 getModel();

	Project2 getBaseModel();

	Project2 getResultModel();
}
