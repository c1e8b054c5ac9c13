/*
 * Single shared factory that picks a branch delete dialog subclass from the project's settings
 * type and returns it as a BranchProvider.
 */
package app.branch;

import teamwork.update.ProjectContext;

/**
 * DeleteDialogFactory.
 */
public class DeleteDialogFactory {
    private static DeleteDialogFactory instance = new DeleteDialogFactory();

    public static DeleteDialogFactory getInstance() {
        return instance;
    }

    /**
     * Creates a delete dlg.
     *
     * @param branch branch.
     * @return delete dlg.
     */
    public BranchProvider createDialog(ProjectContext branch) {
        AbstractDeleteBranchDialog dlg = null;
        // Type values 0 to 4 each map to one dialog; any other value leaves dlg null, so callers
        // receive null.
        switch (branch.getSettings().getType()) {

            case 0:
                dlg = new ShowTagDeleteDialog(branch);
                break;

            case 1:
                dlg = new UrlDeleteDialog(branch);
                break;

            case 2:
                dlg = new NameCheckDeleteDialog(branch);
                break;

            case 3:
                dlg = new PlainDeleteDialog(branch);
                break;

            case 4:
                dlg = new NonBlankDeleteDialog(branch);
                break;
        }
        return dlg;
    }
}
