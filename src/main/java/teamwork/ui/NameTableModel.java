/*
 * Read-only single-column table model that shows the title of each ProjectFile in the list given
 * to setEntries. The list is kept by reference, and a null list shows zero rows.
 */
package teamwork.ui;

import java.util.List;

import javax.swing.table.DefaultTableModel;

import app.vcs.sync.ProjectFile;

class NameTableModel extends DefaultTableModel {

    public NameTableModel(final ProjectUsersPanel panel) {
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
        return 1;
    }

    public String getColumnName(int index) {
        return ProjectUsersPanel.USERNAME_LABEL;
    }

    public int getRowCount() {
        return m_entries == null ? 0 : m_entries.size();
    }

    public Object getValueAt(int row, int column) {
        // A row past the end of the list returns null instead of throwing. The column argument is
        // ignored because there is only one column.
        if (m_entries != null && m_entries.size() > row) {
            ProjectFile entry = (ProjectFile) m_entries.get(row);
            return entry.getTitle();
        }
        return null;
    }

    /**
     * Container panel.
     */
    final ProjectUsersPanel m_panel;

    private List m_entries;

}
