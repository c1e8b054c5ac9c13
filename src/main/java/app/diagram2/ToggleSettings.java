/*
 * Paired getters and setters for the enabled, visible, locked, read-only and selected states,
 * together with the diagram these settings belong to.
 */
package app.diagram2;

import app.diagram.Diagram2;

interface ToggleSettings {

    public Diagram2 getContext();

    public boolean isEnabled();
    public void setEnabled(boolean enabled);

    public boolean isVisible();
    public void setVisible(boolean visible);

    public boolean isLocked();
    public void setLocked(boolean locked);

    public boolean isReadOnly();
    public void setReadOnly(boolean readOnly);

    public boolean isSelected();
    public void setSelected(boolean selected);
}
