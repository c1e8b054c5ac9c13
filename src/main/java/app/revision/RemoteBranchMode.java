/*
 * Serves as the copy context over a remote repository path. The root URL and the relative-path
 * mapping come from the server path, folder checks and the copy go through the client, and history
 * comes from a children model for a URL. Because isUrlInRoot is always false, target computation
 * climbs only until canCopy succeeds or the relative path turns blank.
 */
package app.revision;

import app.branch.HistoryModel;
import app.checkin.serial.NamedItem;
import app.i18n.LanguageManager;
import app.svn.SvnProvider;
import app.svn.ui.RepositoryChildren;
import app.svn.ui.ServerPath;
import app.util.Logger;
import ui.midavex.RepositoryContext;

public class RemoteBranchMode extends OptionEntry {
	private final ServerPath context;
	private RepositoryContext repository;
	private SvnProvider client;
	private final String basePath;

	public RemoteBranchMode(int kind,
			String menuLabel,
			ServerPath context,
			RepositoryContext repository,
			String[] comments,
			SvnProvider client,
			String basePath) {
		super(kind, menuLabel, comments);
		this.context = context;
		this.repository = repository;
		this.client = client;
		this.basePath = basePath;
	}

	public NamedItem getContext() {
		return context;
	}

	public RepositoryContext getRepository() {
		return repository;
	}

	/**
	 * True when the client finds a child named folderName under url; updateTargetFromUrl stops
	 * climbing there.
	 */
	public boolean canCopy(String url, String folderName) {
		return client.childExists(url, folderName);
	}

	public String getRootUrl() {
		return context.getBaseUrl();
	}

	public String resolveUrl(String rootUrl) {
		return context.resolveUrl(rootUrl);
	}

	public HistoryModel createCopyCommand(String url) {
		return new RepositoryChildren(client, context, url);
	}

	public boolean performCopy(CreateBranchDialog dialog) {
		String url = dialog.getUrl();
		String rootUrl = dialog.getRootUrl();
		int revision = dialog.getRevision();
		// Both paths must be non-blank and must differ before a copy is tried; otherwise "Wrong
		// URL" is shown.
		if ((url != null) && !url.trim().equals("")
				&& (rootUrl != null) && !rootUrl.trim().equals("")
				&& !url.equals(rootUrl)) {
			String comment = dialog.getComment();
			// One-element array passed to copyProject and read only after copyProject returns
			// false, as the message to show.
			String[] suggestedRootUrl = new String[] { null };
			boolean ok = client.copyProject(url, rootUrl, revision, comment, dialog, suggestedRootUrl, basePath);
			if (ok) {
				return true;
			} else {
				// A failure without a message returns false silently and leaves the dialog open.
				if (suggestedRootUrl[0] != null && !suggestedRootUrl[0].trim().equals("")) {
					dialog.createCopyCommand(suggestedRootUrl[0]);
				}
			}
		} else {
			Logger.error("wrong url : " + url + " , " + rootUrl);
			dialog.createCopyCommand(LanguageManager.getInstance().translate("Wrong URL"));
		}
		return false;
	}

	public boolean isUrlInRoot(String url) {
		return false;
	}
}
