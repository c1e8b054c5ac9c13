package app.svn3;

import app.model8.OperationResult;
import v.nodes2.RevisionNode;

/*
 * checks whether the repository has a newer revision than the given node
 */
public class RevisionChecker {
	private final SvnPlugin plugin;

	public RevisionChecker(SvnPlugin plugin) {
		this.plugin = plugin;
	}

	public OperationResult checkRevisionUpdate(RevisionNode firstSibling) {
		RevisionNode sibling = firstSibling;
		// exec an xmlrevision action
		int xmlRevision = plugin.getXmlRevision(sibling.getInfo().getRepositoryUrl());
		OperationResult result = new OperationResult();
		// check the remote revision.
		result.setSuccess(xmlRevision > sibling.getRevision());
		// The remote revision is always reported, even when there is no update.
		result.setCode(xmlRevision);
		return result;
		
	}
}
