/*
 * Connects a CvsProvider2 engine to the generic project handler. canExport builds the engine from
 * the login dialog and merges the entered root into the stored FileSet. If no projects are stored,
 * it lets the user choose them, then loads them into the collection and saves. confirmDelete runs
 * the branch/tag dialog and hands the chosen action to the controller. The engine field stays null
 * until canExport runs, so every method that dereferences it needs that call first.
 */
package app.cvs.provider;

import java.awt.Component;
import java.io.File;

import app.branch.DialogUtils;
import app.solsatia.AbstractProjectHandler;
import app.solsatia.ProjectServices;
import app.solsatia.ProjectSource;
import app.solsatia.TeamworkProjectController;
import app.lanralia.BranchDialog;
import app.lanralia.RemoveBranchDialog;
import app.checkin.serial.NamedItem;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.TeamworkItem;
import app.checkout.LoginDialog;
import app.checkout.ProjectInfoPanel;
import app.checkout.ProjectSelectionPanel;
import app.checkout.ProjectStatus;
import app.cvs.CvsRoot;
import app.cvs.CvsSettings;
import app.zalrodor.CvsLoginPanel;
import app.zalrodor.LoginPanel;
import app.dialog.DialogWindow;
import cvs.entry.BranchEntry;
import cvs.entry.FileEntry;
import cvs.entry.FileSet;
import cvs.ui.BranchMatcher;
import cvs.ui.BranchPanel;
import cvs.ui.CvsRepoFactory;
import cvs.ui.ModeOptions;
import cvs.ui.NameFilter;
import app.util.Logger;

public class CvsHandler extends AbstractProjectHandler {
    /**
     * Assigned only in canExport; it is null before that.
     */
    private CvsProvider2 engine;

    public CvsHandler(TeamworkProjectController contr) {
        super(contr);
    }

    @Override
    public ProjectSource getController() {
        // Returns null until canExport has created the engine.
        return engine;
    }

    public ProjectServices getDelegate() {
        return engine.getDataSource();
    }

    public boolean isLoading() {
        return false;
    }

    @Override
    public void onClose() {
        super.onClose();
        // Guarded because the engine does not exist before canExport.
        if (engine != null)
            engine.isConnected();
    }

    public void updateView(Component comp, ProjectStatus projectInfo) {
        // Opens the remove-branch dialog over a CvsRepoFactory built on the current engine.
        RemoveBranchDialog.show(comp, new CvsRepoFactory(engine));
    }

    /**
     * Builds an array with filePath at index 0, followed by one NameFilter per root host. For
     * example, roots with hosts "a" and "b" give [filePath, NameFilter("a"), NameFilter("b")]. A
     * null root leaves its slot null. The method returns null when there is no FileSet or no
     * roots.
     */
    public Object[] getSettings(String filePath) {
        Object[] info = null;
        FileSet fs = engine.getCvsInfo();
        CvsRoot[] roots = null;
        if (fs != null) {
            roots = fs.getLocations();
        }
        if (roots != null) {
            int count = roots.length;
            if (count > 0) {
                info = new Object[count + 1];
                info[0] = filePath;
                for (int i = 0; i < count; i++) {
                    if (roots[i] != null) {
                        String name = roots[i].getHost();
                        Object item = new NameFilter(name);
                        info[i + 1] = item;
                    }
                }
            }
        }
        return info;
    }

    public File[] findFiles(ProjectStatus item, File date) {
        // Always returns a single-element array with the engine's working directory for the given
        // file.
        return new File[] {engine.getWorkingDir(date)};
    }

    public boolean confirmAction(boolean createFlag) {
        // Stores the flag in the engine and reloads the project; it always reports success.
        engine.setAllBranches(createFlag);
        reloadProject();
        return true;
    }

    /**
     * Shows the branch/tag dialog for the given project and applies the selected action.
     * 
     * @return false if the project is no CVS branch entry, has no file path, is rejected by the engine or the
     *         dialog was cancelled
     */
    public boolean confirmDelete(Component comp, boolean createFlag, ProjectStatus projectStatus) {
        // Only BranchEntry statuses with a file path get past these checks, and the engine may
        // still reject the entry.
        if (false == (projectStatus instanceof BranchEntry))
            return false;

        String path = projectStatus.getFilePath();
        if (path == null)
            return false;

        // Fill the action dialog
        BranchEntry systemInfo = (BranchEntry)projectStatus;
        if (false == engine.checkBranchForComponent(comp, systemInfo))
            return false;

        // Dialog type code: 0 for a branch (type 1), 1 for a tag (type 2), and 3 when the module
        // is null or the type is anything else. For example, module "REL" with type 2 gives 1.
        int lType = 3;
        if (systemInfo.getModule() != null)
        {
            if (systemInfo.getType() == 1) // branch
                lType = 0;
            else if (systemInfo.getType() == 2) // tag
                lType = 1;
        }

        // Mode 0 creates and mode 1 is the other action; the same code is later passed to
        // handleBranchAction.
        int lMode = createFlag ? 0 : 1;

        BranchDialog lActionDialog = new BranchDialog(lMode, lType, new BranchMatcher(createFlag, engine, systemInfo));
        FileSet fs = engine.getCvsInfo();
        ModeOptions lOptions = fs.getOptions();
        // Without stored options the dialog keeps its own default post action.
        if (lOptions != null)
            lActionDialog.setSelectedOption(lOptions.getPostAction());

        // Handle result
        int status = DialogUtils.showDialog(comp, lActionDialog);
        // Only status 0 counts as acceptance; any other status returns false before anything is
        // stored.
        if (status != 0) // reject
            return false;

        String lName = lActionDialog.getName();
        String lAction = lActionDialog.getSelectedOption();
        // The chosen post action is stored even when it is "Do nothing", so the next dialog
        // preselects it and the settings writer persists it.
        ModeOptions lNewOptions = fs.getOrCreateOptions(true);
        lNewOptions.setPostAction(lAction);

        // "Do nothing" ends here with success once the choice has been remembered; no branch
        // action runs.
        if ("Do nothing".equals(lAction)) // ignore 'Do nothing'
            return true;

        // Build branch/tag and apply action to it:
        FileEntry branchInfo = new FileEntry(systemInfo.getLocation(), systemInfo.getBranch(), systemInfo.getProjectName(), lName,
        		createFlag ? 1 : 2);

        // The label for the new branch or tag comes from tagOrHead of the entered name. The new
        // FileEntry keeps the project's root, path and name, with kind 1 when creating and 2
        // otherwise.
        String lBranchName = CvsProvider2.tagOrHead(branchInfo.getTagName());
        controller.handleBranchAction(comp, lAction, branchInfo, this.getController(), projectStatus, createFlag ? 0 : 1, lBranchName);
        return true;
    }

    /**
     * For a BranchEntry, builds a FileEntry that takes the location, the branch as its directory,
     * the module as its tag name and the type. For any other status, null is passed to
     * copyProjectInfo and returned.
     */
    public RevisionItem2 getProjectInfo(ProjectStatus i) {
        FileEntry copied = null;
        if (i instanceof BranchEntry) {
            // Create our custom item
            BranchEntry item = (BranchEntry)i;
            copied = new FileEntry(i.getProjectId(), i.getProjectName());
            copied.setLocation(item.getLocation());
            copied.setDirectory(item.getBranch());
            copied.setTagName(item.getModule());
            copied.setType(item.getType());
        }

        // copy to base FileEntry structure
        super.copyProjectInfo(i, copied);
        return copied;
    }

    public ProjectStatus findProjectInfo(RevisionItem2 systemInfo, String path) {
        ProjectStatus lResult = null;
        if (systemInfo instanceof FileEntry) {
            // Only FileEntry instances are looked up in the engine; anything else yields null.
            lResult = engine.findItem((FileEntry)systemInfo, path);
        }
        return lResult;
    }

    public boolean isLocked() {
        return true;
    }

    @Override
    public boolean canCheckout(ProjectStatus thisInfo) {
        // Checkout, open and save all need a non-null status that is already checked out.
        return null != thisInfo && thisInfo.isCheckedOut();
    }

    @Override
    public boolean canOpen(ProjectStatus thisInfo) {
        return null != thisInfo && thisInfo.isCheckedOut();
    }

    @Override
    public boolean canSave(ProjectStatus thisInfo) {
        return null != thisInfo && thisInfo.isCheckedOut();
    }

    public ProjectInfoPanel getUpdater() {
        return new BranchPanel(controller);
    }

    public boolean isVersionFile(File file) {
        // Matches only a file named exactly "CVSWorking".
        return "CVSWorking".equals(file.getName());
    }

    private FileSet loadInfo() {
        if (engine != null) {
            // Asks the engine to open the stored settings for the base directory, file path and
            // collection, and casts the result to FileSet.
            return (FileSet)engine.openRepo(baseDirectory, getFilePath(), collection);
        } else
            return null;
    }

    /**
     * Returns false only when the current login panel is not a CvsLoginPanel or returns no
     * credentials; every other path ends in true after saving.
     */
    public boolean canExport(LoginDialog dlg, Component parent) {
        CvsSettings info = null;
        LoginPanel lPanel = dlg.getCurrentMethod();
        if (lPanel instanceof CvsLoginPanel)
            info = ((CvsLoginPanel)lPanel).getCredentials();

        if (info == null) {
            Logger.error("no Cvs Login Info");
            return false;
        }

        // Create Cvs Provider
        CvsProvider2 drv = new CvsProvider2();
        // Assigned before loadInfo, because loadInfo reads this field and would otherwise return
        // null.
        this.engine = drv;

        // Try to load existing info
        FileSet fs = loadInfo();
        if (fs == null) {
            fs = new FileSet();
        }

        // Set the new info in the FileSet
        fs.setRequest(info);
        // The request is also stored when the user chose to remember the password.
        if (dlg.isRememberPassword())
            fs.storeRequest(info);

        // Select FileEntries and CvsRoot to use
        FileEntry[] descriptors = fs.getEntries();
        CvsRoot[] roots = fs.getLocations();
        // The root built from the login values is matched against the stored roots with equals.
        CvsRoot newLocation = new CvsRoot(info.getBranchName(), info.getProjectName(), info.getConnectionType(), info.getRelativePath(), info
                .getRepositoryPath());
        if (roots == null || roots.length < 0)
        {
            roots = new CvsRoot[1];
            roots[0] = newLocation;
        } else // handle existing roots array
        {
            // Try to find the new/modified CVSRoot:
            int lLength = roots.length;
            // The roots are copied into an array one slot longer, and the new root is appended
            // when no stored root equals it. If one does, the original array is kept. For example,
            // [A, B] plus C gives [A, B, C], and [A, B] plus B stays [A, B].
            CvsRoot[] lRoots = new CvsRoot[lLength + 1];
            boolean lNewLocationExists = false;
            for (int i = 0; i < lLength; i++) {
                CvsRoot cvsRoot = roots[i];

                if (cvsRoot.equals(newLocation)) {
                    // The location already exists, skip adding it again
                    lNewLocationExists = true;
                    break;
                }

                lRoots[i] = cvsRoot;
            }

            if (!lNewLocationExists)
                lRoots[lLength] = newLocation;
            else
                lRoots = roots;

            roots = lRoots;
        }

        // Engine: needed to select the items from the panel!
        drv.setFileSet(fs);

        // The project selection dialog appears only when no project entries are stored yet.
        if (descriptors == null || descriptors.length < 1)
        {
            // make selection
            ProjectSelectionPanel lPanel2 = new ProjectSelectionPanel(descriptors, CvsArrayConverter.wrapRoots(roots), drv.getTrunkContext(), drv.getSettings());

            DialogWindow dialog = DialogWindow.open(parent, true);
            drv.setDialog(dialog);

            dialog.setContent(lPanel2);
            int result = dialog.getResult();
            // Only result 0 replaces the entries and roots with the user's choice. The selected
            // items must be FileEntry and RepoNode objects for the casts in CvsArrayConverter.
            // Otherwise the stored or empty entries and the merged roots are kept.
            if (result == 0) {
                TeamworkItem[] sel = lPanel2.getProjects();
                descriptors = CvsArrayConverter.castDescriptors(sel);

                NamedItem[] sel2 = lPanel2.getSelectedItems();
                roots = CvsArrayConverter.unwrapRoots(sel2);
            }
        }

        // Store in engine!
        drv.setParentComponent(parent);

        // If no selection or cancel: just use the info
        fs.setEntries(descriptors);
        // The FileSet takes whatever entries and roots resulted, including null entries after a
        // cancelled selection.
        fs.setLocations(roots);

        // Engine: set it now (maybe it was changed!)
        engine = drv;

        // ...and load it!
        collection.clear();
        // The collection is cleared first, so it holds only the projects loaded from these
        // descriptors before saveProject persists them.
        drv.loadClientInfo(collection, descriptors, this.getFilePath(),false);

        saveProject();
        return true;
    }
}
