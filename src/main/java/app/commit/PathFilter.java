package app.commit;

import teamwork.update.ProjectContext;

/**
 * An implementation of predicate-like method which check whether some info
 * "matches" a specific filter. The filter is defined by specific implementor.
 */
public interface PathFilter {
	/**
	 * Implementor checks whether the given file matches the filter.
	 * 
	 * @param aFileName File name to be checked.
	 * @param aRelativePath Relative path of the file
	 * @param aInfo Info which can be used by the implementor to check if the given
	 * file matches the filter.
	 * 
	 * @return true if the given file matches the given check implemented in this
	 * method, otherwise false.
	 */
	public boolean matchesFilter(String aFileName, String aRelativePath, ProjectContext aInfo);
}
