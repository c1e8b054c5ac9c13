package app.diagram.preview;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

public class ImageTestFrameTest {

    @Test
    public void opensWithItsPanelAndLoadsTheImage() throws Exception {
        // The frame reads a fixed path, which is relative on this system.
        File image = new File("D:/sample/JALTATORProjects/screenpainter.jpg");
        image.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "jpg", image);
        ImageTestFrame frame = new ImageTestFrame();
        try {
            frame.setVisible(true);
            ImagePanel panel = (ImagePanel) frame.getContentPane().getComponent(0);
            assertTrue(panel.isShowing());
            frame.loadImages();
            assertNotNull(panel.image);
        } finally {
            frame.dispose();
            image.delete();
            new File("D:/sample/JALTATORProjects").delete();
            new File("D:/sample").delete();
            new File("D:").delete();
        }
    }
}
