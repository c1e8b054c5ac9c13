/*
 * Copies local files into one subdirectory of a ClearCase view and checks them all in as one
 * commit. runRenamePattern stores the request as the target selection before delegating, and
 * processFiles reads that selection, so it depends on runRenamePattern having run first.
 * processFiles checks out the directory when isUpToDate returns true. It then copies each file in,
 * adding new names as elements and checking out existing ones, and checks in every path together.
 */
package clearcase;

import app.checkin.serial.ResultInfo;
import app.checkin.serial.SyncPatternRequest;
import app.commit.RenamePatternProcessor;
import app.tree5.FileUtils;
import app.util.PathUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DirectoryAddHandler extends RenamePatternProcessor {

    private final ClearCaseVcs context;

    /**
     * Set by runRenamePattern and read by processFiles. It is null before the first call.
     */
    private ClearCaseSelection directory;

    public DirectoryAddHandler(ClearCaseVcs context) {
        this.context = context;
    }

    @Override
    public ResultInfo runRenamePattern(SyncPatternRequest request, final String commitMessage) {
        directory = (ClearCaseSelection) request;
        return super.runRenamePattern(request, commitMessage);
    }

    /**
     * The update handler's timeout is restarted first; a null file array then reports success
     * without running any cleartool command.
     */
    @Override
    protected ResultInfo processFiles(File[] files, String message) {
        String vRoot = directory.getDirectory2();
        String sub = directory.getFileName();

        CleartoolRunner cr = context.getViewSettings();
        ResultInfo result = new ResultInfo();

        context.getUpdateHandler().disconnect();

        if (files == null) {
            result.setSuccess(true);
            return result;
        }

        // When this reports true, the directory is checked out before files are added to it. A
        // failed checkout returns its error at once.
        boolean newFolder = cr.isUpToDate(vRoot, sub, null, -1, null);
        if (newFolder) {
            CommandResult cmdResult = cr.checkoutDirectory(vRoot, sub, true, null);
            if (!cmdResult.isSuccess()) {
                return applyFailure(result, cmdResult);
            }
        }

        File subDirectory = new File(vRoot, sub);
        boolean subExists = subDirectory.exists();
        if (!subExists) subDirectory.mkdirs();

        List<String> toCheck = new ArrayList<String>();

        for (File file : files) {
            String name = file.getName();
            File target = new File(subDirectory, name);
            String path = PathUtils.join(sub, name);

            boolean newId = false;
            // If the subdirectory had to be created, every file in it is new and is added as an
            // element rather than checked out.
            if (!subExists) {
                newId = true;
            } else {
                if (!target.exists()) {
                    newId = true;
                } else {
                    // Existing files are checked out before the copy below overwrites them.
                    cr.checkoutElement(vRoot, path);
                }
            }

            FileUtils.copyFile(file, target);
            if (newId) {
                cr.addFiles(vRoot, new String[]{path}, false, null);
            }

            toCheck.add(path);

        }
        // A single check-in covers every copied path and uses the given message as its comment.
        CommandResult cmdResult = cr.checkinFiles(vRoot, toCheck.toArray(new String[toCheck.size()]), message);
        if (!cmdResult.isSuccess()) {
            return applyFailure(result, cmdResult);
        }
        result.setSuccess(true);
        return result;
    }

    /**
     * Success is left unset, so the result reports failure and carries the command's error text.
     */
    private ResultInfo applyFailure(ResultInfo result, CommandResult cmdResult) {
        result.setErrorMessage(cmdResult.getErrorMessage());
        return result;
    }
}
