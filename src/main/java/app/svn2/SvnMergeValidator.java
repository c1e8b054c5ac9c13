/*
 * Checks that two projects can be merged and, if they can, points the first at the second's
 * location. The result is a NullItem that carries an error or success.
 */
package app.svn2;

import app.i18n.LanguageManager;
import app.vcs.model.NullItem;
import app.vcs.model.RemoteItem;
import java.io.File;

public class SvnMergeValidator {

	private final SvnVcs context;

	public SvnMergeValidator(SvnVcs context) {
		this.context = context;
	}

	public NullItem checkMergeTarget(RemoteItem item1, RemoteItem item2) {
		NullItem ret = new NullItem();
		SvnProject project1 = (SvnProject) item1;
		SvnProject project2 = (SvnProject) item2;
		String url1 = project1.getLocation().getFullUrl();
		String url2 = project2.getLocation().getFullUrl();
		// Two projects with the same full URL are rejected with a translated message.
		if (url1.equals(url2)) {
			String msg = LanguageManager.getInstance().translate("Please select different project.");
			ret.setError(msg);
		} else {
			boolean valid = true;
			// Only a dirty first project is checked further; a non-null result from
			// substringBetween on its working directory and both parent URLs becomes the error.
			if (project1.isDirty()) {
				File pp = new File(project1.getLocalPath());
				File workingDir = context.getWorkingDir(pp);
				String aToURL = project2.getLocation().getParentUrl();
				String key = project1.getLocation().getParentUrl();
				String common = context.getClient().substringBetween(workingDir.getAbsolutePath(), key, aToURL);
				if (common != null) {
					ret.setError(common);
					valid = false;
				}
			}
			if (valid) {
				ret.setSuccess(true);
			}
			// On success the first project's location is replaced by the second's, so the caller's
			// object now points at the target.
			if (ret.isSuccess()) {
				project1.setLocation(project2.getLocation());
			}
		}
		return ret;
	}

}
