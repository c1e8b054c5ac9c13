/*
 * Carries the error message from a create-branch request; ValidityCheck treats a null or blank
 * message as success.
 */
package app.checkin.serial;

public class CreateBranchResult {

    private String errorMessage;

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
