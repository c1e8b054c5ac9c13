/*
 * Imports a local project file into SVN and reports the outcome as an ItemRef. The upload URL
 * joins the parent location, options.getUrl() and the project name with ".vpp". A null client
 * response means success and yields an SvnProject for the new location; any other response becomes
 * an error message.
 */
package app.svn2;

import java.io.File;

import app.util.PathUtils;
import app.vcs.model.ItemConstants;
import app.vcs.model.ItemRef;

public class ImportResultBuilder {
	private final SvnVcs server;
	
	public ImportResultBuilder(SvnVcs server) {
		this.server = server;
	}

	public ItemRef buildImportResult(ItemConstants options, File tempFile) {
		ItemRef entry = new ItemRef();
		SvnUrl svnplace = (SvnUrl) options.getParent();

		String comment = options.getUrl();
		String projectName = options.getPath();

		String parentUrl = PathUtils.join(svnplace.getUrl(), comment);
		String uploadurl = PathUtils.join(parentUrl, projectName + ".vpp");

		// The imported project's version is the revision its import makes, as a commit's is
		app.db.ProjectUtils2.setModelVersion(tempFile, server.getLatestRevision(svnplace.getUrl()) + 1);
		// The local file is uploaded only after its model version has been set above; getBranch()
		// supplies the third argument.
		String response = server.getClient().replaceFirst(tempFile.getAbsolutePath(), uploadurl,
				options.getBranch());
		if (null == response) {
			entry.setSuccess(true);
			SvnLocation location = new SvnLocation(svnplace.getUrl(),
			        parentUrl,
					projectName +".vpp");
			entry.setItem(new SvnProject(location));
		} else {
			String errorMsg = null;
			// A rejection about a missing issue key is replaced by a prompt for a comment. An
			// empty response becomes "Import fail.", and anything else is shown as the server sent
			// it.
			if(response.contains("Commit message must contain at least one valid issue key")) {
				errorMsg = "Please input comment";
			}
			else if ((response.equals("")))
				errorMsg = "Import fail.";
			else
				errorMsg = response;
			entry.setErrorMessage(errorMsg);
		}

		return entry;
	}
}
