package app.editors;

import javax.swing.table.DefaultTableCellRenderer;

import app.style.Attributes2;

/**
 * Shows the line of the selected shapes in a property table: its line style and weight, or "?"
 * when the shapes' lines differ.
 */
public class ColorNames extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 1L;

    /** Whether the lines differ in style, weight or colour. */
    public static boolean hasMixedValues(Attributes2[] lines) {
        for (int i = 1; i < lines.length; i++) {
            if (lines[i].getLineStyle() != lines[0].getLineStyle() || lines[i].getWeight() != lines[0].getWeight()
                    || !String.valueOf(lines[i].getColor()).equals(String.valueOf(lines[0].getColor()))) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void setValue(Object value) {
        Attributes2 line = null;
        if (value instanceof Attributes2[] && ((Attributes2[]) value).length > 0) {
            Attributes2[] lines = (Attributes2[]) value;
            if (hasMixedValues(lines)) {
                setText("?");
                return;
            }
            line = lines[0];
        } else if (value instanceof Attributes2) {
            line = (Attributes2) value;
        }
        setText(line == null ? "" : "Style " + line.getLineStyle() + ", weight " + line.getWeight());
    }
}
