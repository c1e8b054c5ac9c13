package ui.formatdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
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

    /** Normal draws the text once at the start, repeat to the path's end; outside is above the path, inside below. */
    @Test
    public void textIsPlacedAlongThePathByTypeXAndTypeY() {
        TextBrush b = brush("MM");
        b.setFont(new Font("Dialog", Font.BOLD, 20));
        b.setColor(Color.BLACK);

        int[] normal = ink(b);
        assertTrue(normal[0] < 60 && normal[2] <= 20);
        b.setTypeX(1);
        int[] repeat = ink(b);
        assertTrue(repeat[0] > 340 && repeat[2] <= 20);
        b.setTypeY(1);
        int[] inside = ink(b);
        assertTrue(inside[1] >= 20);
        b.setTypeY(2);
        int[] center = ink(b);
        assertTrue(center[1] < 20 && center[2] > 20);
    }

    /** {rightmost, top and bottom inked pixel} of the brush drawn along y = 20 from x 0 to 400. */
    private static int[] ink(TextBrush b) {
        BufferedImage img = new BufferedImage(400, 60, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        b.paint(g, new Line2D.Double(0, 20, 400, 20));
        g.dispose();
        int maxX = -1, minY = 60, maxY = -1;
        for (int x = 0; x < 400; x++)
            for (int y = 0; y < 60; y++)
                if ((img.getRGB(x, y) >>> 24) != 0) {
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
        assertFalse(maxX < 0);
        return new int[] {maxX, minY, maxY};
    }
}
