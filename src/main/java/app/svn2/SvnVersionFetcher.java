/*
 * Supplies the SVN-specific steps of RevisionReverter: where each revision's file goes locally,
 * how projects are loaded, and how revision numbers are resolved through context.findRevision.
 */
package app.svn2;

import app.commit.ItemFactory;
import app.commit.RevisionReverter;
import app.vcs.model.RemoteItem;
import java.io.File;

public class SvnVersionFetcher extends RevisionReverter {

	private final SvnVcs context;

	public SvnVersionFetcher(SvnVcs context) {
		this.context = context;
	}

	@Override
	protected File getRevisionFile(RemoteItem item, File folder, int revision, String name) {
		// Each revision gets its own subfolder, so name Model at revision 12 gives Modelv12.
		File subFolder = new File(folder, name + "v" + revision);
		subFolder.mkdirs();
		return context.buildLocalPath(item, subFolder, name, revision);
	}

	@Override
	protected ItemFactory createComparator() {
		return new SvnProjectLoader(context.getClient());
	}

	@Override
	protected int getRevisionId(RemoteItem project, int revision) {
		String url = ((SvnProject) project).getUrl();
		return context.findRevision(url, revision);
	}

	/**
	 * A revision counts as the first one when findRevision returns zero or less for it.
	 */
	@Override
	protected boolean isFirstRevision(RemoteItem project, int revision) {
		int rev = getRevisionId(project, revision);
		return rev <= 0;
	}

	@Override
	protected boolean isCompareEnabled() {
		return true;
	}

}
