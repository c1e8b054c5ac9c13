package app.branch;

import java.io.File;
import java.io.FileFilter;

import app.cvs.CvsClient;
import app.cvs.CvsProvider;
import app.cvs.CvsRoot;
import app.cvs.CvsTagNames;
import app.cvs.FileItem;
import app.i18n.LanguageManager;
import app.util.Logger;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;
import app.midavex.RepositoryController;
import app.tree5.FileUtils;
import app.vcs.model.TagItem;

/**
 * Create new remote module.
 */
public class CreateModuleDialog extends AbstractImportDialog {
    /**
     * Set by ModuleCreateCallback once a module has been created, and read by ModuleTreeChooser.
     */
    FileItem created;

    /**
     * Create a browser dialog.
     */
    public CreateModuleDialog(ProjectContext branch, String buttonLabel, boolean newFolder) {
        super(branch, buttonLabel, newFolder);
    }

    @Override
    protected String nodeToPath(TagItem node) {
        return ((FileItem) node).getLocation().getFullPath();
    }

    @Override
    protected RepositoryController createRepositoryModel() {
        return new ModuleTreeChooser(this, project);
    }

    private CvsProvider addListeners() {
        ProjectFiles pf = new ProjectFiles(project);
        return (CvsProvider) pf.getVcsByType(2);
    }

    /**
     * Create a remote module.
     *
     * @param root      a CVS repository.
     * @param parent    a parent path.
     * @param shortName a short name.
     * @param comment   a comment.
     * @return null, if success.
     */
    public String createModule(CvsRoot root, String parent, String shortName,
                               String comment) {
        // actually create a new module
        CvsProvider p = addListeners();
        CvsClient client = addListeners().getClient();
        // reject duplicated modules
        String[] list = client.listFiles(root, parent);
        for (String aList : list) {
            if (shortName.equals(p.getModuleName(aList))) {
                return shortName + LanguageManager.getInstance().translate(" already exist.");
            }
        }

        String message = comment;

        File tempDir = FileUtils.createTempDirectory("tw_cvs");
        try {
            String name;
            // Without a parent, the module is created at the root; otherwise the name is
            // "parent/short".
            if (parent == null || parent.trim().equals("")) {
                name = shortName;
            } else {
                name = parent + "/" + shortName;
            }
            // Imports from an empty temporary directory, which creates the module with no files.
            if (!client.mergeDiff(root, tempDir.getAbsolutePath(), name, message,
                    "vptw", CvsTagNames.buildTag(null, 1))) {
                return "Fail.";
            }

            // we must reload all modules again.
            client.connect(root);

            return null;

        } catch (Exception e) {
            Logger.logError(e);
            return "Fail.";

        } finally {
            // delete temporary files.
            FileUtils.deleteRecursively(tempDir, (FileFilter) null);
        }
    }
}
