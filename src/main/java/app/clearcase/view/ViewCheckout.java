/*
 * Sets up a view for a repository file, copies the checked-out file to a local path, and reports
 * the outcome in a ListItem2. If the source has no view title, the user is asked for a view tag,
 * the old view directory is deleted, and a new view is created. Next a config spec is applied:
 * rules for the file and its .dif at the given revision, a main branch rule, and a load rule for
 * the parent directory. The revision taken becomes the item's order.
 */
package app.clearcase.view;

import java.awt.Component;
import java.io.File;
import java.io.FileFilter;

import app.db.FileUtils;
import app.db.SlashPathUtils;
import app.dialog.Dialogs;
import app.location.RepoFile;
import app.model8.ListItem2;
import app.util.Logger;
import teamwork.ui.ProgressHandle;

public class ViewCheckout {

    private final ClearCaseProvider context;

    public ViewCheckout(ClearCaseProvider provider) {
        this.context = provider;
    }

    public ListItem2 checkoutView(RepoFile source, String sourcePath, int serverRevision, ProgressHandle progress) {

        ListItem2 moi = new ListItem2();

        String errorString;

        VersionControl server = context.getSession();

        String fileName = source.getPath();
        String branchName = fileName.substring(0, fileName.length() - 3);
        String difName = branchName + "dif";
        String parentDir = SlashPathUtils.parentPath(fileName);
        File sourceFile = new File(sourcePath);
        File viewDir = context.getWorkingDir(sourceFile);
        String viewPath = viewDir.getAbsolutePath();
        String viewName = source.getTitle();

        // A null or blank title is treated as having no view yet. The suggested tag is the user
        // name, project name and category, and "main" is used when the category is empty.
        if (viewName == null || "".equals(viewName.trim())) {
            Component parent = (progress != null) ? progress.getComponent() : context.getParentComponent();
            String tag = source.getCategory();
            if (tag == null || "".equals(tag)) {
                tag = "main";
            }
            viewName = System.getProperty("user.name") + "_" + source.getProjectName() + "_" + tag;

            // wait until the dialog parent is visible
            int c = 0;
            while (!parent.isShowing() && c < 10) {
                c++;
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ex) {
                    Logger.log(ex);
                }
            }

            String input = Dialogs.askText(parent, "View tag:", viewName);

            // A cancelled or empty answer returns the item with no error message and without
            // marking it done.
            if (input == null || input.trim().equals("")) {
                return moi;
            }

            viewName = input.trim();

            // Any existing directory at the view path is deleted before createView. The title is
            // stored only when the view is created.
            viewDir.getParentFile().mkdirs();
            FileUtils.delete(new File(viewPath), (FileFilter) null);
            OperationResult req2 = server.createView(viewPath, viewName);
            if (!req2.isOk()) {
                errorString = req2.getMessage();
                moi.setErrorMessage(errorString);
                return moi;
            } else {
                source.setTitle(viewName);
            }
        }

        String branchLabel = source.getFilePath();

        // prepare and apply config spec 
        ConfigSpec configSpec = new ConfigSpec();
        configSpec.addElementRule(fileName, branchLabel, serverRevision);
        configSpec.addElementRule(difName, branchLabel, serverRevision);
        configSpec.addMainRule(branchLabel);
        configSpec.addLoadRule(parentDir);

        String specString = configSpec.toConfigSpec();
        OperationResult req3 = server.applyConfigSpec(viewPath, specString);
        if (!req3.isOk()) {
            errorString = req3.getMessage();
            moi.setErrorMessage(errorString);
            return moi;
        }

        // The working file's existence is the only check that the config spec actually loaded the
        // file.
        File checkedOutFile = context.getWorkingFile(sourceFile, fileName);
        if (!checkedOutFile.exists()) {
            errorString = "Check out failed";
            moi.setErrorMessage(errorString);
            return moi;
        }

        FileUtils.copyFile(checkedOutFile, sourceFile);

        // A positive serverRevision is used as given; for zero or less, the server is asked which
        // revision the view loaded.
        int order = 0;
        if (serverRevision > 0) {
            order = serverRevision;
        } else {
            order = server.findRevision(viewPath, fileName);
        }

        moi.setOrder(order);
        moi.setDone(true);

        return moi;
    }
    
}
