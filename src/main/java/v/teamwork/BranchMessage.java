package v.teamwork;

public class BranchMessage {

    /**
     * Default text, shown until setMessage replaces it.
     */
    private String message = "Start working in branch";

    public String getMessage() {
        return message;
    }

    public void setMessage(String message){
        this.message = message;
    }
}
