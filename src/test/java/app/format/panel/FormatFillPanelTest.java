package app.format.panel;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import org.junit.Test;

import app.fill.FillChoice;

public class FormatFillPanelTest {

    @Test
    public void confirmKeepsTheChosenFill() {
        FormatFillPanel panel = new FormatFillPanel(new FillChoice(new Color(10, 20, 30)));
        assertEquals(new Color(10, 20, 30), panel.getSelection().getColor());

        panel.getDefaultButton().doClick();
        assertEquals(0, panel.getDialogResult());
    }
}
