package svg.shading;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.target.ItemInfo;
import app.diagram.task.SvgLoader;
import app.stencil.io.StencilPackager;
import svg.paint.SvgImage;

public class ShapePanelTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theShapeViewerPanelDrawsTheShapeOfAStencilPackage() throws Exception {
        File svg = folder.newFile("shape.svg");
        Files.write(svg.toPath(), ("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"200\" height=\"100\">"
                + "<rect x=\"0\" y=\"0\" width=\"200\" height=\"100\" fill=\"#3366cc\"/></svg>").getBytes(StandardCharsets.UTF_8));
        File stencil = new File(folder.getRoot(), "testing.vps");
        StencilPackager.save("", new SvgImage(new SvgLoader().loadSvg(svg.getPath()), new ItemInfo("Box", 'S')), stencil);

        ShapePanel panel = new ShapePanel();
        panel.loadFile(stencil);
        BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
        panel.paint(image.getGraphics());

        assertEquals(0x3366cc, image.getRGB(panel.getWidth() / 2, panel.getHeight() / 2) & 0xffffff);
    }
}
