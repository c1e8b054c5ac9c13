package app.references;

import app.changeinfo.ChangeEntry;
import app.project.Project2;

/**
 * Tells about a project that another project references: where its file lies and the last
 * changes of its components.
 */
public interface ReferenceInfoProvider {

	/** The path of the referenced project's file; null when it is not known. */
	String resolvePath(Project2 refProject);

	/** The last change of each of the referenced project's components; null when there is none. */
	ChangeEntry[] getChangeInfos(Project2 refProject);
}
