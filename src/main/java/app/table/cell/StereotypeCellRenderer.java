/*
 * Renders the stereotype column. Selected cells are drawn with the shared StereotypeCellEditor's
 * component, so the browse button appears on the selected row. Other cells get a label with the
 * ElementSelection's stereotype text. The static helpers build that text: each element's
 * stereotypes as "<<name>>" items separated by spaces, "?" when the selected elements disagree,
 * and a translated "<Unspecified>" when an element has none.
 */
package app.table.cell;

import java.awt.Color;
import java.awt.Component;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import app.i18n.LanguageManager;
import app.widgets.TextLabel;
import app.model.ModelElement3;
import app.model.ModelElement4;
import model.property.ElementSelection;
import app.util.Logger;

//------------------------------------------------------------------------------
public class StereotypeCellRenderer implements TableCellRenderer {
    private TextLabel valueLabel;
    /**
     * Editor shared with the stereotype column; its component draws the selected rows.
     */
    private StereotypeCellEditor editor;

    //------------------------------------------------------------------------------
    public StereotypeCellRenderer(StereotypeCellEditor editor) {
        this.editor = editor;
        valueLabel = new TextLabel();
        valueLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
        valueLabel.setOpaque(true);
    }

    //------------------------------------------------------------------------------
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean selected, boolean ignored, int row, int column) {

        // A null value returns the label cleared, with the table's default colours.
        if (value == null) {
            valueLabel.setText("");
            valueLabel.setBackground(UIManager.getColor("Table.background"));
            valueLabel.setForeground(UIManager.getColor("Table.foreground"));
            return valueLabel;
        }

        try {
            if (selected) {
                // Selected cells show the editor's panel, which includes the browse button; value,
                // row and column are passed on unchanged.
                return editor.getTableCellEditorComponent(table, value, selected, row, column);
            }
            else {

                // The value must be an ElementSelection; any exception in this block is logged and
                // the fallback label below is returned.
                valueLabel.setText(stereotypeNames(((ElementSelection) value).getElements()));

                if (selected) {
                    Color background = UIManager.getColor("Table.selectionBackground");
                    valueLabel.setBackground(background);

                    Color foreground = UIManager.getColor("Table.selectionForeground");
                    valueLabel.setForeground(foreground);
                }
                else {
                    Color background = UIManager.getColor("Table.background");
                    valueLabel.setBackground(background);

                    Color foreground = UIManager.getColor("Table.foreground");
                    valueLabel.setForeground(foreground);
                }

                return valueLabel;
            }
        } catch (Exception e) {
            Logger.logError(e);
        }

        JLabel nullLabel = new JLabel("asdas");

        return nullLabel;
    }

    //------------------------------------------------------------------------------
    protected static String stereotypeNames(ModelElement3[] owners) {
        // The first element's text is the reference, so owners must hold at least one element. Two
        // elements both showing "<<entity>>" give "<<entity>>"; "<<entity>>" together with
        // "<Unspecified>" gives "?".
        String result = stereotypeText(owners[0]);

        if (owners.length > 1) {
            boolean conflict = false;
            // The loop ends at the first mismatch, since one difference is enough to show "?".
            for (int i = 1, to = owners.length; i < to && !conflict; i++) {
                if (!result.equals(stereotypeText(owners[i])))
                    conflict = true;
            }
            if (conflict) result = "?";
        }

        return result;
    }

    //------------------------------------------------------------------------------
    protected static String stereotypeText(ModelElement3 element) {
        // Iterates the element's "stereotypes" collection, called with a null String and false; a
        // null or empty iterator falls through to "<Unspecified>".
        Iterator stereotypeIterator =
                element.getModelPropertyAsMetaModelElementCollection("stereotypes").metaModelProxyIterator((String) null, false);

        if (stereotypeIterator != null && stereotypeIterator.hasNext()) {
            StringBuffer stereotypes = new StringBuffer("");

            while (stereotypeIterator.hasNext()) {
                ModelElement4 stereotype = (ModelElement4) stereotypeIterator.next();
                // Each stereotype adds a leading space, so stereotypes a and b build " <<a>>
                // <<b>>".
                stereotypes.append(" <<" + stereotype.getName() + ">>");
            }

            // Dropping the first character removes the leading space, giving "<<a>> <<b>>"; the
            // buffer is never empty here because hasNext was true.
            stereotypes.deleteCharAt(0);
            return stereotypes.toString();
        }
        else {
            return LanguageManager.getInstance().translate("<Unspecified>");
        }
    }
}
