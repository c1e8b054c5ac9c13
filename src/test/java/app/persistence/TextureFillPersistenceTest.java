package app.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import app.archive.ProjectArchive;
import app.render.TextureRender;
import geometry.Point2;

public class TextureFillPersistenceTest {

    /** A node in memory: getChild adds a child, createChild finds the n-th of a tag. */
    static class Node extends PersistenceNode {
        final String tag;
        final Map<String, Object> values = new HashMap<>();
        final List<Node> children = new ArrayList<>();

        Node(String tag) { this.tag = tag; }

        public String getTag() { return tag; }
        public PersistenceNode getChild(String key) { Node n = new Node(key); children.add(n); return n; }
        public PersistenceNode createChild(String key) { return createChild(key, 0); }
        public PersistenceNode createChild(String key, int count) {
            List l = listChildren(key);
            return count < l.size() ? (PersistenceNode) l.get(count) : null;
        }
        public Iterator getChildren() { return children.iterator(); }
        public Iterator iterateChildren(String t) { return listChildren(t).iterator(); }
        public List getChildList() { return children; }
        public List listChildren(String t) {
            List<Node> l = new ArrayList<>();
            for (Node n : children) if (n.tag.equals(t)) l.add(n);
            return l;
        }
        public void setBoolean(String k, boolean v) { values.put(k, v); }
        public void setInt(String k, int v) { values.put(k, v); }
        public void setFloat(String k, float v) { values.put(k, v); }
        public void setDouble(String k, double v) { values.put(k, v); }
        public void setString(String k, String v) { values.put(k, v); }
        public void setColor(String k, Color v) { values.put(k, v); }
        public void setDimension(String k, Dimension v) { values.put(k, v); }
        public void setAttribute(String k, Point2 v) { values.put(k, v); }
        public void setPoint(String k, Point2D v) { values.put(k, v); }
        public void setRectangle(String k, Rectangle v) { values.put(k, v); }
        public boolean getBoolean(String k) { return Boolean.TRUE.equals(values.get(k)); }
        public int getInt(String k) { Object v = values.get(k); return v == null ? 0 : (Integer) v; }
        public float getFloat(String k) { Object v = values.get(k); return v == null ? 0 : (Float) v; }
        public double getDouble(String k) { Object v = values.get(k); return v == null ? 0 : (Double) v; }
        public String getString(String k) { return (String) values.get(k); }
        public Color getColor(String k) { return (Color) values.get(k); }
        public Dimension getDimension(String k) { return (Dimension) values.get(k); }
        public Point2D.Double getPoint(String k) { return (Point2D.Double) values.get(k); }
        public Rectangle getRectangle(String k) { return (Rectangle) values.get(k); }
    }

    private static BufferedImage checker() {
        BufferedImage image = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, Color.RED.getRGB());
        image.setRGB(1, 0, Color.BLUE.getRGB());
        image.setRGB(0, 1, Color.BLUE.getRGB());
        image.setRGB(1, 1, Color.RED.getRGB());
        return image;
    }

    @Test
    public void textureFillIsSavedAndReadBackWithItsImageRectAndFormat() {
        TextureRender fill = new TextureRender(checker(), new Rectangle2D.Double(4, 6, 10, 20));
        fill.getTransform().translate(3, 5);
        fill.getImage().getFormat().setRescale(0.5f, 10f);

        TempImageStore store = new TempImageStore(new ProjectArchive());
        Node root = new Node("Fill");
        RendererPersister out = FillRenderPersistenceFactory.getInstance().createFillRender(fill);
        out.writeChild(root, store);

        TextureRender read = new TextureRender();
        RendererPersister in = FillRenderPersistenceFactory.getInstance().createFillRender(read);
        in.readChild(root.createChild(out.getTagName()), store);

        assertEquals(new Rectangle2D.Double(4, 6, 10, 20), read.getRect());
        assertTrue(read.isTexture());
        assertEquals(AffineTransform.getTranslateInstance(3, 5), read.getTransform());
        assertEquals(0.5f, read.getImage().getFormat().getRescaleFactor(), 0f);
        assertEquals(10f, read.getImage().getFormat().getRescaleOffset(), 0f);
        BufferedImage source = read.getImage().getSourceImage();
        assertEquals(Color.BLUE.getRGB(), source.getRGB(1, 0));
        // update() ran after loading, so the image shown is the source rescaled by the format.
        assertNotSame(source, read.getImage().getImage());
        assertEquals(255 / 2 + 10, new Color(read.getImage().getImage().getRGB(0, 0)).getRed(), 1);
    }
}
