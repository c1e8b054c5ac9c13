/*
 * Validates a branch dialog by creating the branch on the server with the entered name and the
 * stored connection, context, path and revision. It succeeds only with a non-null result whose
 * error message is null or blank. The dialog is told the outcome in every case, and a null result
 * reports failure with no message.
 */
package v.teamwork;

import app.solsatia.ProjectActions;
import app.lanralia.BranchDialog;
import app.lanralia.BranchValidator;
import app.checkin.serial.CreateBranchResult;
import app.checkin.serial.RevisionItem2;
import app.connector2.VcsConnection;

public class ValidityCheck implements BranchValidator {

    private VcsConnection repository;
    private RevisionItem2 context;
    private String path;
    private int revision;

    public ValidityCheck(VcsConnection repository, RevisionItem2 context, String path, int revision) {
        this.repository = repository;
        this.context = context;
        this.path = path;
        this.revision = revision;
    }

    @Override
    public boolean validate(BranchDialog dialog) {
        String branchName = dialog.getName();
        CreateBranchResult result = ProjectActions.createBranch(repository, branchName, context, path, revision);
        String errorMessage = null;
        boolean valid = false;
        if (result != null) {
            errorMessage = result.getErrorMessage();
            if (errorMessage == null || errorMessage.trim().equals("")) {
                valid = true;
            }
        }
        dialog.reportResult(valid, errorMessage);
        return valid;
    }

}
