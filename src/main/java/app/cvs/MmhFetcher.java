/*
 * Exports a branch module's .mmh check-in log, alone or together with its .vpp file, from CVS. The
 * tag comes from CvsTagNames.buildTag, which combines the branch tag and a revision number.
 */
package app.cvs;

import java.io.File;

import app.commit.CheckinLogReader;

public class MmhFetcher extends CheckinLogReader {
    private final CvsProvider context;

    public MmhFetcher(CvsProvider context) {
        this.context = context;
    }

    @Override
    protected File getCheckinLogFile(app.vcs.model.RemoteItem item, File dir, int revision) {
        BranchItem branch = (BranchItem) item;
        ModuleLocation info = branch.getInfo();
        String name = branch.getDisplayName();
        // The export result is ignored and the expected path is returned either way, so callers
        // must check that the file exists.
        checkoutMmh(info.getRepository(), info.getDirectory(), name, dir, branch.getSubtitle(), revision);
        return new File(dir, name + ".mmh");
    }

    public boolean checkoutMmh(CvsRoot root, String dirName, String fileName, File dir, String tag, int revision) {
        return this.context.getClient().exportFiles(root, new String[]{
                dirName + "/" + fileName + ".mmh"
        }, dir, CvsTagNames.buildTag(tag, revision));
    }

    public boolean checkoutVppAndMmh(CvsRoot root, String dirName, String fileName, File dir, String tag, int revision) {
        // Both files are requested in a single export call, with paths relative to the module
        // directory.
        return this.context.getClient().exportFiles(root, new String[]{
                dirName + "/" + fileName + ".vpp", dirName + "/" + fileName + ".mmh"
        }, dir, CvsTagNames.buildTag(tag, revision));
    }
}
