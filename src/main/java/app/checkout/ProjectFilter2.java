package app.checkout;

/**
 * Interface for a filter of projects.
 */
public interface ProjectFilter2 
{
	/**
	 * Checks whether a project corresponds to the given filter requirements.
	 * Returns true if the project fits into the filter.
	 * Returns false if the project does not fit into the filter.
	 * @param project		The project.
	 * @return				Result.
	 */
	public boolean accept(ProjectStatus project);
}
