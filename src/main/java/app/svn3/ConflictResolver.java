package app.svn3;

import app.model8.ActionBase;
import app.model8.BranchAction;
import app.model8.ResultHolder;
import app.db.SlashPathUtils;
import v.nodes2.ProjectLocation;
import v.nodes2.RevisionNode;

/*
 * handle the conflict caused by remote repository ahead.
 */
public class ConflictResolver {
	
	private final SvnPlugin plugin;

	public ConflictResolver(SvnPlugin plugin) {
		this.plugin = plugin;
	}

	public ResultHolder resolveConflict(RevisionNode node, ActionBase action) {
		BranchAction branchAction = (BranchAction) action;
		ProjectLocation remoteLocation = node.getInfo();
		String repositoryURL = remoteLocation.getRepositoryUrl();
		String branchLabel = branchAction.getBranch();

		// conflict, create a branch by executing a SVN copy command
		String comment = branchAction.getNote();
		// The action's mode is passed as the revision to copy from.
		int revision = branchAction.getMode();
		ResultHolder result = new ResultHolder();
		String errorMessage = plugin.getSvnClient().copyPath(repositoryURL,branchLabel,comment,revision);
		// A non-blank message means failure: the label carries the error and the result stays
		// disabled.
		if (errorMessage != null && !errorMessage.trim().equals("")) {
			result.setLabel(errorMessage);
			return result;
		}
		
		// add a new leaf node to the tree
		result.setEnabled(true);
		// deal with the case: "copy to branch, don't merge, don't override): the FST should leave there, just append a new node
		if(!"Do nothing".equals(action.getStatus())){ 
			
			String newMetaFileName = null;
			// When the repository URL ends in the project name, the copy sits one level below the
			// branch, such as "branch/project".
			if(node.getProjectName().equals(SlashPathUtils.getFileName(repositoryURL)))
				// you copy the folder, not the project node
				 newMetaFileName = SlashPathUtils.join(branchLabel, SlashPathUtils.getFileName(repositoryURL));
			else // not include original project node
				 newMetaFileName = branchLabel;
			
			ProjectLocation remoteLoc = new ProjectLocation(remoteLocation.getRootLocation(),
					newMetaFileName,
					node.getProjectName()
					+ ".vpp");
			RevisionNode newNode = new RevisionNode(remoteLoc);
			result.setResult(newNode);
		}
		return result;
	}

}
