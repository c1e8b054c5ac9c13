/*
 * Turns one ClearCase element into a local file by way of a snapshot view, and reports the result
 * in a NamedItem: on success its index holds the version number, otherwise it carries an error
 * message. The ClearCaseVcs context supplies the cleartool runner, the view directory for the
 * local path and the file inside that view. The element supplies its path, branches and view tag,
 * and it receives the new tag when a view is created here. The view must exist before its config
 * spec is set, and the spec must be set before the file can be found inside the view.
 */
package clearcase;

import java.awt.Component;
import java.io.File;
import java.io.FileFilter;

import javax.swing.JOptionPane;

import app.branch.ProgressHandler;
import app.tree5.FileUtils;
import app.util.PathUtils;
import app.vcs.model.NamedItem;

/**
 * Handles the UI-facing flow for checking out a ClearCase element into
 * a project. When the element has no view tag yet, the user is asked for
 * one and a snapshot view is created; then the view's config spec is set
 * and the element is copied from the view to the local path.
 */
public class CheckoutHelper {
    private final ClearCaseVcs context;

    public CheckoutHelper(ClearCaseVcs context) {
        this.context = context;
    }

    /**
     * Returns an outcome with neither success nor an error message when the user cancels the tag
     * dialog or enters only blanks. A latestVersion above zero becomes the index; zero or less
     * makes the method read the version back from the view instead.
     */
    public NamedItem checkoutView(ClearCaseElement element, String path, int latestVersion, ProgressHandler progressHandler) {
        NamedItem outcome = new NamedItem();
        CleartoolRunner runner = context.getViewSettings();
        String elementPath = element.getElementPath();
        // Drops the last three characters so that two sibling paths share the element's stem. For
        // example, "dir/model.abc" gives "dir/model.", and from that "dir/model.mmh" and
        // "dir/model.dif"; a path shorter than three characters throws.
        String basePath = elementPath.substring(0, elementPath.length() - 3);
        String mmhPath = basePath + "mmh";
        String difPath = basePath + "dif";
        // The load rule names the element's parent directory, which also holds both siblings
        // because they share the element's stem.
        String loadPath = PathUtils.parentPath(elementPath);
        File localPath = new File(path);
        File viewDirectory = context.getViewDirectory(localPath);
        String viewDirectoryPath = viewDirectory.getAbsolutePath();
        String viewTag = element.getViewTag();
        if (viewTag == null || "".equals(viewTag.trim())) {
            Component component;
            // The dialog is anchored to the progress UI when there is one, else to the
            // application's parent component.
            if (progressHandler != null) {
                component = progressHandler.getComponent();
            } else {
                component = context.getContext().getParentComponent();
            }
            String branch = element.getPreferredBranch();
            if (branch == null || "".equals(branch)) {
                branch = "main";
            }
            // The suggested tag joins user name, element base name and branch with underscores:
            // user "user", base "model" and no preferred branch give "user_model_main".
            String suggestedViewTag = System.getProperty("user.name") + "_" + element.getElementBaseName() + "_" + branch;
            String enteredTag = JOptionPane.showInputDialog(component, "View tag:", suggestedViewTag);
            if (enteredTag != null && !enteredTag.trim().equals("")) {
                viewTag = enteredTag.trim();
                // Parent directories are created and any previous content at the view path is
                // deleted before mkview runs, so the new view starts from an empty location.
                viewDirectory.getParentFile().mkdirs();
                FileUtils.deleteRecursively(new File(viewDirectoryPath), (FileFilter) null);
                CommandResult createResult = runner.createView(viewDirectoryPath, viewTag);
                if (!createResult.isSuccess()) {
                    outcome.setErrorMessage(createResult.getMessage());
                    return outcome;
                }
                // The tag is stored only after mkview succeeds, so a failed creation leaves the
                // element untagged and the next call prompts again.
                element.setViewTag(viewTag);
            } else {
                return outcome;
            }
        }
        String viewBranch = element.getBranch();
        ConfigSpecBuilder builder = new ConfigSpecBuilder();
        // The element and both siblings get a version rule built from the same branch and
        // latestVersion.
        builder.addVersionLine(elementPath, viewBranch, latestVersion);
        builder.addVersionLine(mmhPath, viewBranch, latestVersion);
        builder.addVersionLine(difPath, viewBranch, latestVersion);
        builder.addLatestLines(viewBranch);
        builder.addLoadLine(loadPath);
        // The runner writes the spec text to a temporary file and applies it to this view
        // directory; on failure, the command's stderr becomes the outcome's error.
        CommandResult configResult = runner.setConfigSpec(viewDirectoryPath, builder.build());
        if (!configResult.isSuccess()) {
            outcome.setErrorMessage(configResult.getMessage());
        } else {
            File viewFile = context.getViewFileFor(localPath, elementPath);
            // A file missing from the view after the spec was set is reported with this fixed
            // message.
            if (!viewFile.exists()) {
                outcome.setErrorMessage("Check out failed");
            } else {
                FileUtils.copyFile(viewFile, localPath);
                int versionNumber;
                if (latestVersion > 0) {
                    versionNumber = latestVersion;
                } else {
                    // Reads the loaded version from the view's extended name; the index is -1 when
                    // it cannot be parsed.
                    versionNumber = runner.getVersionNumber(viewDirectoryPath, elementPath);
                }
                outcome.setIndex(versionNumber);
                outcome.setSuccess(true);
            }
        }
        return outcome;
    }
}
