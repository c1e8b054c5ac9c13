/*
 * Pulls design pattern files from the fixed repository folder "vp_design_pattern_repo". When the
 * folder lists no ".pat" entries, the result is simply marked complete. Otherwise the temporary
 * location's file status is checked first: a reported status means another user is syncing, and
 * their name goes into the error message. Without a status, the folder is checked out, the ".pat"
 * files found there are attached, and the refresher is run on the location. The result is always
 * marked hidden.
 */
package app.cvs2;

import java.io.File;

import app.db.FileUtils;
import app.i18n.LanguageManager;
import app.model8.FileSelection;
import app.model8.VersionInfo;
import app.sync2.PatFileFilter;
import app.sync2.PatternSynchronizer;
import v.merge.RepositoryPath;

public class PatternSyncTask {

    private final CvsProvider services;

    public PatternSyncTask(CvsProvider services) {
        this.services = services;
    }

    public FileSelection syncPatterns() {
        FileSelection result = new FileSelection();
        result.setHidden(true);
        // The temporary path serves as the checkout destination and is later listed as a
        // directory.
        File patFile = FileUtils.createTempFile("vpcvssyncpat");
        patFile.deleteOnExit();
        result.setSourceFile(patFile);
        CvsRoot repository = this.services.getRepository();
        String relativePath = "vp_design_pattern_repo";
        boolean doCheckout = false;
        String[] all = this.services.getClient().list(repository, relativePath);
        if (all != null) {
            for (String s : all) {
                // One ".pat" entry, matched case-insensitively, is enough to trigger the checkout.
                if (!CvsProvider.extractModuleName(s).toLowerCase().endsWith(".pat")) continue;
                doCheckout = true;
                break;
            }
        }
        if (doCheckout) {
            String name;
            VersionInfo info = this.services.getFileStatus(repository, patFile);
            if (info != null) {
                name = info.getAuthor();
                result.setErrorMessage(PatternSynchronizer.getSyncingMessage(name));
            } else {
                boolean success = this.services.addFileWithTag(repository, relativePath, patFile, null);
                if (!success) {
                    result.setErrorMessage(LanguageManager.getInstance().translate("CVS checkout failed."));
                } else {
                    File[] all2 = patFile.listFiles(new PatFileFilter());
                    if (all2 != null && all2.length > 0) {
                        result.setFiles(all2);
                    }
                    result.setComplete(true);
                    ((CvsLockTask) this.services.getRefresher()).execute(new RepositoryPath(repository), patFile);
                }
            }
        } else {
            result.setComplete(true);
        }
        return result;
    }

}
