/*
 * Declares lookup of a project node and its branch paths, a name check, and deletion by project
 * and branch name.
 */
package app.lanralia;

import app.svn.ui.ServerPath;
import ui.midavex.RepositoryContext;

public interface BranchSupport
{	
	public abstract RepositoryContext getProjectNode();

	public abstract ServerPath[] getBranches();

	public abstract boolean containsBranch(String branchName);

	public abstract boolean deleteBranch(String projectName, String branchName);
}
