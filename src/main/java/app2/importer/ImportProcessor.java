package app2.importer;

import app.project.ProjectFile;
import app2.entry.ModelEntry;

/**
 * Reads the entries of the project file an import context holds open into its model: one entry
 * for each file the project keeps, in path order.
 */
public class ImportProcessor {

	public void process(ImportContext context) {
		ProjectFile[] files = context.getSession().getResources().getEntriesWithPrefix("");
		for (ProjectFile file : files) {
			context.getModel().addEntry(new ModelEntry(file.getPath()));
		}
	}
}
