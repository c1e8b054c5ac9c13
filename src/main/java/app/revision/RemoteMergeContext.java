/*
 * Implements the merge context for a PerforceVcs repository and a ServerNode client. The node
 * serves as the settings, and its repository is passed along for path resolution and existence
 * checks. The root URL is always the empty string, the authenticator comes from createDirTree, and
 * the log model is a ServerRootsLoader. The merge options chosen in the dialog are packed into a
 * LabelSpec.
 */
package app.revision;

import app.branch.HistoryModel;
import app.solsatia.ProjectSource;
import app.checkin.serial.NamedItem;
import app.checkin.serial.ViewStateBase;
import app.util.PathUtils;
import perforce.PerforceVcs;
import app.perforce.model.LabelSpec;
import app.perforce.ui.ServerNode;
import app.perforce.ui.ServerRootsLoader;
import ui.midavex.RepositoryContext;

public class RemoteMergeContext implements MergeContext {
	private final String url;
	private final String name;
	private final ServerNode client;
	private final PerforceVcs repository;

	public RemoteMergeContext( String url, String name, ServerNode client, PerforceVcs repository) {
		this.url = url;
		this.name = name;
		this.client = client;
		this.repository = repository;
	}

	/**
	 * @see app.revision.MergeContext#resolveUrl(java.lang.String)
	 */
	public String resolveUrl(String path) {
		return repository.resolvePath(
				client.getRepository(), path);
	}

	public String getName() {
		return name;
	}

	public NamedItem getSettings() {
		return client;
	}

	public String getRootUrl() {
		return ""; //$NON-NLS-1$
	}

	public RepositoryContext getAuthenticator() {
		return repository.createDirTree();
	}

	public HistoryModel createLogModel(String relativePath) {
		return new ServerRootsLoader(
				repository, 
				client, relativePath);
	}

	/**
	 * @see app.revision.MergeContext#getRepository()
	 */
	public ProjectSource getRepository() {
		return repository;
	}
	
	public boolean isExistingUrl(String fromURL) {
		// Splits the URL into its parent path and its file name, because fileExists takes the two
		// separately.
		return repository.fileExists(client.getRepository(), PathUtils.parentPath( fromURL), PathUtils.fileName( fromURL));
	}

	public ViewStateBase createMergeOptions(String lFromURLIn, int startRevision, int endRevision, boolean isExcludeMerged) {
		LabelSpec stat = new LabelSpec();
		stat.setName(lFromURLIn);
		// Width and height carry the start and end revision, where -1 means none was given. The
		// enabled flag carries the exclude-merged choice.
		stat.setWidth(startRevision);
		stat.setHeight(endRevision);
		stat.setEnabled(isExcludeMerged);
		return stat;
		
	}

}
