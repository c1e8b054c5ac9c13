/*
 * Shared base for a repository client that keeps per-project state as a ProviderConfig in the
 * project context's client data. The commit handler, the update handler and the entry-listener
 * list are created lazily in that state and then reused. resetItem and refreshItem broadcast an
 * item to the listeners as accepted or rejected. isConfigured loads the projects data store and
 * the client info file into the context, isSupported saves them back, and refreshState saves and
 * then drops the cached state. Most query methods return fixed defaults for subclasses to
 * override.
 */
package app.commit;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.branch.ProgressHandler;
import app.checkin.serial.ConflictCheckResult;
import app.checkin.serial.FileServerResult;
import app.checkin.serial.MergeTWFileResult;
import app.checkin.serial.RevertRevisionResult;
import app.checkin.serial.TwFileValueResult;
import app.filetree2.RevertSettings;
import app.filetree2.VersionedItem;
import teamwork.update.ProjectContext;
import app.teamwork2.BranchNameResolver;
import app.checkout.ProjectsDataStore;
import app.vcs.model.AbstractItem;
import app.vcs.model.BranchTask;
import app.vcs.model.CheckoutSettings;
import app.vcs.model.EmptyItem;
import app.vcs.model.IntArrayHolder;
import app.vcs.model.ItemBatch;
import app.vcs.model.LabelItem;
import app.vcs.model.NullItem;
import app.vcs.model.RemoteItem;
import app.vcs.model.RepoOperation;
import app.vcs.model.RevisionRef;
import app.vcs.model.TagItem;
import app.util.Logger;

public abstract class AbstractRepositoryClient implements RepositoryService {

	protected ProjectContext context;

	public AbstractRepositoryClient(ProjectContext projectContext) {
		context = projectContext;
	}

	public ProjectContext getContext() {
		return context;
	}

	/**
	 * Only a TagItem parent is expanded through listEntries; any other parent, null included,
	 * yields null.
	 */
	public AbstractItem[] listSubEntries(AbstractItem parent) {
		if (parent instanceof TagItem) {
			return listEntries((TagItem) parent);
		}
		return null;
	}

	/**
	 * Returns a refusal message when isTagLocked holds and null otherwise; the next two methods
	 * follow the same pattern with their own messages.
	 */
	public String getItemName(RemoteItem prj) {
		if (isTagLocked(prj)) {
			return "Cannot commit tag project.";
		}
		return null;
	}

	public String getItemRevision(RemoteItem prj) {
		if (isTagLocked(prj)) {
			return "Cannot update tag project.";
		}
		return null;
	}

	public String getItemUrl(RemoteItem prj) {
		if (isTagLocked(prj)) {
			return "Cannot merge tag project.";
		}
		return null;
	}

	public abstract boolean isTagLocked(RemoteItem prj);

	/**
	 * The handler is created once and cached in the state, but handleResult(this) runs on every
	 * call, so a cached handler is rebound to this client each time.
	 */
	public BranchDialogCallback getCommitHandler() {
		ProviderConfig lState = getState(true);
		BranchDialogCallback lProvider = lState.getProvider();
		if (lProvider == null) {
			lProvider = createCommitHandler();
			lState.setProvider(lProvider);
		}
		lProvider.handleResult(this);
		return lProvider;
	}

	protected abstract BranchDialogCallback createCommitHandler();

	/**
	 * Same caching as getCommitHandler, with setService(this) repeated on each call.
	 */
	public ConnectionHandler getUpdateHandler() {
		ProviderConfig lState = getState(true);
		ConnectionHandler lProvider = lState.getHandler();
		if (lProvider == null) {
			lProvider = createUpdateHandler();
			lState.setHandler(lProvider);
		}
		lProvider.setService(this);
		return lProvider;
	}

	protected abstract ConnectionHandler createUpdateHandler();

	/**
	 * Client data that is not a ProviderConfig, null included, is replaced by a new state only
	 * when create is true; with false, null is returned and nothing is stored.
	 */
	public ProviderConfig getState(boolean create) {
		Object lData = context.getClientData();
		ProviderConfig lState = null;
		if (lData instanceof ProviderConfig) {
			lState = (ProviderConfig) lData;
		} else if (create) {
			lState = createState();
			context.setClientData(lState);
		}
		return lState;
	}

	protected ProviderConfig createState() {
		return new ProviderConfig();
	}

	/**
	 * The list is created on first use; List.add keeps duplicates, so a listener added twice is
	 * notified twice.
	 */
	public void addListener(EntryListener listener) {
		ProviderConfig lState = getState(true);
		List list = lState.getItems();
		if (list == null) {
			list = new ArrayList();
			lState.setItems(list);
		}
		list.add(listener);
	}

	public void removeListener(EntryListener listener) {
		ProviderConfig lState = getState(true);
		if (lState != null) {
			List list = lState.getItems();
			if (list != null) {
				list.remove(listener);
			}
		}
	}

	/**
	 * Uses getState(false) so that notifying never creates state; each listener gets
	 * onEntryAccepted with one shared EntryHolder wrapping obj, in registration order.
	 */
	private void notifyStarted(RemoteItem obj) {
		ProviderConfig lState = getState(false);
		if (lState != null) {
			List list = lState.getItems();
			if (list != null) {
				EntryHolder file = new EntryHolder(obj);
				Iterator keys = list.iterator();
				EntryListener first = null;
				while (keys.hasNext()) {
					first = (EntryListener) keys.next();
					first.onEntryAccepted(file);
				}
			}
		}
	}

	public void refreshItem(RemoteItem obj) {
		fireFinished(obj);
	}

	/**
	 * Same walk as notifyStarted, calling onEntryRejected instead.
	 */
	private void fireFinished(RemoteItem obj) {
		ProviderConfig lState = getState(false);
		if (lState != null) {
			List list = lState.getItems();
			if (list != null) {
				EntryHolder file = new EntryHolder(obj);
				Iterator keys = list.iterator();
				EntryListener first = null;
				while (keys.hasNext()) {
					first = (EntryListener) keys.next();
					first.onEntryRejected(file);
				}
			}
		}
	}

	/**
	 * Calls the commit handler's getFilePath first, discarding its result, and only then tells
	 * listeners the item was accepted.
	 */
	public void resetItem(RemoteItem obj) {
		BranchDialogCallback lProvider = getCommitHandler();
		if (lProvider != null) {
			lProvider.getFilePath(obj);
		}
		notifyStarted(obj);
	}

	/**
	 * These default predicates are true for any non-null item; isBranch also needs isDirty, and
	 * isModified is true even for null.
	 */
	public boolean isVersioned(RemoteItem uo) {
		return uo != null;
	}

	public boolean isLocked(RemoteItem uo) {
		return uo != null;
	}

	public boolean isDirectory(RemoteItem uo) {
		return uo != null;
	}

	public boolean isBranch(RemoteItem uo) {
		return uo != null && uo.isDirty();
	}

	public boolean isTag(RemoteItem uo) {
		return uo != null;
	}

	public boolean isModified(RemoteItem uo) {
		return true;
	}

	/**
	 * Goes through getCommitHandler, so asking for a label creates state and the handler if they
	 * are absent.
	 */
	public String getItemLabel(RemoteItem uo) {
		return getCommitHandler().getEntryId(uo);
	}

	/**
	 * Saves first, ignoring the outcome, then clears client data so the next getState(true) starts
	 * from a new ProviderConfig with fresh handlers and no listeners.
	 */
	public void refreshState() {
		isSupported();
		context.setClientData(null);
	}

	/**
	 * Saves the projects data store only when one is set, then has the info saver write the client
	 * info file; without a saver it logs a warning and returns false.
	 */
	public boolean isSupported() {
		String lClientDir = new teamwork.update.ProjectFiles(context).getClientDir();
		Logger.info(" save lClientDir " + lClientDir);
		ProjectsDataStore lStore = context.getProjectsDataStore();
		if (lStore != null) {
			lStore.save(lClientDir, context, getLogger());
		}
		String lPath = new File(lClientDir, getClientInfoFileName())
				.getAbsolutePath();
		Logger.info("lPath " + lPath);
		if (getInfoSaver() != null) {
			return getInfoSaver().matchesPattern(lPath, lClientDir, context);
		}
		Logger.warn("getTWClientInfoSaver null");
		Logger.newLine();
		return false;
	}

	public abstract BranchNameResolver getLogger();

	/**
	 * A new ProjectsDataStore is loaded and installed in the context before the loader check, so
	 * the old one is replaced even when this returns false.
	 */
	public boolean isConfigured() {
		String lClientDir = new teamwork.update.ProjectFiles(context).getClientDir();
		Logger.info(" load lClientDir " + lClientDir);
		ProjectsDataStore lStore = new ProjectsDataStore(context);
		lStore.load(lClientDir);
		context.setProjectsDataStore(lStore);
		String lPath = new File(lClientDir, getClientInfoFileName())
				.getAbsolutePath();
		Logger.info("lPath " + lPath);
		if (getInfoLoader() != null) {
			// Entries and path entries are emptied just before the loader refills them; when no
			// loader exists they keep their previous contents.
			context.getEntries().clear();
			context.getPathEntries().clear();
			return getInfoLoader().matchesFilter(lPath, lClientDir, context);
		}
		Logger.warn("loadTWClientSCMInfo null");
		Logger.newLine();
		return false;
	}

	protected abstract String getClientInfoFileName();

	protected abstract PathMatcher getInfoSaver();

	protected abstract PathFilter getInfoLoader();

	/**
	 * The revision argument is ignored; opening means reloading the client configuration.
	 */
	public boolean canOpen(RevisionRef aVal) {
		return isConfigured();
	}

	public boolean hasChanges() {
		return false;
	}

	public boolean isReady() {
		return false;
	}

	public boolean isAuthenticated() {
		return false;
	}

	public NullItem compareItems(RemoteItem aSource, RemoteItem aTarget) {
		return null;
	}

	public int getRevisionCount(RemoteItem file) {
		return 0;
	}

	public abstract ItemBatch createTask(RemoteItem entry,
			IntArrayHolder revision, Cancellable cancellable);

	/**
	 * A target of only spaces counts as unset, as does a missing target or missing settings; each
	 * of these gives the built-in default name.
	 */
	public String getRepoName() {
		CheckoutSettings lSettings = getContext().getCheckoutSettings();
		if (lSettings != null) {
			String target = lSettings.getTarget();
			if (target != null && !target.trim().equals("")) {
				return target;
			}
		}
		return "vp_design_pattern_repo";
	}

	/**
	 * A new MmhFileResolver is built on each call to read the item's project hash.
	 */
	public String getItemPath(RemoteItem entry) {
		return new MmhFileResolver(this).readProjectHash(entry);
	}

	public ConflictCheckResult getItemProperties(RemoteItem entry,
			RevertSettings settings) {
		return null;
	}

	public FileServerResult getItemContent(RemoteItem entry,
			String aCharset, int aVal) {
		return null;
	}

	public TwFileValueResult getItemSnapshot(RemoteItem prj,
			String sub, int rev) {
		return null;
	}

	public EmptyItem getItemAt(RemoteItem prj, int rev,
			String aCharset) {
		return null;
	}

	public BranchTask getItemsByType(RemoteItem start, VersionedItem[] uos) {
		return null;
	}

	public MergeTWFileResult applyMerge(RemoteItem aSource, RemoteItem aTarget,
			RepoOperation values, RevertSettings settings, ProgressHandler progress) {
		return null;
	}

	public LabelItem getDiff(RemoteItem source, RemoteItem target,
			RevertSettings settings) {
		return null;
	}

	public RevertRevisionResult getItemOutput(RemoteItem source,
			IntArrayHolder item) {
		return null;
	}

	public boolean isRepositoryEmpty(RemoteItem target) {
		return false;
	}

}
