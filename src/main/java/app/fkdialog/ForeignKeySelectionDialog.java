package app.fkdialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import app.model.ModelElement3;

/**
 * Asks which of the foreign keys that share a column keeps it: the others are removed by the
 * synchronization. Modal; cancelling abandons the synchronization.
 */
public class ForeignKeySelectionDialog extends JDialog {

    private final JList<ModelElement3> keys;
    private boolean cancelled = true;

    public ForeignKeySelectionDialog(Frame owner, ModelElement3 column, ModelElement3[] foreignKeys) {
        super(owner, "Select Foreign Key", true);
        keys = new JList<>(foreignKeys);
        keys.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        keys.setSelectedIndex(0);
        keys.setCellRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected, boolean focus) {
                return super.getListCellRendererComponent(list, ((ModelElement3) value).getName(), index, selected, focus);
            }
        });
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> {
            cancelled = false;
            dispose();
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        content.add(new JLabel("The column " + column.getName() + " belongs to several foreign keys. Choose the one that keeps it:"), BorderLayout.NORTH);
        content.add(new JScrollPane(keys), BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);
        pack();
        setLocationRelativeTo(owner);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public ModelElement3 getSelectedForeignKey() {
        return keys.getSelectedValue();
    }
}
