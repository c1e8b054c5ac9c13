/*
 * Hides the repository behind the merge dialog. It supplies the name, settings and root URL the
 * dialog shows, resolves and checks URLs, builds history models for the log buttons, and turns the
 * chosen URL and revision range into a merge options object.
 */
package app.revision;

import app.branch.HistoryModel;
import app.solsatia.ProjectSource;
import app.checkin.serial.NamedItem;
import app.checkin.serial.ViewStateBase;
import ui.midavex.RepositoryContext;

public interface MergeContext {

	public abstract boolean isExistingUrl(String fromURL);

	public abstract HistoryModel createLogModel(String path);

	public abstract String resolveUrl(String path);

	public abstract ProjectSource getRepository();

	public abstract String getName();

	public abstract NamedItem getSettings();

	public abstract String getRootUrl();

	public abstract RepositoryContext getAuthenticator();

	public abstract ViewStateBase createMergeOptions(String lFromURLIn, int startRevision, 
			int endRevision, boolean isExcludeMerged);

}
