/*
 * Supplies a merge planner with the revision numbers and exported files of one remote versioned
 * file and its local counterpart, fetching everything from the Perforce server through the owning
 * PerforceSync's provider. Depot paths are kept without their leading slashes, and every export
 * lands in a subdirectory of one temporary work directory, named by a prefix and a revision.
 * Revision lists come from a ".prop" file exported next to the remote file. loadPropertyFile keeps
 * the parsed store in cache once an export succeeds, so countRevisions and listRevisionIds share a
 * single download. Per-revision exports are marked for deletion when the JVM exits.
 */
package app.perforce.sync;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

import app.db.FileUtils;
import app.db.SlashPathUtils;
import app.model8.MergedRevisionStore;
import app.model8.RevisionInfo;
import app.remote.LeadingSlashStripper;
import app.remote.RemoteAddress;
import app.remote.VersionedFileItem;
import app.sync2.RevisionStore;
import teamwork.ui.ProgressHandle;
import teamwork.ui.ProjectItem;

class ChangeListSource implements RevisionStore {
    /**
     * Temporary directory holding every export subdirectory: "prop", "prop2", "o_N", "b_N", "t_N"
     * and plain "N".
     */
    private final File workDir;
    /**
     * Parsed remote ".prop" store. It stays null until an export actually yields the file, so a
     * missing file is retried on the next call.
     */
    private MergedRevisionStore cache;
    private final String fileName;
    private final RemoteAddress root;
    /**
     * Remote and local depot paths and unique names, with a leading "//" or "/" removed by
     * stripDepotPrefix; fileName and toName are the bare file names.
     */
    private final String fromPath;
    private final String toName;
    private final String toPath;
    private final String fromLabel;
    private final String toLabel;

    final PerforceSync owner;

    /**
     * Both items must be VersionedFileItem instances, otherwise the casts throw
     * ClassCastException.
     */
    public ChangeListSource(PerforceSync syncer, ProjectItem localItem, ProjectItem remoteItem, RevisionInfo pattern) {
        this.owner = syncer;
        VersionedFileItem remoteVpp = (VersionedFileItem) remoteItem;
        VersionedFileItem localVpp = (VersionedFileItem) localItem;
        this.workDir = FileUtils.createTempFile("vptw_p4_mp");
        this.fileName = remoteVpp.getFileName();
        this.root = remoteVpp.getKey().getServer();
        this.fromPath = stripDepotPrefix(remoteVpp.getKey().getName());
        this.toName = localVpp.getFileName();
        this.toPath = stripDepotPrefix(localVpp.getKey().getName());
        this.fromLabel = stripDepotPrefix(remoteVpp.getKey().getUniqueName());
        this.toLabel = stripDepotPrefix(localVpp.getKey().getUniqueName());
    }

    /**
     * Removes at most one leading "//" or, failing that, one "/". For example, "//depot/a" becomes
     * "depot/a", "/a" becomes "a" and "///x" becomes "/x".
     */
    private String stripDepotPrefix(String path) {
        if (path.startsWith("//")) {
            path = path.substring(2);
        } else if (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path;
    }

    /**
     * Exports the remote file's ".prop" at revision -1 into workDir/prop, loads it through a
     * LeadingSlashStripper and then deletes the export directory; the in-memory store survives the
     * deletion.
     */
    private MergedRevisionStore loadPropertyFile() {
        if (this.cache == null) {
            File exportDir = new File(this.workDir, "prop");
            String propFileName = this.fileName + "." + "prop";
            this.owner.context.exportDefault(this.root, this.fromPath, propFileName, exportDir, -1);
            File propFile = new File(exportDir, propFileName);
            propFile.deleteOnExit();
            if (propFile.exists()) {
                LeadingSlashStripper loaded = new LeadingSlashStripper();
                loaded.load(propFile);
                this.cache = loaded;
            }

            FileUtils.delete(exportDir, (FileFilter) null);
        }

        return this.cache;
    }

    /**
     * Builds the inclusive sequence start..end, so (3, 5) gives [3, 4, 5]. When end is below start
     * the count is zero or negative, and null is returned instead of an empty array.
     */
    private int[] revisionRange(int start, int end) {
        int cnt = end - start + 1;
        if (cnt <= 0) {
            return null;
        } else {
            int[] arr = new int[cnt];
            int rev = start;
            for (int i = 0; i < cnt; i++) {
                arr[i] = rev;
                rev++;
            }
            return arr;
        }
    }

    /**
     * Reads the count stored under the local key "toPath/toName.vpp" in the remote prop store, or
     * returns 0 when no prop file could be exported.
     */
    public int countRevisions() {
        MergedRevisionStore loaded = this.loadPropertyFile();
        if (loaded != null) {
            return loaded.getValue(SlashPathUtils.join(this.toPath, (this.toName + ".vpp")));
        } else {
            return 0;
        }
    }

    /**
     * Unlike countRevisions, this exports the local file's ".prop" into workDir/prop2 on every
     * call without caching. It reads the last value recorded under the remote key
     * "fromPath/fileName.vpp" and returns 0 when the export yields no file.
     */
    public int countBranches() {
        int cnt = 0;
        File exportDir = new File(this.workDir, "prop2");
        String propFileName = this.toName + "." + "prop";
        this.owner.context.exportDefault(this.root, this.toPath, propFileName, exportDir, -1);
        File propFile = new File(exportDir, propFileName);
        propFile.deleteOnExit();
        if (propFile.exists()) {
            LeadingSlashStripper loaded = new LeadingSlashStripper();
            loaded.load(propFile);
            cnt = loaded.getLast(SlashPathUtils.join(this.fromPath, (this.fileName + ".vpp")));
        }
        FileUtils.delete(exportDir, (FileFilter) null);
        return cnt;
    }

    public int countTags() {
        return 1;
    }

    /**
     * Returns pos unless the server's diff count from toLabel to fromLabel is larger.
     */
    public int getRevisionAt(int pos) {
        int diff = this.owner.context.getClient().getDiffCount(this.root, this.toLabel, this.fromLabel);
        return Math.max(pos, diff);
    }

    /**
     * Takes the diff count in the opposite direction to getRevisionAt (fromLabel to toLabel) and
     * never returns less than 1.
     */
    public int countFiles() {
        int diffc = this.owner.context.getClient().getDiffCount(this.root, this.fromLabel, this.toLabel);
        return Math.max(1, diffc);
    }

    /**
     * Uses the same cached store and key as countRevisions but returns every stored value, or null
     * when no prop file exists.
     */
    public int[] listRevisionIds() {
        MergedRevisionStore loaded = this.loadPropertyFile();
        int[] arr;
        if (loaded != null) {
            arr = loaded.getValues(SlashPathUtils.join(this.toPath, (this.toName + ".vpp")));
        } else {
            arr = null;
        }
        return arr;
    }

    /**
     * Ranges from start up to the local file's client change count, so start 5 with a count of 7
     * gives [5, 6, 7]; null when the count is below start.
     */
    public int[] getBranchRevisions(int start) {
        int cl = this.owner.context.getClient().getClientChangeCount(this.root, SlashPathUtils.join(this.toPath, (this.toName + ".vpp")));
        return this.revisionRange(start, cl);
    }

    public int[] getBranchRange(int start, int end) {
        return this.revisionRange(start, end);
    }

    public int[] getRevisionRange(int start, int end) {
        return this.revisionRange(start, end);
    }

    /**
     * Exports revision rev from the remote depot path into workDir/o_rev and returns the expected
     * .vpp path inside it, or null when exportVpp reports failure.
     */
    public File getTagFile(int rev) {
        File file = new File(this.workDir, "o_" + rev);
        file.mkdirs();
        file.deleteOnExit();
        if (!this.owner.context.exportVpp(this.root, this.fromPath, this.toName, file, rev, null)) {
            return null;
        } else {
            return new File(file, this.toName + ".vpp");
        }
    }

    /**
     * Exports revision rev of the local depot path into workDir/b_rev, or returns null when
     * exportVpp reports failure.
     */
    public File getMetaFile(int rev) {
        File file = new File(this.workDir, "b_" + rev);
        file.mkdirs();
        file.deleteOnExit();
        if (!this.owner.context.exportVpp(this.root, this.toPath, this.toName, file, rev, null)) {
            return null;
        } else {
            return new File(file, this.toName + ".vpp");
        }
    }

    /**
     * Performs the same export as getMetaFile but into workDir/t_rev, so the two never write into
     * the same directory.
     */
    public File getDiffFile(int rev) {
        File file = new File(this.workDir, "t_" + rev);
        file.mkdirs();
        file.deleteOnExit();
        if (!this.owner.context.exportVpp(this.root, this.toPath, this.toName, file, rev, null)) {
            return null;
        } else {
            return new File(file, this.toName + ".vpp");
        }
    }

    /**
     * Exports a ".dif" for each revision into workDir/<rev> and appends the file and its revision
     * to files and result together, so equal indices in the two lists describe the same revision.
     * hdl may be null, and the return value is always null.
     */
    public String buildChangeset(int[] revs, List<File> files, List<Integer> result, ProgressHandle hdl) {
        int cnt = revs.length;
        if (hdl != null) {
            hdl.setMaximum(cnt);
        }
        for (int i = 0; i < cnt; i++) {
            int rev = revs[i];
            if (hdl != null) {
                hdl.setValue(i);
                hdl.setMessage("Checkout revision: " + rev);
            }
            File revisionDir = new File(this.workDir, "" + rev);
            revisionDir.mkdirs();
            revisionDir.deleteOnExit();
            this.owner.context.exportDif(this.root, this.toPath, this.toName, revisionDir, rev, null);
            File exportedFile = new File(revisionDir, this.toName + ".dif");
            exportedFile.deleteOnExit();
            files.add(exportedFile);
            result.add(new Integer(rev));
        }
        return null;
    }

    /**
     * Works like buildChangeset but exports ".mmh" files into the same workDir/<rev> directories
     * and records only the files.
     */
    public String buildSummary(int[] revs, List<File> files, ProgressHandle hdl) {
        int cnt = revs.length;
        if (hdl != null) {
            hdl.setMaximum(cnt);
        }
        for (int i = 0; i < cnt; i++) {
            int rev = revs[i];
            if (hdl != null) {
                hdl.setValue(i);
                hdl.setMessage("Checkout revision: " + rev);
            }
            File revisionDir = new File(this.workDir, "" + rev);
            revisionDir.mkdirs();
            revisionDir.deleteOnExit();
            this.owner.context.exportMmh(this.root, this.toPath, this.toName, revisionDir, rev, null);
            File exportedFile = new File(revisionDir, this.toName + ".mmh");
            exportedFile.deleteOnExit();
            files.add(exportedFile);
        }
        return null;
    }

    /**
     * Exports the remote file itself (fromPath, fileName) into workDir/<rev>, the directory that
     * buildChangeset and buildSummary also use for that revision.
     */
    public File getLogFile(int rev) {
        File file = new File(this.workDir, "" + rev);
        file.mkdirs();
        file.deleteOnExit();
        if (!this.owner.context.exportVpp(this.root, this.fromPath, this.fileName, file, rev, null)) {
            return null;
        } else {
            return new File(file, this.fileName + ".vpp");
        }
    }
}
