package app.diagram;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.List;

import app.shapes.ShapeList;

/**
 * A page placed on another page as one shape ("Group as Page"), drawn through its transform; or a
 * drawing turned into one picture (a raster layer) of at most a given size.
 */
public class LayerItem extends DiagramShape implements app.image.ImageEntry {

    public static final int TYPE = 91020;
    public static final String TAG = "VPLayerSetShape";

    /** Where the page is placed: the transform from its coordinates to those of the host. */
    public static class Geometry {
        private final AffineTransform transform = new AffineTransform();

        public AffineTransform getTransform() {
            return transform;
        }
    }

    private DiagramModel model;
    private final Geometry geometry = new Geometry();
    private BufferedImage raster;
    private app.image.ImageParams imageParams;

    public LayerItem() {
        this(new DiagramModel());
    }

    public LayerItem(DiagramModel page) {
        super(TYPE);
        model = page;
    }

    /**
     * One picture of the drawing, scaled down (never up) to fit maxWidth by maxHeight, placed at the
     * drawing's upper left corner.
     */
    public static LayerItem createRasterized(ShapeList drawing, int maxWidth, int maxHeight) {
        Rectangle2D b = drawing.getPath().getBounds2D();
        double scale = 1;
        if (b.getWidth() > 0 && b.getHeight() > 0) {
            scale = Math.min(1, Math.min(maxWidth / b.getWidth(), maxHeight / b.getHeight()));
        }
        int w = Math.max(1, (int) Math.ceil(b.getWidth() * scale));
        int h = Math.max(1, (int) Math.ceil(b.getHeight() * scale));
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.scale(scale, scale);
        g.translate(-b.getX(), -b.getY());
        drawing.draw(g, true);
        g.dispose();
        LayerItem item = new LayerItem();
        item.raster = image;
        item.geometry.transform.translate(b.getX(), b.getY());
        item.geometry.transform.scale(1 / scale, 1 / scale);
        return item;
    }

    @Override
    public String getXmlTag() { return TAG; }

    public DiagramModel getModel() { return model; }
    public void setModel(DiagramModel model) { this.model = model; }
    public Geometry getGeometry() { return geometry; }
    /** The picture of a raster layer, or null. */
    public BufferedImage getRaster() { return raster; }
    /** A picture other than the formatted one it shows becomes the source its format starts from. */
    public void setRaster(BufferedImage image) {
        raster = image;
        if (imageParams != null && image != imageParams.getImage()) imageParams.setImage(image);
    }

    /** Its picture and the format applied to it. */
    public app.image.ImageParams getImageParams() {
        if (imageParams == null) imageParams = new app.image.ImageParams(raster);
        return imageParams;
    }

    /** The layers of the page. */
    public List getItems() { return model.getLayerList().getItems(); }

    /** Makes the page's layers current after it was read. */
    public void refresh() { model.refresh(); }

    @Override
    public GeneralPath getPath() {
        if (raster != null) {
            return new GeneralPath(geometry.transform.createTransformedShape(new Rectangle2D.Double(0, 0, raster.getWidth(), raster.getHeight())));
        }
        return new GeneralPath(geometry.transform.createTransformedShape(model.getPath()));
    }

    @Override
    public void draw(Graphics2D g, boolean previewMode) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.transform(geometry.transform);
        if (raster != null) g2.drawImage(raster, 0, 0, null); else model.draw(g2, previewMode);
        g2.dispose();
    }

    @Override
    public void moveBy(double dx, double dy) {
        AffineTransform t = AffineTransform.getTranslateInstance(dx, dy);
        t.concatenate(geometry.transform);
        geometry.transform.setTransform(t);
    }
}
