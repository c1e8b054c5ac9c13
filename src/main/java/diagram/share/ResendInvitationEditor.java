/*
 * Cell editor that shows a clickable Resend Invitation link in the viewers table. When editing
 * starts it records the table and the viewer of the edited row. A click switches the link text to
 * Sending and queues a ResendInvitationTask, which reads those fields to send the invitation.
 * getCellEditorValue returns null, so editing never changes model data.
 */
package diagram.share;

import com.vp.selritia.model.TWKSelriTiaViewer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

import app.i18n.LanguageManager;
import app.util.UiScale;
import app.altalix.IconLoader;

class ResendInvitationEditor extends AbstractCellEditor implements TableCellEditor {

    private JPanel panel = new JPanel();
    
    /**
     * One label serves every row; startResend and ResendInvitationTask change its text, so it
     * keeps showing Sending until the task sets it back.
     */
    JLabel label = new JLabel("<html><i><u>" + LanguageManager.getInstance().translate("Resend Invitation") + "</u></i></html>"); //NOI18N
    TWKSelriTiaViewer viewer;
    JTable table;
    final SharedViewersTable viewersTable;
    
    public ResendInvitationEditor (SharedViewersTable viewersTable) {
        this.viewersTable = viewersTable;
        label.setIcon(IconLoader.load("icons/JALTATOR/toolbar/selritia/resend.png")); //NOI18N
        label.setFont(label.getFont().deriveFont(UiScale.getInstance().scale(11f)).deriveFont(Font.ITALIC));
        label.setForeground(Color.GRAY);

        label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));   
        label.addMouseListener(new ResendClickListener(this, viewersTable));
        panel.add(label);
    }

    protected void startResend() {
        // The text is changed before the send is queued, so the current event finishes with
        // Sending shown before the send call starts.
        label.setText("<html><i><u>" + LanguageManager.getInstance().translate("Sending") + "</u></i></html>"); //NOI18N
        // the invitation is sent later on the event queue
        SwingUtilities.invokeLater(new ResendInvitationTask(this));
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // These fields are read by the queued task after this method returns, so a later edit of
        // another row before the task runs replaces the viewer it sends to.
        this.table = table;
        ViewerTableModel model = (ViewerTableModel)table.getModel();
        viewer = model.getViewerAt(row);
        
        panel.setBackground(table.getSelectionBackground());
        
        return panel;
    }

    @Override
    public Object getCellEditorValue() {
        return null;
    }
}
