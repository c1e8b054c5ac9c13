/*
 * Serves as the copy context for a server tree whose paths all start at the fixed root "//". Paths
 * are mapped against that root, and folder checks, history and the copy itself go through the
 * repository access object. performCopy reads the source, target and revision from the dialog,
 * counts a blank returned string as success and reports anything else through the dialog.
 */
package app.revision;

import app.perforce.ui.ServerRootsLoader;
import app.checkin.serial.NamedItem;
import app.util.PathUtils;
import app.i18n.LanguageManager;
import app.perforce.ui.ServerNode;
import perforce.PerforceVcs;
import app.util.Logger;
import app.branch.HistoryModel;
import ui.midavex.RepositoryContext;

public class FileBranchMode extends OptionEntry {
	private final ServerNode context;
	private PerforceVcs repoAccess;
	private String projectName;
	private String label;

	public FileBranchMode(int kind, String menuLabel, ServerNode context, String[] comments,
			PerforceVcs repoAccess, String projectName, String label) {
		super(kind, menuLabel, comments);
		this.context = context;
		this.repoAccess = repoAccess;
		this.projectName = projectName;
		this.label = label;
	}

	public NamedItem getContext() {
		return context;
	}

	public RepositoryContext getRepository() {
		return repoAccess.createDirTree();
	}

	/**
	 * The answer comes from the access object's deleteFile call for this server, url and folder
	 * name; updateTargetFromUrl stops climbing where it is true.
	 */
	public boolean canCopy(String url, String folderName) {
		return repoAccess.deleteFile(context.getRepository(), url, folderName);
	}

	public String getRootUrl() {
		return "//";
	}

	public String resolveUrl(String rootUrl) {
		return PathUtils.relativePath(getRootUrl(), rootUrl);
	}

	/**
	 * True only for a path under "//" whose remainder has no parent according to
	 * PathUtils.parentPath, so the target walk stops at top-level entries.
	 */
	public boolean isUrlInRoot(String url) {
		if ((url != null) && url.startsWith(getRootUrl())) {
			String url2 = url.substring(getRootUrl().length());
			String parent = PathUtils.parentPath(url2);
			if (parent == null) return true;
		}
		return false;
	}

	public HistoryModel createCopyCommand(String url) {
		// History is read for the project file, projectName plus ".vpp", under url.
		return new ServerRootsLoader(repoAccess, context, PathUtils.join(url, projectName + ".vpp"));
	}

	public boolean performCopy(CreateBranchDialog dialog) {
		String url = dialog.getUrl();
		String rootUrl = dialog.getRootUrl();
		int revision = dialog.getRevision();
		// Both paths must be non-blank and must differ before a copy is tried; otherwise the error
		// is logged and shown.
		if ((url != null) && !url.trim().equals("")
				&& (rootUrl != null) && !rootUrl.trim().equals("")
				&& !url.equals(rootUrl)) {
			String comment = dialog.getComment();
			String ok = repoAccess.copyBranch(context.getRepository(), url, rootUrl, projectName,
					label, comment, revision);
			// A non-blank returned string is an error message: it is shown, and returning false
			// keeps the dialog open.
			if (ok != null && !ok.trim().equals("")) {
				dialog.createCopyCommand(ok);
			} else {
				return true;
			}
		} else {
			Logger.error("wrong url : " + url + " , " + rootUrl);
			dialog.createCopyCommand(LanguageManager.getInstance().translate("Wrong URL"));
		}
		return false;
	}
}
