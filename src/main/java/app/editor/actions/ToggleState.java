package app.editor.actions;

/**
 * Enabled, visible and checked flags of a toggleable control, each with a getter and a setter.
 */
public interface ToggleState {
    boolean isEnabled();

    void setEnabled(boolean enabled);

    boolean isVisible();

    void setVisible(boolean visible);

    boolean isChecked();

    void setChecked(boolean checked);
}
