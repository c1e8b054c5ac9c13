/*
 * Asks the server to branch a project for a project entry and reports the outcome as a
 * ConflictItem.
 */
package app.net.session;

import app.checkin.serial.DeleteBranchResult;
import app.checkin.serial.RevisionItem;
import app.checkin.serial.RevisionItem2;
import app.i18n.LanguageManager;
import app.vcs.model.ConflictItem;
import app.vcs.model.PathHolder;

public class BranchResolver2 {
	private final VptsRepository repository;

	public BranchResolver2(VptsRepository repository) {
		this.repository = repository;
	}

	public ConflictItem resolveBranch(ProjectEntry source, PathHolder path) {
		ConflictItem result = new ConflictItem();
		RevisionItem2 item = source.getItem();
		// Only RevisionItem entries can be branched; any other item yields the translated message
		// appended to the entry name.
		if (item instanceof RevisionItem) {
			RevisionItem entry = (RevisionItem) item;
			BranchProjectClient client = new BranchProjectClient();
			DeleteBranchResult status = client.getBranchProject(repository.getBranchName(source),
					source.getConnectionInfo(),
					entry.getSource().getProjectId(), item.getProjectId());
			// A null status leaves the result with neither success nor an error message; an error
			// that is empty or only whitespace counts as success.
			if (status != null) {
				String error = status.getErrorMessage();
				if (error != null && !error.trim().equals("")) {
					result.setErrorMessage(error);					
				} else {
					result.setSuccess(true);
				}
			}
		} else {
			LanguageManager languages = LanguageManager.getInstance();
			result.setErrorMessage(source.getName()+languages.translate(" is not branch or tag."));
		}
		return result;
	}
}
