/*
 * Branch dialog for Perforce file items. History comes from PreforceBranchSource, selections show
 * the key's unique name, and the source path can come from a feature flag.
 */
package teamwork.ui;

import app.util.FeatureFlags;
import app.sync2.TeamworkManager;
import app.remote.FileItem;
import app.perforce.sync.PerforceProvider;

public class PreforceBranchOperation extends BranchDialogBase {

	public PreforceBranchOperation(TeamworkManager ctx, ProjectItem item,
			int tagType) {
		super(ctx, item, tagType);
	}

	final PerforceProvider isTag() {
		return (PerforceProvider) workspace.getHandler();
	}

	@Override
	protected HistorySource getProvider() {
		return new PreforceBranchSource(this);
	}

	@Override
	protected String formatSelection(RepositoryNode selected) {
		return ((FileItem) selected).getKey().getUniqueName();
	}

	@Override
	protected String computeSource() {
		String result = FeatureFlags
				.getString("PreforceDefaultBranchPath");
		// A missing or blank flag, such as "  ", falls back to the superclass path.
		if (result == null || result.trim().equals("")) {
			result = super.computeSource();
		}
		return result;
	}

}
