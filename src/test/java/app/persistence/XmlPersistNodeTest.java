package app.persistence;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.geom.RectShape;
import app.paint.LinearGradientPaint2;
import app.style.ZigzagLineStyle;
import app.xml.XmlDocument2;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import org.junit.Test;
import svg.shading.CycleMethods;

public class XmlPersistNodeTest {

    @Test
    public void gradientFillIsWrittenToXmlAndReadBack() {
        LinearGradientPaint2 fill = new LinearGradientPaint2(new Point2D.Double(1.5, 2),
                new Point2D.Double(30, 40.25), new double[] {0, 1}, new Color[] {Color.RED, Color.BLUE},
                CycleMethods.REPEAT, AffineTransform.getTranslateInstance(3, 5));

        XmlDocument2 document = new XmlDocument2();
        PersistenceNode root = new XmlPersistNode(document.newDocument().createRootElement("Project"));
        RendererPersister out = FillRenderPersistenceFactory.getInstance().createFillRender(fill);
        out.writeChild(root, null);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        document.write(bytes, false);

        PersistenceNode readRoot = new XmlPersistNode(
                new XmlDocument2().parse(new ByteArrayInputStream(bytes.toByteArray())).getRootElement());
        LinearGradientPaint2 read = new LinearGradientPaint2();
        FillRenderPersistenceFactory.getInstance().createFillRender(read)
                .readChild(readRoot.createChild(out.getTagName()), null);

        assertEquals(new Point2D.Double(1.5, 2), read.getStartPoint());
        assertEquals(new Point2D.Double(30, 40.25), read.getEndPoint());
        assertArrayEquals(new Color[] {Color.RED, Color.BLUE}, read.getColors());
        assertEquals(CycleMethods.REPEAT, read.getCycleMethod());
        assertEquals(AffineTransform.getTranslateInstance(3, 5), read.getTransform());
    }

    @Test
    public void skewedRectangleKeepsItsFourCornersThroughXml() {
        RectShape rect = new RectShape(0, 0, 10, 5);
        rect.getCorner(2).setLocation(12.5, 1);
        PersistenceNode root = new XmlPersistNode(new XmlDocument2().newDocument().createRootElement("Shape"));
        new RectShapePersistence(rect).save(root, null);

        RectShape read = new RectShape(0, 0, 1, 1);
        new RectShapePersistence(read).load(root.createChild(RectShapePersistence.RECT_KEY), null);

        assertEquals(new Point2D.Double(0, 0), read.getCorner(1));
        assertEquals(new Point2D.Double(12.5, 1), read.getCorner(2));
        assertEquals(new Point2D.Double(0, 5), read.getCorner(3));
        assertEquals(new Point2D.Double(10, 5), read.getCorner(4));
    }

    @Test
    public void zigzagLineStyleComesBackAsAZigzagWithItsWave() {
        ZigzagLineStyle style = new ZigzagLineStyle(4.5f, 12f, new BasicStroke(2f));
        XmlDocument2 document = new XmlDocument2();
        PersistenceNode root = new XmlPersistNode(document.newDocument().createRootElement("Style"));
        StrokeManager.getInstance().saveStroke(style, root, null);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        document.write(bytes, false);

        PersistenceNode readRoot = new XmlPersistNode(
                new XmlDocument2().parse(new ByteArrayInputStream(bytes.toByteArray())).getRootElement());
        ZigzagLineStyle read = (ZigzagLineStyle) StrokeManager.getInstance()
                .loadStroke(readRoot.createChild(StrokePersister.SE_STROKE), null);

        assertEquals(4.5f, read.getAmplitude(), 0f);
        assertEquals(12f, read.getWaveLength(), 0f);
        assertEquals(2f, read.getWidth(), 0f);
    }
}
