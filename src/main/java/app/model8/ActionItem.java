/*
 * Action that adds a message, a priority and a count to the status inherited from ActionBase.
 * Setters store values without checks, so the ints stay zero and the message stays null until they
 * are set.
 */
package app.model8;

public class ActionItem extends ActionBase {
    public static final int TYPE_NEW = 0;
    public static final int TYPE_EXISTING = 1;

    private String message;
    private int priority;
    private int count;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
