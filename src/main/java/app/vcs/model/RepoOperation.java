/*
 * Carries the inputs and outputs of one repository operation: files to work on, revision lists,
 * URL and branch, options such as depth, limit and force, and the resulting model and merge
 * context. newCallbacks hands update code a CallbackAdapter view that fills extras, sources,
 * streams and archives; closeResources, also reached through dispose, then closes those archives
 * and streams. The error message overrides use this class's own field, so BaseItem's setMessage,
 * setError and getMessage reach it too.
 */
package app.vcs.model;

import java.io.File;
import java.util.Collection;

import app.checkin.DiagramElementSet;
import app.checkin.serial.MergeTWFileResult;
import app.checkin.serial.ProjectUpdateResultView;
import app.files.FileBackedInputStream;
import app.files.ModificationsArchive;
import app.util.Logger;

public class RepoOperation extends BaseItem {

	private ModificationsArchive [] handlers;
	private Collection closables;
	private DiagramElementSet root;
	private File baseFile, output;
	private File [] targets, sources, extras;
	private int [] revisions, revisionNumbers, peers;
	private String errorMessage, url, branch;
	private boolean recursive, force;
	private int flags, depth, limit;
	private MergeTWFileResult context;
	
	/**
	 * Closes every archive first, then only the collection members that are FileBackedInputStream;
	 * other objects in the collection are left alone. The first exception ends the loop: it is
	 * logged, and the items after it stay open.
	 */
	public void closeResources() {
		try {
			// A null handler array counts as empty.
			int count = handlers == null ? 0 : handlers.length;
			for(int i = 0; i < count; i++)
				handlers[i].close();

			if (closables != null) {
				for (Object next : closables) {
					if (next instanceof FileBackedInputStream)
						((FileBackedInputStream) next).close();
				}
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	public File[] getTargets() {
		return targets;
	}

	public void setTargets(File[] pathHolder) {
		this.targets = pathHolder;
	}

	public File[] getSources() {
		return sources;
	}

	public void setSources(File[] videos) {
		this.sources = videos;
	}

	public DiagramElementSet getRoot() {
		return root;
	}

	public void setRoot(DiagramElementSet root) {
		this.root = root;
	}

	public File getBaseFile() {
		return baseFile;
	}

	public void setBaseFile(File file) {
		this.baseFile = file;
	}

	public int [] getRevisions() {
		return revisions;
	}

	public void setRevisions(int [] revisions) {
		this.revisions = revisions;
	}

	public int [] getPeers() {
		return peers;
	}

	public void setPeers(int [] peers) {
		this.peers = peers;
	}

	public File[] getExtras() {
		return extras;
	}

	public void setExtras(File[] extras) {
		this.extras = extras;
	}

	@Override
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	@Override
	public String getErrorMessage() {
		return errorMessage;
	}

	public void setRecursive(boolean recursive) {
		this.recursive = recursive;
	}

	public boolean isRecursive() {
		return recursive;
	}

	/** The merge was called off (ProjectFiles.prepareMerge cancels it on this flag). */
	public boolean isCancelled() {
		// Reads the recursive flag, so setRecursive(true) also makes the operation report itself
		// as cancelled.
		return isRecursive();
	}

	/** The merged model: the root. */
	public DiagramElementSet getModel() {
		return getRoot();
	}

	public void dispose() {
		closeResources();
	}

	public boolean hasMessage() {
		// Blank text counts as no message: "  " gives false, while " x " gives true.
		return getErrorMessage() != null && !getErrorMessage().trim().equals("");
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public ProjectUpdateResultView newCallbacks() {
		return new CallbackAdapter(this);
	}

	/**
	 * Callers outside this class's hierarchy set these through CallbackAdapter.setResources and
	 * setStreams.
	 */
	protected void setHandlers(ModificationsArchive[] resources) {
		this.handlers = resources;
	}

	protected void setClosables(Collection collection) {
		this.closables = collection;
	}

	public int[] getRevisionNumbers() {
		return revisionNumbers;
	}

	public void setRevisionNumbers(int[] revisionNumbers) {
		this.revisionNumbers = revisionNumbers;
	}

	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setForce(boolean force) {
		this.force = force;
	}

	public boolean isForce() {
		return force;
	}

	public File getOutput() {
		return output;
	}

	public void setOutput(File output) {
		this.output = output;
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public MergeTWFileResult getContext() {
		return context;
	}

	public void setContext(MergeTWFileResult context) {
		this.context = context;
	}
}
