package app.model;

/**
 * An entry of a change list, as the commit and the version control trees read it: its id, name,
 * label and path, and whether it holds changes or is in conflict. Every item of the teamwork
 * change tree is one.
 */
public interface ChangeItem {

	String getId();

	String getName();

	String getLabel();

	String getPath();

	boolean hasChanges();

	boolean isConflict();

	/** The passes that apply the change to a project: every item is prepared, applied, then finished. */
	void prepare(app.project.Project2 project);

	void apply(app.project.Project2 project);

	void finish(app.project.Project2 project);
}
