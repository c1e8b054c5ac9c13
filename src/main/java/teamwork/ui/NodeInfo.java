/*
 * Holds the label, icon and disabled icon of one ChangeTreePanel node; all three start null until
 * set.
 */
package teamwork.ui;

import javax.swing.Icon;

class NodeInfo {
    private String label;
    private Icon icon;
    private Icon disabledIcon;
    final ChangeTreePanel owner;

    NodeInfo(ChangeTreePanel owner) {
        this.owner = owner;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String argument) {
        this.label = argument;
    }

    public Icon getIcon() {
        return this.icon;
    }

    public void setIcon(Icon argument) {
        this.icon = argument;
    }

    public Icon getDisabledIcon() {
        return this.disabledIcon;
    }

    public void setDisabledIcon(Icon argument) {
        this.disabledIcon = argument;
    }

    /** The icon drawn over the node's icon: the same one as the disabled icon. */
    public Icon getOverlay() {
        return getDisabledIcon();
    }

    /**
     * Overlay and disabled icon are one stored value: setting either replaces the other.
     */
    public void setOverlay(Icon argument) {
        setDisabledIcon(argument);
    }
}
