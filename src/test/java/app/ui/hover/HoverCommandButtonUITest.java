package app.ui.hover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.awt.event.MouseEvent;

import javax.swing.Icon;

import org.junit.Test;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class HoverCommandButtonUITest {

    @Test
    public void iconIsGrayUntilTheMouseIsOverTheButton() {
        ResizableIcon icon = new ResizableIcon() {
            public void setDimension(Dimension d) {
            }

            public void paintIcon(java.awt.Component c, java.awt.Graphics g, int x, int y) {
                g.setColor(java.awt.Color.RED);
                g.fillRect(x, y, 16, 16);
            }

            public int getIconWidth() {
                return 16;
            }

            public int getIconHeight() {
                return 16;
            }
        };
        JCommandButton button = new JCommandButton("Go", icon);
        HoverCommandButtonUI ui = new HoverCommandButtonUI();
        button.setUI(ui);

        Icon gray = ui.getIconToPaint();
        assertNotSame(icon, gray);
        BufferedImage painted = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        gray.paintIcon(button, painted.getGraphics(), 0, 0);
        int rgb = painted.getRGB(8, 8);
        assertEquals((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF);
        assertSame(gray, ui.getIconToPaint());

        for (java.awt.event.MouseListener l : button.getMouseListeners())
            if (l instanceof HoverListener)
                l.mouseEntered(new MouseEvent(button, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
        assertSame(icon, ui.getIconToPaint());
    }
}
