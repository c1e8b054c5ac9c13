package app.branch;

import teamwork.update.ProjectContext;

/**
 * DialogFactory.
 */
public class DialogFactory {
    private static DialogFactory instance = new DialogFactory();

    public static DialogFactory getInstance() {
        return instance;
    }

    /**
     * Creates a tree dialog.
     *
     * @param branch     branch.
     * @param buttonName        a name of clicked button that triggers the dialog to open
     * @return tree dialog.
     */
    public TreeDialogHost createDialog(ProjectContext branch, String buttonName, boolean openNewFolder) {
        AbstractImportDialog dlg = null;
        switch (branch.getSettings().getType()) {

            case 0:
                dlg = new CreateProjectDialog(branch, buttonName, openNewFolder);
                break;

            case 1:
                dlg = new RepositoryBrowser(branch, buttonName, openNewFolder);
                break;

            case 2:
                dlg = new CreateModuleDialog(branch, buttonName, openNewFolder);
                break;

            case 3:
                dlg = new ResourceDialog(branch, buttonName, openNewFolder);
                break;

            case 4:
                dlg = new RepositoryTreeDialog(branch, buttonName, openNewFolder);
                break;
        }
        return dlg;
    }
}
