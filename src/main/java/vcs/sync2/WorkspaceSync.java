/*
 * Brings files on disk in line with a FileRepository model. Each node gets a SyncEntry keyed by id
 * that records where its file is now, and syncAll moves, deletes or creates files and folders so
 * that each ends at its node's path. Entries come from the repository at construction, from
 * putEntry with new content, or are made on demand by flushEntry and copyOut. syncAll stages moved
 * files in a temp folder beside the repository, places them, removes folders left behind and then
 * deletes the temp folder. The two static methods only inspect flags and compare values with the
 * model, without touching disk.
 */
package vcs.sync2;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import merge.ActionNode;
import app.sync2.FileOperations;
import app.db.FileUtils;
import app.util.Logger;
import app.checkin.serial.ConflictInfo;
import app.checkin.serial.TwFileValue;
import app.bug.FileNode;
import app.bug.FileRepository;
import app.bug.Node2;

public class WorkspaceSync {

    private final FileRepository repository;

    /**
     * Check if any items has local changes.
     * 
     * @param aEntries
     *            entries
     * @return Returns when has local changes.
     */
    public static boolean hasLocalChanges(final ActionNode[] aEntries) {
        if (aEntries != null) {
            // An entry counts as changed when its value carries 'R' or 'M', when it is a directory
            // carrying 'D', or when its conflict record has status 1; the first such entry ends
            // the scan.
            char[] lLocalChangeFlags = new char[] { 'R', 'M' };
            int lSize = aEntries.length;
            for (int i = 0; i < lSize; i++) {
                ActionNode lModel = aEntries[i];
                TwFileValue lEntry = lModel.getEntry();
                if (lEntry != null && (lEntry.containsAnyAttribute(lLocalChangeFlags)
                        || lEntry.isDirectory() && lEntry.containsAttribute('D'))) {
                    return true;
                }
                ConflictInfo lRecord = lModel.getRecord();
                if (lRecord != null && lRecord.getStatus() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks whether any entry was renamed, moved or is a deleted directory.
     */
    public static boolean hasChangedEntries(final TwFileValue[] aEntries,
            final FileRepository aRepository) {
        if (aEntries != null) {
            int lSize = aEntries.length;
            for (int i = 0; i < lSize; i++) {
                TwFileValue lEntry = aEntries[i];
                // Entries with no matching node in the repository are skipped, so a brand-new
                // entry never counts. A different name or parent id, compared null-safely, or a
                // deleted directory returns true.
                FileNode lLocal = aRepository.getFile(lEntry.getTwId());
                if (lLocal != null && (!equalsNullable(lEntry.getName(), lLocal.getName())
                        || !equalsNullable(lEntry.getParentTwId(), lLocal.getParentId())
                        || lEntry.isDirectory() && lEntry.isDelete())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean equalsNullable(final String aLeft, final String aRight) {
        // Two nulls count as equal; null against a value does not.
        return aLeft == null ? aRight == null : aLeft.equals(aRight);
    }

    /**
     * Keyed by node id, so adding the same node again replaces its earlier entry.
     */
    private Map<String, SyncEntry> entries = new HashMap<String, SyncEntry>();

    private File tempDir;

    public WorkspaceSync(final FileRepository aRepository, final boolean aLoad) {
        this.repository = aRepository;
        if (aLoad) {
            loadEntries();
        }
    }

    /**
     * Each node starts with its own path as its current path, so its file stays put unless the
     * model path changes before syncAll.
     */
    private void loadEntries() {
        FileNode[] lChildren = this.repository.getFiles();
        if (lChildren != null) {
            int lChildrenSize = lChildren.length;
            for (int i = 0; i < lChildrenSize; i++) {
                FileNode lChild = lChildren[i];
                addEntry(lChild, lChild.getPath());
            }
        }
    }

    final File getTempDir() {
        // Created on first use, in a location derived from the repository folder, and marked for
        // deletion when the JVM exits.
        if (this.tempDir == null) {
            this.tempDir = FileUtils.siblingTempFile(new File(this.repository.getPath()));
            this.tempDir.deleteOnExit();
        }
        return this.tempDir;
    }

    /**
     * Add a file to be sync.
     * 
     * @param aEntry
     *            aEntry
     * @param aPath
     *            aPath
     */
    private void addEntry(final FileNode aEntry, final String aPath) {
        this.entries.put(aEntry.getId(), new SyncEntry(this, aEntry, aPath));
    }

    /**
     * Put a file to be sync.
     * 
     * @param aEntry
     *            aEntry
     * @param aInput
     *            aInput
     */
    public void putEntry(final FileNode aEntry, final File aInput) {
        // The current path is null, so the first pass of syncAll never stages this entry. Its
        // content comes from the copy of aInput made here and is moved into place in the second
        // pass. Directories get no staged copy.
        SyncEntry lEntry = new SyncEntry(this, aEntry, null);
        this.entries.put(aEntry.getId(), lEntry);
        if (!aEntry.isDirectory()) {
            File lFile = lEntry.resolveLocalFile();
            lFile.getParentFile().mkdirs();
            FileUtils.copyFile(aInput, lFile);
        }
    }

    public void flushEntry(final FileNode aEntry) {
        // A done entry has its file or folder at the current path deleted or removed by syncAll
        // instead of placed.
        getOrCreateEntry(aEntry).markDone();
    }

    public void copyOut(final FileNode aLocal, final File aTarget) {
        SyncEntry lEntry = getOrCreateEntry(aLocal);
        // Writes aTarget's content to the entry's current path; for an entry created here, that
        // path is the node's own path.
        FileUtils.copyFile(aTarget, new File(lEntry.getTargetPath()));
    }

    private SyncEntry getOrCreateEntry(final FileNode lLocal) {
        String lEntryId = lLocal.getId();
        SyncEntry lEntry = this.entries.get(lEntryId);
        if (lEntry == null) {
            lEntry = new SyncEntry(this, lLocal, lLocal.getPath());
            this.entries.put(lEntryId, lEntry);
        }
        return lEntry;
    }

    /**
     * This will process the sync for files.
     */
    public void syncAll() {
        // The sort puts every file entry before every directory entry, so the first loop can break
        // at the first directory.
        Collection lEntries = this.entries.values();
        SyncEntry[] lGroup = (SyncEntry[]) lEntries.toArray(new SyncEntry[lEntries.size()]);
        Arrays.sort(lGroup, new EntryDirFirstComparator(this));
        for (SyncEntry lEntry : lGroup) {
            FileNode lModel = lEntry.getNode();
            if (lModel.isDirectory()) {
                break;
            }
            // First pass: each file that is not done and whose current path differs from its node
            // path is moved into the temp folder under its id. All moves are staged before any is
            // placed, so when files a and b swap paths, neither is overwritten before it has been
            // moved out.
            if (!lEntry.isDone()) {
                String lTarget = lEntry.getTargetPath();
                if (lTarget != null
                        && !FileUtils.isSameFilePath(lTarget, lModel.getPath())) {
                    File lLocal = lEntry.resolveLocalFile();
                    moveFile(new File(lTarget), lLocal);
                }
            }
        }
        List<File> lToRemove = null;
        List<File> lFiles = new ArrayList<File>();
        for (SyncEntry lEntry : lGroup) {
            FileNode lModel1 = lEntry.getNode();
            File lLocalFile = new File(lModel1.getPath());
            boolean lIsDone = lEntry.isDone();
            // Second pass: a directory that is done, or whose current path differs from its node
            // path, has that old path queued for removal. This is skipped when findOwningProject
            // finds a different node whose path is exactly that folder.
            if (lModel1.isDirectory()) {
                String lTargetPath = lEntry.getTargetPath();
                if (lTargetPath != null) {
                    File lTarget = new File(lTargetPath);
                    if (lIsDone || !FileUtils.isSameFile(lTarget, lLocalFile)) {
                        FileNode lOwner = findOwningProject(this.repository, lTarget);
                        boolean lDeleteItem = lOwner == null
                                || lModel1.getId().equals(lOwner.getId());
                        if (lDeleteItem) {
                            if (lToRemove == null) {
                                lToRemove = new ArrayList<File>();
                            }
                            lToRemove.add(lTarget);
                        }
                    }
                }
                // Directories that stay in the model are created if missing and recorded, so they
                // are kept out of the removal list below.
                if (!lIsDone) {
                    if (!lLocalFile.exists()) {
                        lLocalFile.mkdirs();
                    }
                    lFiles.add(lLocalFile);
                }
            }
            else if (lIsDone) {
                String lTargetPath1 = lEntry.getTargetPath();
                if (lTargetPath1 != null) {
                    File lTarget1 = new File(lTargetPath1);
                    if (lTarget1.exists()) {
                        FileNode lOwner1 = findOwningProject(this.repository, lTarget1);
                        boolean lDeleteItem1 = lOwner1 == null
                                || lModel1.getId().equals(lOwner1.getId());
                        if (lDeleteItem1 && !lTarget1.delete()) {
                            Logger.error("fail to delete : " + lTarget1);
                        }
                    }
                }
            }
            else {
                // Otherwise a staged copy, made by the first pass or by putEntry, is moved to the
                // node's path.
                File lLocal1 = lEntry.getLocalFile();
                if (lLocal1 != null) {
                    moveFile(lLocal1, lLocalFile);
                }
            }
            // When nothing exists at the node's path, File.lastModified returns 0, and that value
            // is stored.
            lModel1.setLastModified(lLocalFile.lastModified());
        }
        if (lToRemove != null) {
            // File.equals compares paths, so a queued folder that is still a model directory is
            // not removed. The longest path goes first, so "/w/a/b" is handled before "/w/a" and a
            // parent can become empty in time.
            lToRemove.removeAll(lFiles);
            if (!lToRemove.isEmpty()) {
                Collections.sort(lToRemove, new PathLengthComparator(this));
                for (File lDir : lToRemove) {
                    removeEmptyDirs(lDir);
                }
            }
        }
        FileUtils.deleteRecursively(this.tempDir, (FileFilter) null);
    }

    /**
     * Moves a file, copying it when renaming fails.
     */
    private void moveFile(final File aFrom, final File aTo) {
        // Deleting an existing destination first lets renameTo work where it will not replace a
        // file; a missing destination gets its parent folders created instead. If renaming still
        // fails, the content is copied.
        if (aTo.exists()) {
            aTo.delete();
        }
        else {
            aTo.getParentFile().mkdirs();
        }
        if (!aFrom.renameTo(aTo)) {
            Logger.error("cannot rename from |" + aFrom + "| to |" + aTo + "| do by copy");
            FileUtils.copyFile(aFrom, aTo);
        }
    }

    /**
     * remove empty dirs, if dir contains ignore files, delete whole dir.
     * 
     * @param aDir
     *            aDir
     */
    private void removeEmptyDirs(final File aDir) {
        // A folder whose children all have ignored names is deleted with its contents, and a
        // folder with any other child is left alone. An empty folder, or a path that listFiles
        // cannot read, goes to delete(), which does nothing to a folder that still has contents.
        File[] lChildren = aDir.listFiles();
        if (lChildren != null && lChildren.length > 0) {
            boolean lIsIgnore = true;
            int lChildrenSize = lChildren.length;
            for (int i = 0; i < lChildrenSize; i++) {
                File lChild = lChildren[i];
                if (!FileOperations.isIgnoredName(lChild.getName())) {
                    lIsIgnore = false;
                    break;
                }
            }
            if (lIsIgnore) {
                FileUtils.deleteRecursively(aDir, (FileFilter) null);
            }
        }
        else {
            aDir.delete();
        }
    }

    /**
     * find the owner of a folder.
     * 
     * @param aRoot
     *            aRoot
     * @param aTarget
     *            aTarget
     * @return the owning child, or null
     */
    private FileNode findOwningProject(final Node2 aRoot, final File aTarget) {
        // Only a node whose canonical path equals the target is returned. When a child's folder
        // contains the target, the search descends into that child; if nothing deeper matches, it
        // stops without trying the remaining siblings. For target /w/a/b/x with nodes /w/a and,
        // below it, /w/a/b, the result is null. A failure resolving paths is logged and also gives
        // null.
        try {
            String lTargetPath = aTarget.getCanonicalPath();
            FileNode[] lChildren = aRoot.getChildren();
            if (lChildren != null) {
                int lChildrenSize = lChildren.length;
                for (int i = 0; i < lChildrenSize; i++) {
                    FileNode lChild = lChildren[i];
                    String lOwningPath = new File(lChild.getPath())
                            .getCanonicalPath();
                    if (lTargetPath.equals(lOwningPath)) {
                        return lChild;
                    }
                    // A directory prefix test, so "a/b" does not match "a/bc".
                    if (lTargetPath.startsWith(lOwningPath + File.separator)) {
                        FileNode lItem = findOwningProject((Node2) lChild, aTarget);
                        if (lItem != null) {
                            return lItem;
                        }
                        break;
                    }
                }
            }
        }
        catch (Exception tException) {
            Logger.debug(tException);
        }
        return null;
    }

}
