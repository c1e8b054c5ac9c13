/*
 * Lets the dialog read its mode, source path, comments and repository, test and map paths while it
 * builds the target, and hand itself over to perform the copy.
 */
package app.revision;

import app.branch.HistoryModel;
import app.checkin.serial.NamedItem;
import ui.midavex.RepositoryContext;

public interface CopyContext {

	int getKind();

	String getStayLabel();

	String[] getComments();

	RepositoryContext getRepository();

	HistoryModel createCopyCommand(String url);

	boolean performCopy(CreateBranchDialog dialog);

	boolean canCopy(String url, String folderName);

	String resolveUrl(String rootUrl);

	String getRootUrl();

	NamedItem getContext();

	boolean isUrlInRoot(String url);

}
