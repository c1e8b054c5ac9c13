/*
 * Supplies revision numbers and exported files for a merge between a base and a target RepoFile,
 * through the RevisionStore interface. Exports go through the MergeHandler's provider into a temp
 * directory created in the constructor. Each export lands in a subfolder named by revision,
 * prefixed per kind, and is marked deleteOnExit. The target's merged-revision data is exported
 * once to a temporary "prop" file and cached in versionInfo for countRevisions and
 * listRevisionIds. countBranches instead exports the base's prop file on every call. Number ranges
 * come from buildRange and include both ends.
 */
package app.clearcase.view;

import java.io.File;
import java.io.IOException;
import java.util.List;

import app.db.FileUtils;
import app.location.MergedRevisionUrls;
import app.location.RepoFile;
import app.model8.MergedRevisionStore;
import app.model8.RevisionInfo;
import app.sync2.RevisionStore;
import app.util.Logger;
import teamwork.ui.ProgressHandle;
import teamwork.ui.ProjectItem;

class RevisionSource implements RevisionStore {

    private RepoFile baseRevision;
    private RepoFile targetRevision;
    private VersionControl server;
    /**
     * Root for every per-revision export folder; created once in the constructor.
     */
    private File tempDir;
    /**
     * Filled lazily by loadVersionInfo. It stays null when the export writes no file, so the next
     * call tries the export again.
     */
    private MergedRevisionStore versionInfo;
    private String viewPath;
    private String fileName;
    final MergeHandler context;

    public RevisionSource(MergeHandler context, ProjectItem base, ProjectItem target, RevisionInfo targetRevInfo) {
        this.context = context;
        RepoFile b = (RepoFile) base;
        RepoFile t = (RepoFile) target;
        this.baseRevision = b;
        this.targetRevision = t;
        this.server = context.context.getSession();

        this.tempDir = FileUtils.createTempFile("vptwcc_mp");

        this.viewPath = context.context.getViewPath(t);
        this.fileName = t.getPath();

    }

    /**
     * createTempFile reserves a unique name, and the file is then deleted so that success can be
     * judged by whether exportVersion recreated it. An IOException is logged and leaves the cache
     * null. The finally block removes the temp file in every case.
     */
    private MergedRevisionStore loadVersionInfo() {
        if (this.versionInfo == null) {
            File mu = null;
            try {
                mu = File.createTempFile("vptwcc_mp", "prop");
                mu.delete();
                context.context.exportVersion(this.targetRevision, mu, null, "prop", -1);
                if (mu.exists()) {
                    MergedRevisionStore versionInfo = new MergedRevisionUrls();
                    versionInfo.load(mu);
                    this.versionInfo = versionInfo;
                }
            } catch (IOException ex) {
                Logger.log(ex);
            } finally {
                if (mu != null) {
                    mu.delete();
                }
            }
        }

        return this.versionInfo;
    }

    /**
     * Inclusive range: start 3 and end 5 give {3,4,5}. When end is below start the result is null,
     * not an empty array.
     */
    private int[] buildRange(int start, int end) {
        int length = end - start + 1;
        if (length <= 0) {
            return null;
        }
        int[] result = new int[length];
        int seed = start;
        for (int i = 0; i < length; i++) {
            result[i] = seed++;
        }
        return result;
    }

    @Override
    public int[] getBranchRevisions(int range) {
        int serverRevision = server.getServerRevision(baseRevision);
        return buildRange(range, serverRevision);
    }

    @Override
    public int[] getBranchRange(int start, int end) {
        return buildRange(start, end);
    }

    @Override
    public int[] getRevisionRange(int start, int end) {
        return buildRange(start, end);
    }

    /**
     * Looks up the target's URL in the base's exported prop data. It returns 0 if no file was
     * written or an IOException occurred.
     */
    @Override
    public int countBranches() {
        File mu = null;
        int revisionForUrl = 0;
        try {
            mu = File.createTempFile("vpcc_m", "prop");
            mu.delete();
            mu = exportToFile(mu, "prop", -1);
            if (mu != null && mu.exists()) {
                MergedRevisionStore versionInfo = new MergedRevisionUrls();
                versionInfo.load(mu);

                String urlOf = MergedRevisionUrls.urlOf(this.targetRevision);
                revisionForUrl = versionInfo.getRevisionForUrl(urlOf);
            }
        } catch (IOException ex) {
            Logger.log(ex);
        } finally {
            if (mu != null) {
                mu.delete();
            }
        }
        return revisionForUrl;
    }

    @Override
    public int countRevisions() {
        // Returns 0 when no merged-revision data could be loaded.
        MergedRevisionStore versionInfo = loadVersionInfo();
        if (versionInfo != null) {
            String urlOf = MergedRevisionUrls.urlOf(this.baseRevision);
            return versionInfo.getLastRevisionForUrl(urlOf);
        }
        return 0;
    }

    /**
     * Exports the target at the given counter as project.vpp into a folder named only by the
     * number. buildChangeset and buildSummary use the same folder for that number. Only the folder
     * is marked deleteOnExit, not the file.
     */
    public File getLogFile(int counter) {
        File sss = new File(tempDir, "" + counter);
        sss.mkdirs();
        sss.deleteOnExit();

        File logFile = new File(sss, "project.vpp");
        context.context.exportTo(this.targetRevision,logFile, "vpp", counter);

        return logFile;
    }

    @Override
    public int countFiles() {
        int length = server.countRevisionsBetween(viewPath, fileName, this.targetRevision, this.baseRevision);
        // Never below 1, even when the server reports zero or a negative count.
        return Math.max(1, length);
    }

    @Override
    public int[] listRevisionIds() {
        MergedRevisionStore info = loadVersionInfo();
        if (info != null) {
            String url = MergedRevisionUrls.urlOf(this.baseRevision);
            return info.getRevisionsForUrl(url);
        }
        return null;
    }

    /**
     * For each id, it deletes any older copy and exports the base's dif into
     * tempDir/<id>/<id>.dif. It then appends the file and the id to the caller's lists in step, so
     * both lists stay aligned. exportToFile hands back its argument, so the file is added whether
     * or not the export wrote it. Always returns null.
     */
    @Override
    public String buildChangeset(int[] revisionIds, List<File> files, List<Integer> revisionList, ProgressHandle bar) {

        int count = revisionIds.length;
        if (bar != null) {
            bar.setMaximum(count);
        }

        for (int i = 0; i < count; i++) {
            int key = revisionIds[i];
            if (bar != null) {
                bar.setValue(i);
                bar.setMessage("Checkout revision: " + key);
            }
            File sss = new File(tempDir, "" + key);
            sss.mkdirs();
            sss.deleteOnExit();
            File relPath = new File(sss, "" + key + ".dif");

            relPath.delete();
            File outputFile = exportToFile(relPath, "dif", key);
            if (outputFile != null) {
                outputFile.deleteOnExit();
            }
            files.add(outputFile);
            revisionList.add(new Integer(key));
        }

        return null;
    }

    @Override
    public String buildSummary(int[] revisionIds, List<File> files, ProgressHandle bar) {

        int count = revisionIds.length;

        if (bar != null) {
            bar.setMaximum(count);
        }

        for (int i = 0; i < count; i++) {
            int key = revisionIds[i];
            if (bar != null) {
                bar.setValue(i);
                bar.setMessage("Checkout revision: " + key);
            }
            File sss = new File(tempDir, "" + key);
            sss.mkdirs();
            sss.deleteOnExit();

            File relPath = new File(sss, "" + key + ".mmh");

            relPath.delete();
            File outputFile = exportToFile(relPath, "mmh", key);
            if (outputFile != null) {
                outputFile.deleteOnExit();
            }
            files.add(outputFile);
        }

        return null;

    }

    private File exportToFile(File relPath, String extension, int versionNumber) {

        context.context.exportVersion(baseRevision, relPath, null, extension, versionNumber);

        return relPath;
    }

    /**
     * Exports the target at the revision into an "o_" folder. The file is marked deleteOnExit only
     * when the export reports success, and the File is returned either way.
     */
    @Override
    public File getTagFile(int revision) {

        File sss = new File(tempDir, "o_" + revision);
        sss.mkdirs();
        sss.deleteOnExit();

        File of = new File(sss, "project.vpp");
        boolean exported = context.context.exportTo(this.targetRevision,of, "vpp", revision);
        if (exported) {
            of.deleteOnExit();
        }

        return of;
    }

    /**
     * Like getTagFile, but exports the base revision into a "b_" folder.
     */
    @Override
    public File getMetaFile(int revision) {

        File sss = new File(tempDir, "b_" + revision);
        sss.mkdirs();
        sss.deleteOnExit();

        File of = new File(sss, "project.vpp");
        boolean exported = context.context.exportTo(this.baseRevision,of, "vpp", revision);
        if (exported) {
            of.deleteOnExit();
        }

        return of;
    }

    /**
     * Also exports the base revision, but into a "t_" folder so it does not overwrite
     * getMetaFile's copy of the same revision.
     */
    @Override
    public File getDiffFile(int revision) {

        File sss = new File(tempDir, "t_" + revision);
        sss.mkdirs();
        sss.deleteOnExit();

        File of = new File(sss, "project.vpp");
        boolean exported = context.context.exportTo(this.baseRevision,of, "vpp", revision);
        if (exported) {
            of.deleteOnExit();
        }

        return of;
    }

    /**
     * Returns the larger of the index and the server's count from base to target. The arguments
     * run in the reverse order to countFiles.
     */
    @Override
    public int getRevisionAt(int index) {
        int countRevisionsBetween = server.countRevisionsBetween(viewPath, fileName, this.baseRevision, this.targetRevision);
        int left = index;
        int right = countRevisionsBetween;
        return Math.max(left, right);
    }

    @Override
    public int countTags() {
        return 1;
    }

}
