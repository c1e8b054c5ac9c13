package app.editors;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Edits a file path of the property pane: the path shown beside a "..." button that opens a file
 * chooser; the file chosen is applied through the path's editor.
 */
public class FilePathCellEditor extends AbstractCellEditor implements TableCellEditor {

    private static final long serialVersionUID = 1L;

    private final JPanel panel = new JPanel(new BorderLayout());

    private final JLabel text = new JLabel();

    private FilePathChoice edited;

    public FilePathCellEditor() {
        JButton browse = new JButton("...");
        browse.addActionListener(e -> choose());
        panel.add(text, BorderLayout.CENTER);
        panel.add(browse, BorderLayout.EAST);
    }

    private void choose() {
        JFileChooser chooser = new JFileChooser();
        if (edited != null && edited.getPath() != null) {
            chooser.setSelectedFile(new File(edited.getPath()));
        }
        if (chooser.showOpenDialog(panel) == JFileChooser.APPROVE_OPTION && edited != null) {
            edited.choose(chooser.getSelectedFile().getPath());
            stopCellEditing();
        } else {
            cancelCellEditing();
        }
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        edited = value instanceof FilePathChoice ? (FilePathChoice) value : null;
        text.setText(value == null ? "" : value.toString());
        return panel;
    }

    public Object getCellEditorValue() {
        return edited;
    }
}
