package app.stencil.io;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.connector.Canvas2;
import app.diagram.target.ItemInfo;
import app.diagram.task.SvgLoader;
import svg.paint.ImageElement;
import svg.paint.SvgImage;
import svg.paint.SvgRoot;

public class StencilPackageRoundTripTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static BufferedImage paint(Canvas2 shape) {
        BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 200, 100);
        shape.getView("").paint(g, 200, 100);
        g.dispose();
        return image;
    }

    @Test
    public void aShapeSavedInAStencilPackageIsDrawnWithItsFillsWhenOpenedAgain() throws Exception {
        File svg = folder.newFile("shape.svg");
        Files.write(svg.toPath(), ("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"200\" height=\"100\">"
                + "<rect x=\"10\" y=\"10\" width=\"180\" height=\"80\" fill=\"#3366cc\" stroke=\"#000000\"/>"
                + "<circle cx=\"100\" cy=\"50\" r=\"30\" fill=\"#ffcc00\"/></svg>").getBytes(StandardCharsets.UTF_8));
        File stencil = new File(folder.getRoot(), "shape.vps");

        StencilPackager.save("", new SvgImage(new SvgLoader().loadSvg(svg.getPath()), new ItemInfo("Box", 'S')), stencil);
        BufferedImage opened = paint(StencilPackager.load("", stencil));

        assertEquals(0x3366cc, opened.getRGB(30, 50) & 0xffffff);
        assertEquals(0xffcc00, opened.getRGB(100, 50) & 0xffffff);
    }

    @Test
    public void twoEqualImagesWithAnIntRasterAreSavedAndDrawnWhenOpenedAgain() throws Exception {
        javax.imageio.ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "png", folder.newFile("dot.png"));
        File svg = folder.newFile("images.svg");
        Files.write(svg.toPath(), ("<svg xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" width=\"200\" height=\"100\">"
                + "<image x=\"10\" y=\"10\" width=\"20\" height=\"20\" xlink:href=\"dot.png\"/>"
                + "<image x=\"100\" y=\"10\" width=\"20\" height=\"20\" xlink:href=\"dot.png\"/></svg>").getBytes(StandardCharsets.UTF_8));
        SvgRoot root = new SvgLoader().loadSvg(svg.getPath());
        for (int i = 0; i < 2; i++) {
            BufferedImage red = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = red.createGraphics();
            g.setColor(Color.RED);
            g.fillRect(0, 0, 20, 20);
            g.dispose();
            ((ImageElement) root.getItem(i)).setImage(red);
        }
        File stencil = new File(folder.getRoot(), "images.vps");

        StencilPackager.save("", new SvgImage(root, new ItemInfo("Dots", 'S')), stencil);
        BufferedImage opened = paint(StencilPackager.load("", stencil));

        assertEquals(0xff0000, opened.getRGB(10, 20) & 0xffffff);
        assertEquals(0xff0000, opened.getRGB(190, 20) & 0xffffff);
    }
}
