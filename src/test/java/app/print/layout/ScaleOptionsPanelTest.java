package app.print.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;

import javax.swing.JComboBox;

import org.junit.Test;

import app.headerfooter.PageModel;
import app.printpreview.PrintSettings;

public class ScaleOptionsPanelTest {

    @Test
    public void aRatioOutOfRangeIsClampedAndPicksRatioMode() {
        PageModel model = new PageModel(new PageFormat());
        ScaleOptionsPanel panel = new ScaleOptionsPanel(new PrintSettings(model));
        panel.setRatio(2000f);
        assertEquals(10f, model.getRatio(), 0.0001f);
        assertTrue(model.isRatioMode());
        assertEquals("1000", panel.ratioField.getText());
    }

    @Test
    public void choosingPagesFitsThePrintToTheChosenGrid() {
        PageModel model = new PageModel(new PageFormat());
        ScaleOptionsPanel panel = new ScaleOptionsPanel(new PrintSettings(model));
        panel.selectionChanged(null, 2, 3);
        JComboBox combo = new JComboBox(panel.modeNames);
        combo.setSelectedItem(panel.modeNames[1]);
        new ScaleModeListener(panel).actionPerformed(new ActionEvent(combo, 0, ""));
        assertFalse(model.isRatioMode());
        assertEquals(2, model.getRows());
        assertEquals(3, model.getColumns());
        // A panel opened on the same settings shows the grid again.
        ScaleOptionsPanel reopened = new ScaleOptionsPanel(new PrintSettings(model));
        assertEquals(2, reopened.rowCount);
        assertEquals(3, reopened.columnCount);
    }
}
