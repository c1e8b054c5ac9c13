package app.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import app.diagram.DiagramModel;
import app.paint.PaintStyle;
import app.path.PathShape;
import app.shape.PaintedShape;
import app.shape.Shape2;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;

/**
 * A page holding a drawing of two parts is written as XML text and read back into a new page.
 */
public class LayerPersistenceTest {

    @Test
    public void twoPartDrawingComesBack() {
        DiagramModel page = new DiagramModel();
        page.setName("stencil");
        PathShape body = new PathShape();
        body.loadPath(new Rectangle2D.Double(10, 10, 40, 20).getPathIterator(null), true);
        PaintedShape fill = new PaintedShape();
        fill.setPaint(new PaintStyle(Color.RED));
        body.setFill(fill);
        PathShape wheel = new PathShape();
        wheel.loadPath(new Ellipse2D.Double(15, 30, 10, 10).getPathIterator(null), true);
        page.register(body);
        page.register(wheel);

        XmlDocument doc = new XmlDocument2().newDocument();
        PersistenceNode root = new XmlPersistNode(doc.createRootElement("Drawing"));
        new LayerPersistence(page).save(root, new TempImageStore());
        String xml = doc.serialize();

        XmlDocument read = new XmlDocument2().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        DiagramModel copy = new DiagramModel();
        PersistenceNode readRoot = new XmlPersistNode(read.getRootElement());
        new LayerPersistence(copy).load(readRoot.createChild(copy.getXmlTag()), new TempImageStore());

        assertEquals("stencil", copy.getName());
        assertEquals(2, copy.getActive().getObjects().size());
        Shape2 body2 = copy.getActive().getObjects().get(0);
        Shape2 wheel2 = copy.getActive().getObjects().get(1);
        assertEquals(body.getBounds().toRectangle(), body2.getBounds().toRectangle());
        assertEquals(wheel.getBounds().toRectangle(), wheel2.getBounds().toRectangle());
        assertTrue(body2.getOutline().contains(30, 20));
        assertEquals(Color.RED, ((PaintStyle) ((PathShape) body2).getFillStyle().getPaint()).getColor());
    }
}
