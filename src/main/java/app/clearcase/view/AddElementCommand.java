/*
 * Registers a new model file as a ClearCase element. The given file is copied into the view as a
 * .vpp element, and an empty companion .dif file is created beside it. cleartool then makes both
 * elements with the comment from the ConnectionConfig. The directory, name and comment come from
 * that config, the view root from its RepoRoot, and the session and view name from
 * ClearCaseProvider. A failure returns a ChangeItem that carries only a note; success returns a
 * selected ChangeItem pointing at the new element.
 */
package app.clearcase.view;

import java.io.File;
import java.io.FileOutputStream;

import app.db.FileUtils;
import app.db.SlashPathUtils;
import app.location.RepoFile;
import app.location.RepoRoot;
import app.model8.ChangeItem;
import app.model8.ConnectionConfig;
import app.util.Logger;

public class AddElementCommand  {

    private final ClearCaseProvider provider;

    public AddElementCommand(ClearCaseProvider provider) {
        this.provider = provider;
    }

    public ChangeItem addElement(ConnectionConfig config, File newFile) {
        RepoRoot root = (RepoRoot)config.getRoot();

        String relView = root.getPath();

        String dir = config.getDirectory();
        String name = config.getName();

        String comment = config.getComment();

        // elementName and difPath are relative to the view root and are what makeElements
        // receives; borland and difFile are the absolute on-disk locations under relView. For
        // example, dir "models" and name "plan" give "models/plan.vpp" and "models/plan.dif".
        String elementName = SlashPathUtils.join(dir, name + ".vpp");
        String relPath = SlashPathUtils.join(dir, name);
        String difPath = relPath + ".dif";
        String borland = SlashPathUtils.join(relView, elementName);
        File borlandFile = new File(borland);
        File difFile = new File(SlashPathUtils.join(relView, difPath));

        VersionControl cleartool = provider.getSession();
        String viewDir = provider.getViewName();
        try {
            // An existing .vpp stops the add before anything is copied, so an existing file in the
            // view is never overwritten.
            if (borlandFile.exists()) {
                return errorResult("File already exist: " + borland);
            }

            // Parent directories are created first so that both the copy and the empty .dif write
            // have a place to land.
            borlandFile.getParentFile().mkdirs();
            FileUtils.copyFile(newFile, borlandFile);
            // Opening and closing the stream creates the .dif as a zero-byte file, so it exists on
            // disk when makeElements registers it.
            new FileOutputStream(difFile).close();

            OperationResult res = cleartool.makeElements(
                    viewDir, new String[] { elementName, difPath },
                    true, comment
            );
            if (!res.isSuccess()) {
                return errorResult(res.getError());
            }
        } catch (Exception ex) {
            Logger.logException(ex);
            return errorResult(ex.getMessage());
        }

        // This point is reached only after makeElements succeeds; the entry uses the relative
        // elementName under the same root.
        ChangeItem result = new ChangeItem();
        result.setSelected(true);
        result.setEntry(new RepoFile(root, elementName));

        return result;
    }

    /**
     * Error results get only a note; unlike the success path they have no entry and are not marked
     * selected.
     */
    private ChangeItem errorResult(String message) {
        ChangeItem result = new ChangeItem();
        result.setNote(message);
        return result;
    }

}
