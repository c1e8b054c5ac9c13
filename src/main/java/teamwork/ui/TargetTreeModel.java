/*
 * Limits the repository tree to the dialog's target. getSelectedItems returns only the target's
 * item type, and getLocationsOf returns the target as the only location for whatever type is
 * asked.
 */
package teamwork.ui;

import app.sync2.TeamworkManager;

class TargetTreeModel extends AbstractRepoItem {

    public TargetTreeModel(final SwitchTreeDialog dialog, final TeamworkManager manager) {
        super(manager);

        m_dialog = dialog;
    }

    public ItemType[] getSelectedItems() {
        ProjectItem item = m_dialog.m_target;
        ItemType type = item.getItemType();
        
        return new ItemType[] { type };
    }

    public NamedItem[] getLocationsOf(final ItemType type) {
        return new NamedItem[] { m_dialog.m_target };
    }

    /**
     * Container dialog.
     */
    final SwitchTreeDialog m_dialog;
}
