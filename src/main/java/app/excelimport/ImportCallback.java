/*
 * Receives an array of updated model elements along with a project; ImportOptions carries one.
 */
package app.excelimport;

import app.model.ModelElement3;
import app.project.Project2;

public interface ImportCallback {
	void process(ModelElement3[] updated, Project2 project);
}
