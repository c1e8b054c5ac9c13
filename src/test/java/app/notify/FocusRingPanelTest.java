package app.notify;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JTextField;

import org.junit.Test;

public class FocusRingPanelTest {

    @Test
    public void wrapsItsFieldInARoundedBoxWithAGrayRingWhileUnfocused() {
        JTextField field = new JTextField("to");
        field.setPreferredSize(new Dimension(100, 20));
        FocusRingPanel panel = new FocusRingPanel(field);
        Dimension size = panel.getPreferredSize();
        int inset = (size.width - 100) / 2;
        assertEquals(size.height - 20, inset * 2);
        panel.setSize(size);
        panel.doLayout();
        assertEquals(inset, field.getX());
        assertEquals(100, field.getWidth());

        BufferedImage image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        panel.paintComponent(g);
        g.dispose();
        assertEquals(0xFFFFFFFF, image.getRGB(size.width / 2, inset / 2));
        assertEquals(0xFFCFCFCF, image.getRGB(0, size.height / 2));
    }
}
