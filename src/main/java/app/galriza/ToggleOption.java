package app.galriza;

/**
 * Options of a view that can be switched off as a whole: while disabled, the nodes built with
 * them do not refresh; while its events are disabled, they do not follow model changes. Each kind
 * keeps its own mode.
 */
public abstract class ToggleOption {

    private boolean enabled = true;

    private boolean eventsEnabled = true;

    public abstract byte getMode();

    public abstract void setMode(byte mode);

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean getEnabled() {
        return isEnabled();
    }

    public boolean isActive() {
        return isEnabled();
    }

    public void setDisabled(boolean value) {
        setEnabled(!value);
    }

    public boolean isDisabled() {
        return !isEnabled();
    }

    public void setSuspended(boolean value) {
        setDisabled(value);
    }

    public boolean isSuspended() {
        return isDisabled();
    }

    public void setEventsEnabled(boolean value) {
        eventsEnabled = value;
    }

    public boolean isEventsEnabled() {
        return eventsEnabled;
    }

    public void setListening(boolean value) {
        setEventsEnabled(value);
    }

    public boolean isListening() {
        return isEventsEnabled();
    }

    public boolean isSynced() {
        return isEventsEnabled();
    }
}
