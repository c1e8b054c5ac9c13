/*
 * Supplies the merge planner with revision numbers, exported files and merge records for two
 * ClearCase elements, element and elementRef. Files are exported through the owning ClearCaseVcs
 * into one temporary directory per collector, in subdirectories named by revision. Merge records
 * come from prop exports decoded by PropertyStore, under keys made from an element's branch. Only
 * elementRef's prop is loaded once and cached; other lookups export afresh on each call.
 */
package clearcase;

import java.io.File;
import java.io.IOException;
import java.util.List;

import app.checkin.serial.MergedRevisionsCodec;
import app.checkin.serial.RevisionMap;
import app.tree5.FileUtils;
import app.branch.ProgressHandler;
import app.commit.RevisionSource;
import app.util.Logger;
import app.vcs.model.CountHolder;
import app.vcs.model.RemoteItem;

class RevisionCollector implements RevisionSource {

    private ClearCaseElement element;

    private ClearCaseElement elementRef;

    private CleartoolRunner settings;

    private MergedRevisionsCodec propertyStore;

    private File tempDir;

    private String viewName;

    private String branchName;

    final CheckoutOperation owner;

    public RevisionCollector(CheckoutOperation owner, RemoteItem element1, RemoteItem elementRef1, CountHolder counts) {
        this.owner = owner;
        ClearCaseElement first = (ClearCaseElement) element1;
        ClearCaseElement second = (ClearCaseElement) elementRef1;
        element = first;
        elementRef = second;
        settings = owner.provider.getViewSettings();
        tempDir = FileUtils.createTempDirectory("vptwcc_mp");
        // Requires elementRef to have a local path. viewName is the ClearCaseWorking directory
        // beside it, and branchName holds elementRef's element path; both are passed to
        // findMergeRevision.
        viewName = owner.provider.getViewDirectoryPath(elementRef);
        branchName = elementRef.getElementPath();
    }

    /**
     * Caches only a successful load, so when no prop file was exported the next call tries again.
     */
    private RevisionMap loadProperties() {
        if (this.propertyStore == null) {
            File file = null;
            try {
                file = File.createTempFile("vptwcc_mp", "prop");
                file.delete();
                // Revision -1 skips the branch-revision lookup in the export. The temp file was
                // deleted first, so its existence afterwards means the export wrote it.
                owner.provider.exportFile(elementRef, file, null, "prop", -1);
                if (file.exists()) {
                    MergedRevisionsCodec codec = new PropertyStore();
                    codec.loadFile(file);
                    this.propertyStore = codec;
                }
            } catch (IOException e) {
                Logger.error(e);
            } finally {
                if (file != null) {
                    file.delete();
                }
            }
        }
        return this.propertyStore;
    }

    /**
     * The range is inclusive, e.g. 3 and 5 give [3, 4, 5]. End below start gives null, and equal
     * values give one element.
     */
    private int[] makeRange(int start, int end) {
        int count = end - start + 1;
        if (count <= 0) {
            return null;
        }
        int[] values = new int[count];
        int value = start;
        for (int index = 0; index < count; index++) {
            values[index] = value;
            value++;
        }
        return values;
    }

    public int[] getRevisionsSince(int revision) {
        return makeRange(revision, settings.getLatestRevision(element));
    }

    public int[] getRevisionRange(int start, int end) {
        return makeRange(start, end);
    }

    /**
     * Unlike loadProperties, this exports element's prop file rather than elementRef's and reads
     * the last revision stored under elementRef's key. The result is not cached, and any failure
     * leaves 0.
     */
    public int getLargestMergedRevision() {
        int result = 0;
        File file = null;
        try {
            file = File.createTempFile("vpcc_m", "prop");
            file.delete();
            file = resolveFile(file, "prop", -1);
            if (file != null && file.exists()) {
                MergedRevisionsCodec codec = new PropertyStore();
                codec.loadFile(file);
                result = codec.getLastRevision(PropertyStore.getPropertyKey(elementRef));
            }
        } catch (IOException e) {
            Logger.error(e);
            return result;
        } finally {
            if (file != null) {
                file.delete();
            }
        }
        return result;
    }

    public int getLastMergedVersion() {
        RevisionMap revisionMap = loadProperties();
        if (revisionMap != null) {
            // Reads the flag under element's key from elementRef's prop; returns 0 when no prop
            // was exported.
            return revisionMap.getFlag(PropertyStore.getPropertyKey(element));
        }
        return 0;
    }

    /**
     * Exports elementRef's vpp for this revision into tempDir/<revision>; null when the export
     * produced nothing.
     */
    public File getMergeFile(int revision) {
        File file = new File(tempDir, "" + revision);
        file.mkdirs();
        file.deleteOnExit();
        return owner.provider.buildLocalPath(elementRef, file, "vpp", revision);
    }

    public int getLastBranchRevision() {
        // Never below 1, even when the runner reports 0 or a negative value.
        return Math.max(1, settings.findMergeRevision(viewName, branchName, elementRef, element));
    }

    public int[] getMergedRevisions() {
        RevisionMap revisionMap = loadProperties();
        if (revisionMap != null) {
            return revisionMap.getRevisions(PropertyStore.getPropertyKey(element));
        }
        return null;
    }

    /**
     * Exports element's mmh and dif for each revision into tempDir/<revision> and appends the
     * three results to the lists at matching positions, so position i always describes
     * revisions[i]. Missing exports are added as null, e.g. both files at revision 1. Progress is
     * optional, and the return value is always null.
     */
    public String checkoutRevisions(int[] revisions, List mmhFiles, List difFiles, List revisionNumbers, ProgressHandler progress) {
        int length = revisions.length;
        if (progress != null) {
            progress.setMaximum(length);
        }
        for (int i = 0; i < length; i++) {
            int revision = revisions[i];
            if (progress != null) {
                progress.setValue(i);
                progress.setText("Checkout revision: " + revision);
            }
            File revisionDir = new File(tempDir, "" + revision);
            revisionDir.mkdirs();
            revisionDir.deleteOnExit();
            File mmhTarget = new File(revisionDir, revision + ".mmh");
            // Stale targets are deleted first because an export counts as done only if the target
            // exists afterwards.
            mmhTarget.delete();
            File mmhFile = resolveFile(mmhTarget, "mmh", revision);
            if (mmhFile != null) {
                mmhFile.deleteOnExit();
            }
            File difTarget = new File(revisionDir, revision + ".dif");
            difTarget.delete();
            File difFile = resolveFile(difTarget, "dif", revision);
            if (difFile != null) {
                difFile.deleteOnExit();
            }
            mmhFiles.add(mmhFile);
            difFiles.add(difFile);
            revisionNumbers.add(new Integer(revision));
        }
        return null;
    }

    private File resolveFile(File file, String extension, int revision) {
        return owner.provider.exportFile(element, file, null, extension, revision).getFile();
    }

    public File getCheckoutFile(int revision) {
        // The o_ prefix keeps element's vpp copies apart from the revision directories used for
        // mmh, dif and elementRef's vpp.
        File file = new File(tempDir, "o_" + revision);
        file.mkdirs();
        file.deleteOnExit();
        File checkoutFile = owner.provider.buildLocalPath(element, file, "vpp", revision);
        if (checkoutFile != null) {
            checkoutFile.deleteOnExit();
        }
        return checkoutFile;
    }

    public int getNearestRevision(int revision) {
        // Never below the given revision. The runner gets element before elementRef here, the
        // reverse of the order in getLastBranchRevision.
        return Math.max(revision, settings.findMergeRevision(viewName, branchName, element, elementRef));
    }

    public int getFirstBranchRevision() {
        // Branch history always counts from revision 1, the same first revision DifFileProvider
        // uses.
        return 1;
    }
}
