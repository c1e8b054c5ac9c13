/*
 * Derives a branch name for a Perforce project entry. It drops the leading slashes and the first
 * depot segment from the entry's directory, then resolves the rest against the project's display
 * name using the inherited path resolver.
 */
package vcs.perforce;

import app.teamwork2.BranchNameResolver;
import app.commit.RepoPathResolver;
import app.vcs.model.RemoteItem;

public class PerforceProvider2 extends RepoPathResolver implements BranchNameResolver {
	
	@Override
	public String getBranchName(RemoteItem entry) {
		PerforceFile f = (PerforceFile) entry;
		String directory = f.getLocation().getDirectory();
		if(directory.startsWith("//")) {
			directory = directory.substring(2);
		} else if(directory.startsWith("/")) {
			directory = directory.substring(1);
		}
		// For example, "//depot/main/proj" is stripped to "depot/main/proj", and cutting at index
		// 5 keeps "/main/proj". With no "/" at all, the whole stripped string is kept.
		int index = directory.indexOf("/");
		if(index!=-1) {
			directory = directory.substring(index);
		}
		return resolveRelativePath(directory, f.getDisplayName());
	}
	
	@Override
	public String getServerType() {
		return "Perforce";
	}
}
