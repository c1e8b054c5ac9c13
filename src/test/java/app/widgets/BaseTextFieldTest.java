package app.widgets;

import static org.junit.Assert.assertEquals;

import java.awt.Font;

import org.junit.Test;

public class BaseTextFieldTest {

    /** A new field shows its look-and-feel font at its own size, not at a zero scale. */
    @Test
    public void newFieldKeepsItsFontSize() {
        Font lafFont = new javax.swing.JTextField().getFont();
        assertEquals(lafFont.getSize2D(), new BaseTextField().getFont().getSize2D(), 0.001f);
        assertEquals(lafFont.getSize2D(), new BaseTextField("text").getFont().getSize2D(), 0.001f);
    }
}
