package ui.formatdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.FutureTask;

import javax.swing.JDialog;

import org.junit.Test;

import app.brushes.BrushFormatCollection;
import app.brushes.TextBrush;
import app.dialog.Gui;

public class FormatDialogTest {

    private static TextBrush brush(String text) {
        TextBrush b = new TextBrush();
        b.setText(text);
        return b;
    }

    /** The dialog edits a copy of the brushes: OK writes the edits back, Cancel leaves the list as it was. */
    @Test
    public void editedBrushesAreKeptByOkAndDroppedByCancel() throws Exception {
        BrushFormatCollection brushes = new BrushFormatCollection();
        brushes.add(brush("one"));
        brushes.add(brush("two"));

        editAndPress(brushes, "Cancel");
        assertEquals(2, brushes.size());
        assertEquals("one", ((TextBrush) brushes.get(0)).getText());
        assertEquals("two", ((TextBrush) brushes.get(1)).getText());

        editAndPress(brushes, "OK");
        assertEquals(1, brushes.size());
        assertEquals("two, edited", ((TextBrush) brushes.get(0)).getText());
    }

    /** Selects the first brush and removes it, types a new text into the second, then presses the button. */
    private static void editAndPress(BrushFormatCollection brushes, String button) throws Exception {
        FutureTask<Void> shown = Gui.start(() -> {
            FormatDialog.showDialog(null, "Brush", brushes, new TextBrushPanel(), null);
            return null;
        });
        JDialog dialog = Gui.showing();
        FormatDialog panel = Gui.find(dialog, FormatDialog.class);
        Gui.edt(() -> {
            panel.getList().setSelectedIndex(0);
            Gui.find(dialog, TextBrushPanel.class).getModel().removeSelected();
            panel.getList().setSelectedIndex(0);
            Gui.find(dialog, TextFontPanel.class).textField.setText("two, edited");
        });
        assertTrue(panel.isChanged());
        Gui.press(dialog, button);
        shown.get();
    }
}
