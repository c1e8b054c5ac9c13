/*
 * Plans bringing a local project up to the server's latest revision by downloading the patch files
 * in between into a temp directory, and returns them in a CleanupTask. When forceDownload is set
 * and an output file is given, the current revision is exported there first. Equal revisions
 * finish at once, and a server revision below the local one is an error. Otherwise a dif and an
 * mmh are exported for each later revision.
 */
package app.clearcase.view;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.db.FileUtils;
import app.db.PatchVersion;
import app.db.VppPatcher;
import app.location.RepoFile;
import app.model8.CleanupTask;
import app.util.Logger;

public class UpdatePlanner {

    private final ClearCaseProvider context;

    public UpdatePlanner(ClearCaseProvider provider) {
        this.context = provider;
    }

    public CleanupTask planUpdate(RepoFile project, boolean forceDownload, File output) {
        CleanupTask task = new CleanupTask();
        VersionControl server = context.getSession();
        int current = project.getRevisionNumber();
        int last = server.getServerRevision(project);

        // Set before any outcome is decided, so failed and no-op tasks still carry the server
        // revision.
        task.setCount(last);

        if (forceDownload && output != null) {
            context.exportVersion(project, output, null, "vpp", current);
            if (!output.exists()) {
                String message = "Cannot export revision " + current;
                Logger.error(message);
                task.setErrorMessage(message);
                return task;
            }
        }

        if (last == current) {
            Logger.log("same version , no need update , lLastVersion " + last);
            task.setRecursive(true);
            task.setDone(true);
            return task;
        }

        if (last < current) {
            String message = "Wrong Version : Server version " + last + " < project version " + current + ".";
            Logger.error(message);
            task.setErrorMessage(message);
            return task;
        }

        File temp = FileUtils.createTempFile("vptwcc");
        task.setTempFile(temp);

        // Example: current 3 and last 6 give an array of 3 holding {4,5,6}; each revision is
        // stored at index i-(current+1).
        int[] intArr = new int[last - current];
        List<File> difs = new ArrayList<File>();
        List<File> mmhs = new ArrayList<File>();
        for (int i = current + 1; i <= last; i++) {
            intArr[i - (current + 1)] = i;
            int rev = i;
            File dif = new File(temp, project.getProjectName() + "_" + rev + ".dif");
            int j = 0;
            boolean ok = false;
            // Each dif export is tried up to three times, until its header reads as
            // VERSION_10_RIGHT or VERSION_9. After the third failure the task ends with an error,
            // and the files gathered so far are not attached.
            while (!ok && j < 3) {
                context.exportVersion(project, dif, null, "dif", rev);
                PatchVersion pv = VppPatcher.readPatchVersion(dif);
                ok = pv == PatchVersion.VERSION_10_RIGHT || pv == PatchVersion.VERSION_9;
                j++;
            }
            if (!ok) {
                // giving up
                task.setErrorMessage("Dif file MD5 checksum failed, revision " + rev);
                return task;
            }
            difs.add(dif);
            // mmh 
            File mmh = new File(temp, project.getProjectName() + "_" + rev + ".mmh");
            context.exportVersion(project, mmh, null, "mmh", rev);
            // A missing mmh adds a null placeholder, so target files stay index-aligned with
            // source files and indices.
            if (mmh.exists()) {
                mmhs.add(mmh);
            } else {
                mmhs.add(null);
            }
        }

        task.setDone(true);
        task.setIndices(intArr);
        List<File> sourceFiles = difs;
        task.setSourceFiles(sourceFiles.toArray(new File[sourceFiles.size()]));
        List<File> targetFiles = mmhs;
        task.setTargetFiles(targetFiles.toArray(new File[targetFiles.size()]));

        return task;

    }

}
