/*
 * Single shared factory that builds the branch or tag operation for a repository type, choosing
 * the dialog class and the title and mode passed to it.
 */
package teamwork.ui;

import app.location.RepoFile;
import app.clearcase.view.ClearCaseProvider;
import app.sync2.TeamworkManager;
import app.cvs2.CvsProvider;
import v.merge.BranchItem;
import app.teamwork3.AppContext;

public class OperationFactory {

	private static OperationFactory instance;

	static {
		// Created eagerly in the static initializer, so getInstance never returns null.
		instance = new OperationFactory();
	}

	public static OperationFactory getInstance() {
		return instance;
	}

	/**
	 * @param type
	 * @param mode 1 for a tag, otherwise a branch
	 * @return
	 */
	public BranchOperation create(TeamworkManager ctx, int type, int mode, ProjectItem item) {
		BranchOperation opera = null;
		int modeCompat = -1;
		String branchName = null;
		String title = null;
		// Types 0 and 4 pass a title and a 0/1 mode, types 1 and 3 pass mode as given, and type 2
		// picks the class by mode. Each case casts item to its provider's type, so a mismatched
		// item throws ClassCastException. Any other type gives null.
		switch (type) {
		case 0:
			branchName = AppContext.describeKind((app.vcs.sync.ProjectItem) item);
			// Any mode other than 1, for example 2, becomes "Branch" with mode 0.
			if (mode == 1) {
				title = "Tag";
				modeCompat = 1;
			} else {
				title = "Branch";
				modeCompat = 0;
			}
			opera = new ProjectStructureDialog(ctx, item, title, branchName, modeCompat);
			break;
		case 1:
			opera = new CopyOperation(ctx, item, mode);
			break;
		case 2:
			branchName = CvsProvider.getTagType((BranchItem) item);
			if (mode == 1) {
				opera = new OverwriteTagOperation(ctx, item, "Tag", branchName, 1);
			} else {
				opera = new NewBranchDialog(ctx, item, "Branch", branchName, 0);
			}
			break;
		case 3:
			opera = new PreforceBranchOperation(ctx, item, mode);
			break;
		case 4:
			branchName = ClearCaseProvider.getBranchType((RepoFile) item);
			if (mode == 1) {
				title = "Tag";
				modeCompat = 1;
			} else {
				title = "Branch";
				modeCompat = 0;
			}
			opera = new NewBranchDialog(ctx, item, title, branchName, modeCompat);
			break;
		default:
			break;
		}

		return opera;
	}

}
