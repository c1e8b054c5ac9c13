package app.fontui;

import java.awt.Component;
import java.awt.GraphicsEnvironment;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import app.style.FontStyle;

/**
 * Edits the font of the selected shapes in a property table: a list of the fonts of the system;
 * the font family chosen is given to every shape's font. Read-only, the list cannot be changed.
 */
public class FontCellEditor extends AbstractCellEditor implements TableCellEditor {

    private static final long serialVersionUID = 1L;

    private final JComboBox families = new JComboBox(
            GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());

    private FontStyle[] edited = new FontStyle[0];

    private boolean readOnly;

    public FontCellEditor() {
        families.addActionListener(e -> {
            if (families.isPopupVisible() || families.hasFocus()) {
                stopCellEditing();
            }
        });
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        if (value instanceof FontStyle[]) {
            edited = (FontStyle[]) value;
        } else if (value instanceof FontStyle) {
            edited = new FontStyle[] {(FontStyle) value};
        } else {
            edited = new FontStyle[0];
        }
        families.setEnabled(!readOnly);
        families.setSelectedItem(edited.length == 0 ? null : edited[0].getName());
        return families;
    }

    @Override
    public boolean stopCellEditing() {
        Object family = families.getSelectedItem();
        if (!readOnly && family != null) {
            for (int i = 0; i < edited.length; i++) {
                edited[i].setName(family.toString());
            }
        }
        return super.stopCellEditing();
    }

    public Object getCellEditorValue() {
        return edited.length == 1 ? edited[0] : edited;
    }
}
