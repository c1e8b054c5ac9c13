/*
 * Copies an element's file set into the target path with cleartool and reports success or the
 * command's message as a ConflictItem. The set is always the dct path plus its mmh and dif
 * siblings, and adds the gc and prop siblings only when they are versioned on the element's
 * branch. At depth 1 the files are copied from the element's branch by name. At any other depth
 * each path is turned into its branch-qualified form and copied as versions.
 */
package clearcase;

import java.util.ArrayList;
import java.util.List;

import app.vcs.model.ConflictItem;
import app.vcs.model.PathHolder;
import app.vcs.model.RemoteItem;

public class ClearCaseFileOperation {

	private final ClearCaseVcs owner;

	public ClearCaseFileOperation(final ClearCaseVcs vcs) {
		this.owner = vcs;
	}

	public ConflictItem runFileOperation(RemoteItem base, PathHolder target) {

		ClearCaseElement element = (ClearCaseElement) base;

		String filePath = target.getPath();

		String viewPath = element.getViewRoot();

		String dctPath = element.getElementPath();

		// Like the other handlers, this drops the last three characters, so "a.dct" yields
		// "a.mmh", "a.dif", "a.gc" and "a.prop".
		String dctName = dctPath.substring(0, dctPath.length() - 3);

		String mmhPath = dctName + "mmh";
		String difPath = dctName + "dif";
		String gcPath = dctName + "gc";
		String propPath = dctName + "prop";

		String branchName = element.getBranch();
		int changeId = element.getDepth();
		String branchPath = element.getBranchName();

		CleartoolRunner viewSetting = owner.getViewSettings();

		List array = new ArrayList();
		array.add(dctPath);
		array.add(mmhPath);
		array.add(difPath);


		if(viewSetting.isVersioned(viewPath, gcPath, branchName, changeId, branchPath))
			array.add(gcPath);
		if(viewSetting.isVersioned(viewPath, propPath, branchName, changeId, branchPath))
			array.add(propPath);

		String[] targets = (String[]) array.toArray(new String[array.size()]);
		CommandResult r;
		if(element.getDepth() == 1)
			r = viewSetting.copyFromBranch(viewPath, targets, element.getBranchName(), filePath);
		else {
			int size = targets.length;
			String[] relateName = new String[size];
			// formatItemName gives, for example, "a.mmh@@/dev" on branch "dev", or "a.mmh@@/main"
			// when the branch is null or empty.
			for(int i = 0; i < size; i++) {
				relateName[i] = ClearCaseNames.formatItemName(targets[i], branchName);
			}
			r = viewSetting.copyVersions(viewPath, relateName, filePath);

		}

		ConflictItem d = new ConflictItem();

		if(r.isSuccess())
			d.setSuccess(true);
		else
			d.setErrorMessage(r.getMessage());

		return d;
	}
}
