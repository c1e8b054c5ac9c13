package app2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RJTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static final Color[][] COLORS = {{Color.RED, Color.GREEN, Color.BLUE}, {Color.YELLOW, Color.BLACK, Color.WHITE}};

    /** Two rows of three tiles, 40 wide; the first row 30 high, the second 20. */
    private File writeTiles() throws Exception {
        File dir = folder.newFolder("tiles");
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 3; j++) {
                BufferedImage tile = new BufferedImage(40, i == 0 ? 30 : 20, BufferedImage.TYPE_INT_RGB);
                Graphics g = tile.getGraphics();
                g.setColor(COLORS[i][j]);
                g.fillRect(0, 0, 40, 30);
                ImageIO.write(tile, "png", new File(dir, i + "_" + j));
            }
        }
        return dir;
    }

    private static void assertMerged(File merged) throws Exception {
        BufferedImage image = ImageIO.read(merged);
        assertEquals(120, image.getWidth());
        assertEquals(50, image.getHeight());
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 3; j++) {
                assertEquals(COLORS[i][j].getRGB(), image.getRGB(40 * j + 5, 30 * i + 5));
            }
        }
    }

    @Test
    public void mergesTheTilesInProcessAndRemovesThem() throws Exception {
        File tiles = writeTiles();
        File merged = new File(folder.getRoot(), "merged.png");
        RJ.main(new String[] {tiles.getPath(), "2", "3", "120", "50", "6", merged.getPath(), "false", "0.9"});
        assertMerged(merged);
        assertFalse(tiles.exists());
    }

    @Test
    public void mergesTheTilesInASeparateProcess() throws Exception {
        File tiles = writeTiles();
        File merged = new File(folder.getRoot(), "merged.png");
        RJ.mergeImages(tiles.getPath(), 2, 3, 120, 50, 6, merged.getPath(), false, 0.9f);
        for (int i = 0; i < 300 && tiles.exists(); i++) {
            Thread.sleep(100);
        }
        assertTrue(merged.exists());
        assertMerged(merged);
    }
}
