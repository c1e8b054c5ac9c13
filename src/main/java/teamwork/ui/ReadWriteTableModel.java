/*
 * Read-only two-column table model over a list of ProjectAccess entries. The first column shows
 * the entry's project name. The second shows a permission label based on whether the entry is
 * permitted "Update project". A null list gives zero rows.
 */
package teamwork.ui;

import java.util.List;

import javax.swing.table.DefaultTableModel;

import app.vcs.sync.ProjectAccess;

class ReadWriteTableModel extends DefaultTableModel {

    public ReadWriteTableModel(final ProjectUsersPanel panel) {
        super();

        m_panel = panel;
    }

    public void setEntries(List entries) {
        m_entries = entries;
    }

    public List getEntries() {
        return m_entries;
    }

    public boolean isCellEditable(int row, int column) {
        return false;
    }

    public int getColumnCount() {
        return 2;
    }

    public String getColumnName(int index) {
        // Any index other than 0 gets the permission header.
        return index == 0 ? ProjectUsersPanel.USERNAME_LABEL : ProjectUsersPanel.PERMISSION_LABEL;
    }

    public int getRowCount() {
        return m_entries == null ? 0 : m_entries.size();
    }

    public Object getValueAt(int row, int column) {
        if (m_entries != null && m_entries.size() > row) {
            ProjectAccess entry = (ProjectAccess) m_entries.get(row);
            String value = null;
            // Column 1 shows "Read and Update" when the entry permits "Update project", and "Read
            // Only" otherwise. Any column other than 0 or 1 leaves the value null, and a row past
            // the end also returns null.
            switch (column) {
                case 0:
                    value = entry.getProject().getName();
                    break;
                case 1:
                    if (entry.isPermitted("Update project")) {
                        value = "Read and Update";
                    } else {
                        value = "Read Only";
                    }
                    break;
            }
            return value;
        }
        return null;
    }

    /**
     * Container panel.
     */
    final ProjectUsersPanel m_panel;

    private List m_entries;

}
