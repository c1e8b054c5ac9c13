/*
 * Applies a branch action to one ClearCase element and reports the outcome as a ProjectHolder.
 * execute picks a path from the action's index. Index 1 runs checkPreconditions, which creates the
 * branch type if needed, updates the element and its mmh and dif siblings, and checks them out on
 * the branch. Any other index runs applyChanges, which switches to the branch, updates the parent
 * directory, syncs, resets the project descriptor version, empties the mmh and dif files, creates
 * any that were missing, and commits. Both helpers return null on success, or the message of the
 * first command that fails, without running the later steps.
 */
package clearcase;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.archive.ProjectArchive;
import app.util.PathUtils;
import app.vcs.model.BranchAction;
import app.vcs.model.BranchOptions;
import app.vcs.model.ProjectHolder;
import app.vcs.model.RemoteItem;
import app.project.VersionInfo;
import app.model.ArchiveModelSource;
import app.archive.ArchiveWriter;
import app.model.ModelDefinition;
import app.model.ModelCopier;
import app.model.ModelWriter;
import app.util.Logger;

/**
 * Applies a branch action to a ClearCase element and returns the resulting
 * project entry.
 */
public class ClearCaseActionHandler {

	/**
	 * Supplies the view directory, local file locations, the cleartool runner and runUpdate to
	 * both helpers.
	 */
	private final ClearCaseVcs owner;

	public ClearCaseActionHandler(ClearCaseVcs a) {
		this.owner = a;
	}

	/**
	 * The casts expect a ClearCaseElement and a BranchOptions; anything else throws
	 * ClassCastException here.
	 */
	public ProjectHolder execute(RemoteItem item, BranchAction action) {

		ClearCaseElement file = (ClearCaseElement) item;

		BranchOptions atomicAction = (BranchOptions) action;
		String msg = null;

		String newBranch = atomicAction.getName();
		int newIncrement = atomicAction.getIndex();

		// Only index 1 takes the precondition path; 0, 2 or any other value goes to applyChanges.
		if(newIncrement == 1)
			msg = checkPreconditions(file, atomicAction);
		else
			msg = applyChanges(file, atomicAction);

		ProjectHolder d = new ProjectHolder();
		if(msg == null) {
			d.setSuccess(true);
			// On success, unless the action is "Do nothing", a new element in the same view and
			// path carries the new branch name as version, the index as kind, and the old branch
			// joined with the new name; formatBranch turns a null or empty old branch into "/main"
			// first.
			if(!"Do nothing".equals(action.getAction())) {
				ClearCaseElement itemOut = new ClearCaseElement((ViewPath) file.getParent(), file
					.getElementPath());

				itemOut.setVersion(newBranch);
				itemOut.setKind(newIncrement);
                String branchPath = PathUtils.join(ClearCaseNames.formatBranch(file.getBranch()), newBranch);
				itemOut.setBranch(branchPath);
				d.setEntry(itemOut);
			}
		} else
			d.setErrorMessage(msg);

		return d;
	}

	private String checkPreconditions(ClearCaseElement field, BranchOptions operation) {
		String msg = null;
		BranchOptions atomicAction = operation;
		String branchName = atomicAction.getName();
		int status = atomicAction.getCount();
		String viewDir = owner.getViewDirectoryPath(field);
		String dctPath = field.getElementPath();
		// Drops the last three characters, so "a.dct" gives "a." and the siblings "a.mmh" and
		// "a.dif". A path shorter than three characters throws StringIndexOutOfBoundsException,
		// which this method does not catch.
		String dctName = dctPath.substring(0, dctPath.length() - 3);
		String mmhPath = dctName + "mmh";
		String difPath = dctName + "dif";
		String[] targets = {dctPath, mmhPath, difPath};
		CleartoolRunner viewSetting = owner.getViewSettings();
		// The branch type is created only when missing; a failure returns before any file is
		// touched.
		if(!viewSetting.hasBranch(viewDir, dctPath, branchName)) {
			CommandResult r = viewSetting.createBranchType(viewDir, dctPath, branchName);
			if(!r.isSuccess()) {
				msg = r.getMessage();
				return msg;
			}
		}
		// The update runs on the element's current branch, not the new one, and must succeed
		// before the checkout on the new branch.
		CommandResult rctxResult = owner.runUpdate(viewDir, targets, field.getBranch(), status);
		if(!rctxResult.isSuccess()) {
			msg = rctxResult.getMessage();
			return msg;
		}
		CommandResult share = viewSetting.checkoutOnBranch(viewDir, targets, branchName);
		if(!share.isSuccess()) {
			msg = share.getMessage();
			return msg;
		}

		return msg;
	}

	private String applyChanges(ClearCaseElement field, BranchOptions operation) {
		String msg = null;
		try {
			BranchOptions atomicAction = operation;
			String branchName = atomicAction.getName();
			int status = atomicAction.getCount();
			String viewDir = owner.getViewDirectoryPath(field);
			String dctPath = field.getElementPath();
			String parentPath = PathUtils.parentPath(dctPath);
			String dctName = dctPath.substring(0, dctPath.length() - 3);
			String mmhPath = dctName + "mmh";
			String difPath = dctName + "dif";
			String[] targets = {dctPath, mmhPath, difPath};

			String dctFilePath = field.getLocalPath();
			File dctFile = new File(dctFilePath);

			File viewFile = owner.getViewFileFor(dctFile, dctPath);

			File mmh = owner.getMmhFile(dctFile, dctPath);
			File dif = owner.getDifFile(dctFile, dctPath);

			CleartoolRunner viewSetting = owner.getViewSettings();
			// Switching is skipped when the element is already on the branch.
			if(!viewSetting.isOnBranch(viewDir, dctPath, branchName)) {
				CommandResult r = viewSetting.switchBranch(viewDir, dctPath, branchName);
				if(!r.isSuccess()) {
					msg = r.getMessage();
					return msg;
				}
			}
			// Unlike checkPreconditions, this updates the element's parent directory rather than
			// the three target paths.
			CommandResult rctxResult = owner.runUpdate(viewDir, new String[]{parentPath}, field
				.getBranch(), status);
			if(!rctxResult.isSuccess()) {
				msg = rctxResult.getMessage();
				return msg;
			}
			// Existence is recorded before syncToBranch and truncation, because truncation creates
			// the files. The later step uses these flags to create elements only for siblings that
			// were absent beforehand.
			boolean exists = mmh.exists();
			boolean diff = dif.exists();
			CommandResult share = viewSetting.syncToBranch(viewDir, targets, branchName);
			if(!share.isSuccess()) {
				msg = share.getMessage();
				return msg;
			}
			addProjectDescriptor(viewFile);
			// truncate the mmh and dif files
			new FileOutputStream(mmh).close();
			new FileOutputStream(dif).close();
			// With both siblings present beforehand, no elements are made; otherwise only the
			// missing paths are passed.
			if(!exists || !diff) {
				ArrayList arr = new ArrayList();
				if(!exists)
					arr.add(mmhPath);
				if(!diff)
					arr.add(difPath);
				CommandResult ctResult = viewSetting.makeElements(viewDir, (String[]) arr.toArray(new String[arr.size()]), false, null);
				if(!ctResult.isSuccess()) {
					msg = ctResult.getMessage();
					return msg;
				}
			}
			// The commit's message is the method's result, so null here means success.
			CommandResult lock = viewSetting.commitFiles(viewDir, targets, null);
			if(!lock.isSuccess())
				msg = lock.getMessage();

			return msg;

		} catch(Exception ex) {
			Logger.traceException(ex);
			msg = ex.getMessage();
			return msg;
		}

	}

	/**
	 * Opens the view file as a project archive, reads its model, sets the version info to 1,
	 * writes the model back under "project/.project" and saves over the same file. Nothing happens
	 * when openFile returns false. Exceptions are logged, not thrown, so execute cannot see a
	 * failure here. The archive is disposed in every case once created.
	 */
	private void addProjectDescriptor(File srcFile) {
		ProjectArchive archive = null;
		try {
			archive = new ProjectArchive();
			if(archive.openFile(srcFile, false)) {
				ArchiveWriter e = new ArchiveModelSource(archive);
				ModelDefinition model = ModelCopier.readModel(e);
				VersionInfo vi = ModelCopier.getVersionInfo(model);
				vi.setVersion(1);
				ModelWriter.applyVersionInfo(vi, model);
				e.writeModel(model, "project/.project");
				archive.save(srcFile);
			}
		} catch(Exception e) {
			Logger.traceException(e);
		} finally {
			if(archive != null) {
				archive.dispose();
			}
		}
	}
}
