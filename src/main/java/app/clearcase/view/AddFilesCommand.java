/*
 * Adds or updates a batch of local files in one ClearCase directory and checks them all in with a
 * single comment. The target directory comes from the selection, which must be a BranchInfo. If
 * that directory is already an element, it is updated first. Each file is then copied in: files
 * that already exist are checked out first, and new ones are made into elements. One checkin
 * covers every copied path, and the returned ResultFlag is either enabled or carries the cleartool
 * error as its reason.
 */
package app.clearcase.view;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.db.FileUtils;
import app.db.SlashPathUtils;
import app.location.BranchInfo;
import app.model8.FileSelection;
import app.model8.ResultFlag;

public class AddFilesCommand {

    private final ClearCaseProvider provider;

    public AddFilesCommand(ClearCaseProvider provider) {
        this.provider = provider;
    }

    public ResultFlag addFiles(
            FileSelection selection,
            File[] files,
            String comment
    ) {
        BranchInfo branchRef = (BranchInfo) selection;
        String dir = branchRef.getBranchPath();
        String folder = branchRef.getBranchUrl();
        VersionControl cleartool = provider.getSession();
        ResultFlag result = new ResultFlag();

        // The refresher is reset before any work, so this happens even when files is null or a
        // later step fails.
        provider.getRefresher().reset();

        // A null file array does no cleartool work and still returns an enabled flag.
        if (files != null) {
            // Only a directory that is already an element gets updated; a failed update ends the
            // call before any file is copied.
            if (cleartool.isElement(dir, folder, null, -1, null)) {
                OperationResult res = cleartool.update(dir, folder, true, null);
                if (!res.isSuccess()) {
                    return applyFailure(result, res);
                }
            }

            File directory = new File(dir, folder);

            // fileAdd records whether the directory existed before this call. If the directory had
            // to be created here, every file in it is new.
            boolean fileAdd = directory.exists();
            if (!fileAdd) {
                directory.mkdirs();
            }

            List addFiles = new ArrayList();
            for (File file : files) {
                String name = file.getName();
                File dest = new File(directory, name);
                String url = SlashPathUtils.join(folder, name);

                boolean check = false;

                // check selects makeElements: it is true for a new directory or for a file that is
                // not yet present. An existing file is checked out instead, so it can be
                // overwritten and later checked in.
                if (!fileAdd) {
                    check = true;
                } else {
                    if (!dest.exists()) {
                        check = true;
                    } else {
                        OperationResult checkout = cleartool.checkoutFile(dir, url);
                        if (!checkout.isSuccess()) {
                            return applyFailure(result, checkout);
                        }
                    }
                }

                // The copy happens after any checkout and before makeElements, so new elements are
                // created from the copied content.
                FileUtils.copyFile(file, dest);

                if (check) {
                    cleartool.makeElements(dir, new String[]{url}, false, null);
                }
                // Paths are relative to dir; for example, folder "lib" and file "a.jar" give
                // "lib/a.jar", and these names are handed to checkin.
                addFiles.add(url);
            }

            OperationResult checkIn = cleartool.checkin(
                    dir, (String[]) addFiles.toArray(new String[addFiles.size()]),
                    comment
            );

            if (checkIn.isSuccess()) {
                result.setEnabled(true);
            } else {
                return applyFailure(result, checkIn);
            }
        } else {
            result.setEnabled(true);
        }

        return result;
    }

    /**
     * Only the reason is set here; setEnabled is not called, unlike the success paths.
     */
    private ResultFlag applyFailure(ResultFlag result, OperationResult res) {
        String error = res.getError();
        result.setReason(error);
        return result;
    }

}
