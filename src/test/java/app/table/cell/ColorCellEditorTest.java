package app.table.cell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Color;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Test;

import app.colors.ColorDefaults;
import model.property.ColoredLabel;

public class ColorCellEditorTest {

    private static ColoredLabel label(Color color, String text) {
        ColoredLabel label = new ColoredLabel(color);
        label.setLabel(text);
        return label;
    }

    /** A foreground without a colour is edited and shown as black; other labels keep no colour. */
    @Test
    public void missingForegroundColourIsBlack() {
        ColorCellEditor editor = new ColorCellEditor(ColorDefaults.getDefaultColors(), 0);
        AbstractButton cell = (AbstractButton) editor.getTableCellEditorComponent(new JTable(),
                label(null, "Foreground"), false, 0, 0);
        assertEquals("0, 0, 0", cell.getText());
        assertEquals(Color.BLACK, ((ColoredLabel) editor.getCellEditorValue()).getColor());

        editor.getTableCellEditorComponent(new JTable(), label(null, "Background"), false, 0, 0);
        assertNull(((ColoredLabel) editor.getCellEditorValue()).getColor());

        JLabel shown = (JLabel) new ColorCellRenderer().getTableCellRendererComponent(new JTable(),
                label(null, "Foreground"), false, false, 0, 0);
        assertEquals("0, 0, 0", shown.getText());
    }
}
