/*
 * BaseItem carrying an enabled flag, false until setEnabled is called, and an optional reason text
 * that stays null until set.
 */
package app.model8;

public class ResultFlag extends BaseItem {
    private boolean enabled = false;
    private String reason;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public void setReason(String text) {
        reason = text;
    }

    public String getReason() {
        return reason;
    }
}
