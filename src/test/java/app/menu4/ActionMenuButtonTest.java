package app.menu4;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class ActionMenuButtonTest {

    /** A button made without actions paints without failing. */
    @Test
    public void buttonWithoutActionsPaints() {
        ActionMenuButton button = new ActionMenuButton();
        button.setSize(24, 24);
        Graphics g = new BufferedImage(24, 24, BufferedImage.TYPE_INT_ARGB).getGraphics();
        button.paint(g);
        g.dispose();
    }
}
