package app.bpmn.importing;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;

import app.diagram.BusinessProcessDiagramUI;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.model.ModelRegistry;
import app.project.Project2;

public class DiagramImageExporterTest {

    /**
     * A business process diagram made as the project makes one is written as a PNG of its shapes,
     * the bounds telling the image's extent, and at the size asked for its thumbnails.
     */
    @Test
    public void writesTheDiagramsShapesAsPng() throws Exception {
        ModelRegistry.getInstance().initialize();
        DiagramModel2 model = new Project2().getDiagramModel();
        BusinessProcessDiagramUI diagram = (BusinessProcessDiagramUI) model.createDiagram("BusinessProcessDiagram");
        DiagramElement task = diagram.createShape("BPTask");
        task.setBounds(20, 30, 60, 40);
        task.setFillColor(Color.RED);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Rectangle bounds = DiagramImageExporter.exportImageWithBounds(null, diagram, out, 5);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(new Rectangle(0, 0, 91, 81), bounds);
        assertEquals(91, image.getWidth());
        assertEquals(Color.RED.getRGB(), image.getRGB(55, 55));
        assertEquals(Color.WHITE.getRGB(), image.getRGB(10, 10));

        out.reset();
        DiagramImageExporter.exportImage(null, diagram, 93, 70, out, 0);
        image = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(93, image.getWidth());
        assertEquals(70, image.getHeight());
    }
}
