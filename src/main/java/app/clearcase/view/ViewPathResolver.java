package app.clearcase.view;

import java.io.File;

import app.location.BranchRef;
import app.location.RepoRoot;
import app.i18n.LanguageManager;
import app.model8.ConnectionParam;
import app.model8.ModuleChange;

/**
 * Checks the view directory and cleartool command in a BranchRef, and asks the user for input when
 * either one is unusable.
 */
public class ViewPathResolver {

    public ModuleChange resolveViewPath(BranchRef branchRef) {

        // Returns an option prompt when the directory is missing. Otherwise it returns a resolved
        // label, or falls back to the raw directory as a source.
        String viewDir = branchRef.getBranch();
        boolean option = true;

        // step 1: check that the view path in branchRef is an existing directory.
        if (viewDir == null || viewDir.trim().equals("")) {
            option = false;
        } else {
            File f = new File(viewDir);
            option = f.exists() && f.isDirectory();
        }
        if (!option) {
            // Ask for view directory
            LanguageManager lManager = LanguageManager.getInstance();
            return ModuleChange.ofOption(branchRef,
                    lManager.translate("Please input directory for view path."), ConnectionParam.clearcase_ViewPath);
        }

        // step 2: make sure branchRef has a tag, falling back to the located cleartool
        String cmd = branchRef.getTag();
        if (cmd == null || cmd.trim().equals("")) {
            // Writes the located cleartool back into branchRef, so later calls reuse it instead of
            // locating it again.
            cmd = ClearCaseProvider.locateCleartool();
            branchRef.setTag(cmd);
        }

        // step 3: resolve the view path
        VersionControl lSession = new VersionControl(cmd);
        String viewPath = lSession.resolvePath(viewDir);
        if (viewPath != null) {
            return ModuleChange.ofLabel(branchRef, viewPath);
        } else {
            // the path could not be resolved; use the directory as given
            RepoRoot repoLocation = new RepoRoot(viewDir);
            return ModuleChange.ofSource(branchRef, repoLocation);
        }
    }
}
