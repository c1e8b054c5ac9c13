/*
 * Binds the generic ProjectLock behaviour to one Perforce versioned file. Listener registration is
 * forwarded to the provider, and the current lock holder comes from the provider's createEditTask
 * for this file. The relevance check compares this file's server, unique name and file name with
 * those of other items.
 */
package app.perforce.sync;

import app.model8.VersionInfo;
import app.remote.ItemKey;
import app.remote.VersionedFileItem;
import app.sync2.BackupListener;
import app.sync2.ProjectLock;
import app.sync2.RepositoryRef;

public class SyncJob extends ProjectLock {
    private final PerforceProvider context;
    private final VersionedFileItem metafile;

    public SyncJob(PerforceProvider context, VersionedFileItem metafile) {
        this.context = context;
        this.metafile = metafile;
    }

    @Override
    public void waitForRelease(String actor) {
        super.waitForRelease(actor);
    }

    @Override
    protected void addListener(BackupListener contextListener) {
        this.context.addListener(contextListener);
    }

    @Override
    protected void removeListener(BackupListener contextListener) {
        this.context.removeListener(contextListener);
    }

    @Override
    protected String getOwnerName() {
        return this.context.getProjectState().getOwnerOf(this.metafile);
    }

    /**
     * getCurrentLock and the public getLock make the same createEditTask call, and neither caches
     * the result.
     */
    @Override
    protected VersionInfo getCurrentLock() {
        return this.context.createEditTask(this.metafile.getKey().getServer(), this.metafile.getKey().getName(), this.metafile.getFileName(), this.metafile.getBaseName());
    }

    public VersionInfo getLock() {
        return this.context.createEditTask(this.metafile.getKey().getServer(), this.metafile.getKey().getName(), this.metafile.getFileName(), this.metafile.getBaseName());
    }

    /**
     * An item is relevant only when its server, unique name and file name all match this file's.
     * The repository behind ref must be a VersionedFileItem, or the cast fails.
     */
    @Override
    protected boolean isRelevant(RepositoryRef ref) {
        VersionedFileItem repository = (VersionedFileItem) ref.getRepository();
        ItemKey source = repository.getKey();
        ItemKey local = this.metafile.getKey();
        return local.getServer().equals(source.getServer()) && local.getUniqueName().equals(source.getUniqueName()) && this.metafile.getFileName().equals(repository.getFileName());
    }

    public boolean canResume() {
        return true;
    }

    public boolean canPause() {
        return true;
    }

    /**
     * Compares actor with the part of the lock author before "@", so an author of "dev@ws1"
     * matches "dev". With no lock, or a lock without an author, the result is false.
     */
    @Override
    protected boolean isSameOwner(String actor) {
        String actor2 = null;
        VersionInfo task = getCurrentLock();
        if (task != null) {
            actor2 = task.getAuthor();
            // drop the workspace part of "user@workspace"
            int index = actor2 == null ? -1 : actor2.indexOf('@');
            if (index != -1) {
                actor2 = actor2.substring(0, index);
            }
        }
        return actor2 != null && actor2.equals(actor);
    }
}
