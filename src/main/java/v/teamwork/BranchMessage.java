package v.teamwork;

public class BranchMessage {

    /**
     * Default text, shown until setMessage replaces it.
     */
    private String message = "Start working in branch";

    public String getMessage() {
        return message;
    }

    /** The option the branch and tag dialog was last left with. */
    public void setPostAction(String action) {
        setMessage(action);
    }

    public void setMessage(String message){
        this.message = message;
    }
}
