package app.image;

import static org.junit.Assert.assertTrue;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VectorImageTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void paintImageSavesWhatWasDrawnAsSvg() throws Exception {
        PaintImage image = new PaintImage(120, 80);
        Graphics g = image.getGraphics().create();
        g.fillRect(10, 20, 30, 40);
        g.drawString("Order", 5, 70);
        File file = folder.newFile("drawing.svg");
        image.saveTo(file);
        String svg = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(svg, svg.contains("<svg") && svg.contains("width=\"120\""));
        assertTrue(svg, svg.contains("<rect") && svg.contains("Order"));
    }

    @Test
    public void tempFileImageWidensThinDashedStrokesOnly() throws Exception {
        TempFileImage image = new TempFileImage(100, 100);
        Graphics2D g = (Graphics2D) image.getGraphics();
        g.setStroke(new BasicStroke(0.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] {4f, 2f}, 0f));
        g.drawLine(0, 0, 50, 50);
        Graphics2D child = (Graphics2D) g.create();
        child.setStroke(new BasicStroke(0.5f));
        child.drawLine(0, 50, 50, 0);
        File file = folder.newFile("export.svg");
        image.saveTo(file);
        String svg = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(svg, svg.contains("stroke-width:1.06") || svg.contains("stroke-width=\"1.06\""));
        assertTrue(svg, svg.contains("stroke-dasharray"));
        assertTrue(svg, svg.contains("0.5"));
    }
}
