/*
 * Validates connection settings and, when a repository is given, tries a login through a new
 * SvnClient. The result is a RevisionRef that carries either an error message or success together
 * with the repository as an SvnUrl. The checks run in a fixed order: executable path, whether a
 * repository is required, then the login itself.
 */
package app.svn2;

import app.i18n.LanguageManager;
import app.vcs.model.ConnectionSettings;
import app.vcs.model.RevisionRef;
import java.awt.Component;
import java.io.File;
import javax.swing.SwingUtilities;
import app.util.Logger;

public class SvnLoginChecker {

	private final SvnVcs context;

	public SvnLoginChecker(SvnVcs context) {
		this.context = context;
	}

	public RevisionRef checkLogin(ConnectionSettings settings, Component aParent) {
		RevisionRef ret = new RevisionRef();

		// In these settings, getCharset holds the svn executable path, getLocale holds the
		// repository URL and getFolder holds the root.
		String svnLoc = settings.getCharset();
		String svnProjU = settings.getLocale();
		String root = settings.getFolder();

		// A blank executable path is allowed and is filled later by findSvnExecutable; a non-blank
		// one must name an existing file.
		if (svnLoc != null && !svnLoc.trim().equals("")) {
			File f = new File(svnLoc);
			if (!f.isFile()) {
				ret.setError("SVN path invalid.");
				return ret;
			}
		}
		if (isRepoRequired()) {
			if (svnProjU == null || svnProjU.trim().equals("")) {
				String url = LanguageManager.getInstance().translate("Please enter repository.");
				ret.setError(url);
				return ret;
			}
		}

		if (svnProjU != null && !svnProjU.trim().equals("")) {
			String[] errors = new String[1];
			if (svnLoc == null || svnLoc.trim().equals("")) {
				// The found path is written back to the settings, so later checks reuse it.
				svnLoc = SvnVcs.findSvnExecutable();
				settings.setCharset(svnLoc);
			}
			SvnClient svnClient = new SvnClient(svnLoc, null);
			boolean promptInput = svnClient.promptInput(settings.getSalt(), root, svnProjU, svnLoc, errors, SwingUtilities.getRoot(aParent));
			// errors[0] carries the client's message, and a blank message falls back to Login
			// failed.
			if (promptInput == false) {
				Logger.error("login svn fail , errMsg : " + errors[0]);
				String msg = errors[0];
				if (msg == null || msg.trim().equals("")) {
					ret.setError("Login failed");
				} else {
					ret.setError(errors[0]);
				}
				return ret;
			}
		}
		ret.setSuccess(true);

		// With no repository given and none required, success is returned without an item.
		if (svnProjU != null && !svnProjU.trim().equals("")) {
			ret.setItem(new SvnUrl(svnProjU));
		}
		return ret;
	}

	/**
	 * A repository is required when ProjectLoader accepts the client info file under the client
	 * directory.
	 */
	private boolean isRepoRequired() {
		String fileName = new teamwork.update.ProjectFiles(context.getContext()).getClientDir() + File.separator + context.getClientInfoFileName();
		return new ProjectLoader().isValidFile(fileName);
	}

}
