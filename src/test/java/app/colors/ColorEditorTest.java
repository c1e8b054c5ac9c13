package app.colors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ColorEditorTest {

    /** Clearing the check box drops the colour and tells the listeners so. */
    @Test
    public void clearingTheCheckBoxReportsNoColor() {
        ColorEditor editor = new ColorEditor("Fill", Color.WHITE);
        editor.setColor(Color.RED, false);
        assertEquals(Color.RED, editor.getColor());

        List<Object> values = new ArrayList<Object>();
        editor.addPropertyChangeListener2(e -> values.add(e.getNewValue()));
        editor.getCheckBox().doClick();

        assertNull(editor.getColor());
        assertEquals(1, values.size());
        assertNull(values.get(0));
    }

    /** "?" in the combo disables the check box; "No" enables it again, cleared, and reports it. */
    @Test
    public void unknownThenNoInTheFontCombo() {
        FontEditor editor = new FontEditor("Font", new Font("Dialog", Font.PLAIN, 12));
        editor.setFont(new Font("Dialog", Font.BOLD, 14), false);
        List<String> events = new ArrayList<String>();
        editor.addPropertyChangeListener3(e -> events.add(e.getPropertyName()));

        editor.getComboBox().setSelectedIndex(0);
        assertFalse(editor.getCheckBox().isEnabled());
        assertEquals(0, events.size());

        editor.getComboBox().setSelectedIndex(2);
        assertNull(editor.getFont());
        assertTrue(editor.getCheckBox().isEnabled());
        assertEquals(1, events.size());
        assertEquals(FontEditor.PROP_VALUE, events.get(0));
    }
}
