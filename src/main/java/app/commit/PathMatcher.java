package app.commit;

import teamwork.update.ProjectContext;

/**
 * An implementation of predicate-like method which check whether some info "matches" a
 * specific pattern. The pattern is defined by specific implementor.
 */
public interface PathMatcher {
	/**
	 * Implementor checks whether the given file matches its pattern.
	 * 
	 * @param aFileName File name to be checked.
	 * @param aRelativePath Relative path of the file
	 * @param aInfo Info which can be used by the implementor to check if the given
	 *        file matches its pattern.
	 * 
	 * @return true if the given file matches the pattern implemented in this
	 *         method, otherwise false.
	 */
	public boolean matchesPattern(String aFileName, String aRelativePath, ProjectContext aInfo);
}
