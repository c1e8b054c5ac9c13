package app.teamwork3;

import java.io.File;

import app.bug.FileNode;
import app.bug.TempFile;
import app.db.FileUtils;
import app.model8.BaseItem;
import app.vcs.sync.ProjectItem;

/**
 * Reverts local changes of files: each file gets the content of its checked-out revision from the
 * server again, and each node drops its pending actions. The result is enabled when every file was
 * restored; its label names those that were not.
 */
public class ProjectReverter {

	private final AppContext context;

	public ProjectReverter(AppContext context) {
		this.context = context;
	}

	public BaseItem revert(ProjectItem item, FileNode[] nodes) {
		BaseItem result = new BaseItem();
		StringBuilder failed = new StringBuilder();
		if (nodes != null) {
			for (FileNode node : nodes) {
				if (!node.isDirectory()) {
					TempFile content = context.getAnnotation(item, node.getId(), node.getCheckoutRevision());
					if (content == null || !FileUtils.copyFile(content.getFile(), new File(node.getPath()))) {
						if (content != null) {
							content.deleteFile();
						}
						failed.append(failed.length() == 0 ? "" : ", ").append(node.getName());
						continue;
					}
					content.deleteFile();
				}
				node.reset();
			}
		}
		if (failed.length() > 0) {
			result.setLabel("Cannot revert " + failed);
		} else {
			result.setEnabled(true);
		}
		return result;
	}
}
