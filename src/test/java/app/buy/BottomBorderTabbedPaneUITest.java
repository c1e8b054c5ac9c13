package app.buy;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JTabbedPane;

import org.junit.Test;

public class BottomBorderTabbedPaneUITest {

    /** A tab pane with no tab selected paints its content border without failing. */
    @Test
    public void paintsWithoutATab() {
        JTabbedPane tabs = new JTabbedPane();
        tabs.setUI(new BottomBorderTabbedPaneUI());
        tabs.setSize(200, 100);
        BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        try {
            tabs.paint(g);
        } finally {
            g.dispose();
        }
    }
}
