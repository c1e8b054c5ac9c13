/*
 * Exposes a RepoOperation through ProjectUpdateResultView so update code can read and fill it.
 * Each method forwards to one getter or setter of the operation, often under another name, for
 * example getProjectId to getUrl.
 */
package app.vcs.model;

import java.io.File;
import java.util.Collection;

import app.checkin.serial.ProjectUpdateResultView;
import app.files.ModificationsArchive;

class CallbackAdapter implements ProjectUpdateResultView {

	/**
	 * All state lives in the operation; the adapter keeps none of its own.
	 */
	final RepoOperation operation;
	
	CallbackAdapter(RepoOperation op) {
		operation = op;
	}

	@Override
	public void setChildren(File[] extras) {
		operation.setExtras(extras);
	}

	@Override
	public int[] getRevisions() {
		return operation.getRevisions();
	}

	@Override
	public String getProjectName() {
		return operation.getBranch();
	}

	@Override
	public String getProjectId() {
		return operation.getUrl();
	}

	@Override
	public File[] getChildren() {
		return operation.getExtras();
	}

	@Override
	public File getFile() {
		return operation.getBaseFile();
	}

	@Override
	public File[] getSelected() {
		return operation.getTargets();
	}

	@Override
	public File[] getStaged() {
		return operation.getSources();
	}

	@Override
	public void setStaged(File[] added) {
		operation.setSources(added);
	}

	/**
	 * The streams and archives handed over here are the ones RepoOperation.closeResources later
	 * closes.
	 */
	@Override
	public void setStreams(Collection collection) {
		operation.setClosables(collection);
	}

	@Override
	public void setResources(ModificationsArchive[] resources) {
		operation.setHandlers(resources);
	}
}
