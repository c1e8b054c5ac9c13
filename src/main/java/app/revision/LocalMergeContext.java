/*
 * Implements the merge context on top of an SvnProvider and a ServerPath. The ServerPath supplies
 * the settings and root URL. URL resolution, existence checks and the repository source are
 * delegated to the provider, and the authenticator comes from its createDiffTree. The log model
 * for a path is a RepositoryChildren built from both, and the merge options chosen in the dialog
 * are packed into a RepositoryChild.
 */
package app.revision;

import app.branch.HistoryModel;
import app.solsatia.ProjectSource;
import app.checkin.serial.NamedItem;
import app.checkin.serial.ViewStateBase;
import app.svn.SvnProvider;
import app.svn.model.RepositoryChild;
import app.svn.ui.RepositoryChildren;
import app.svn.ui.ServerPath;
import ui.midavex.RepositoryContext;

public class LocalMergeContext implements MergeContext {
	private final String name;
	private final ServerPath settings;
	private final SvnProvider repository;

	public LocalMergeContext( String name, ServerPath settings, SvnProvider repository ) {
		this.name = name;
		this.settings = settings;
		this.repository = repository;
	}
	
	/**
	 * @see app.revision.MergeContext#resolveUrl(java.lang.String)
	 */
	public String resolveUrl(String path) {
		return repository.getRevisionInfo(path);
	}

	public String getName() {
		return name;
	}

	public NamedItem getSettings() {
		return settings;
	}

	public String getRootUrl() {
		return settings.getUrl();
	}

	public RepositoryContext getAuthenticator() {		
		return repository.createDiffTree();
	}

	public HistoryModel createLogModel(String relativePath) {
		return new RepositoryChildren(
				repository, settings, relativePath);
	}

	/**
	 * @see app.revision.MergeContext#getRepository()
	 */
	public ProjectSource getRepository() {
		return repository;
	}

	public boolean isExistingUrl(String fromURL) {
		return repository.urlExists(fromURL);
	}

	public ViewStateBase createMergeOptions(String lFromURLIn, int startRevision, int endRevision, boolean isExcludeMerged) {
		RepositoryChild stat = new RepositoryChild();
		stat.setName(lFromURLIn);
		// Width and height carry the start and end revision, where -1 means the dialog had no
		// revision for that end. The enabled flag carries the exclude-merged choice.
		stat.setWidth(startRevision);
		stat.setHeight(endRevision);
		stat.setEnabled(isExcludeMerged);
		return stat;
	}

}
