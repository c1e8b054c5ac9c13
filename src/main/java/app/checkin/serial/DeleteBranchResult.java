package app.checkin.serial;

/**
 * The result for delete branch request.
 */
public class DeleteBranchResult {

    /**
     * Null means the delete succeeded.
     */
    private String errorMessage;

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

}
