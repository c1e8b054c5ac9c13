/*
 * Base for action types that hold one status string. The status starts as the do-nothing message
 * and changes only when setStatus is called.
 */
package app.model8;

public abstract class ActionBase {
    public static final String START_BRANCH_MESSAGE = "Start working in branch";
    public static final String DO_NOTHING_MESSAGE = "Do nothing";
    public static final String CHECKOUT_BRANCH_MESSAGE = "Check out branch";

    private String status = DO_NOTHING_MESSAGE;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
