package app.cleanup;

import java.util.Map;

import app.bug.MergeContext;
import app.bug.TempFile;
import teamwork.ui.ProgressHandle;

/**
 * Ends a merge once its result was committed: the temporary files the merge made are deleted
 * (those marked so) and the merge forgets them.
 */
public class MergeCompleter {

	/**
	 * @param progress told what is done; null for none
	 */
	public void complete(MergeContext context, ProgressHandle progress) {
		if (context == null) {
			return;
		}
		if (progress != null) {
			progress.setMessage("Completing merge");
		}
		Map<String, TempFile> tempFiles = context.getTempFiles();
		if (tempFiles != null) {
			for (TempFile file : tempFiles.values()) {
				if (file != null) {
					file.deleteFile();
				}
			}
			tempFiles.clear();
		}
	}
}
