/*
 * Saves a painted shape's transform, its paint's render style and the paint's own settings. On
 * load it rebuilds the paint from that style before reading the paint's settings. The
 * paint-specific part goes to a RendererPersister that FillRenderPersistenceFactory picks for the
 * paint.
 */
package app.persistence;

import app.paint.FillRendererFactory;
import app.paint.Paint2;
import app.shape.PaintedShape;
import java.awt.geom.AffineTransform;

/**
 * 
 * RenderElementPersister class persist Render element by saving into and loading from file
 * 
 * 
 */
public class RenderElementPersister extends ObjectPersistence {

    private final PaintedShape element;
    public static final String RENDER_STYLE_TAG = "RenderSytle";

    public RenderElementPersister(PaintedShape element) {
        super(element);
        this.element = element;
    }

    @Override
    protected void saveFields(PersistenceNode node, TempImageStore imageStore) {
        super.saveFields(node, imageStore);
        AffineTransformPersister persister = new AffineTransformPersister(this.element.getTransform());
        persister.save(node, imageStore);
        node.setInt(RENDER_STYLE_TAG, this.element.getPaint().getRenderStyle());
        Paint2 paint = this.element.getPaint();
        // If the factory has no persister for this paint, only the render style is written and the
        // paint's settings are not saved.
        RendererPersister rPersister = FillRenderPersistenceFactory.getInstance().createFillRender(paint);
        if (rPersister != null) {
            rPersister.writeChild(node, imageStore);
        }
    }

    @Override
    protected void loadFields(PersistenceNode node, TempImageStore imageStore) {
        super.loadFields(node, imageStore);
        AffineTransform aft = this.element.getTransform();
        PersistenceNode newNode = node.createChild("AffineTransform");
        AffineTransformPersister persister = new AffineTransformPersister(aft);
        persister.load(newNode, imageStore);
        int ind = node.getInt(RENDER_STYLE_TAG);
        // The saved render style is used as the key into FillRendererFactory, so it must identify
        // the same kind of paint that was saved.
        Paint2 paint = FillRendererFactory.getInstance().getPaint(ind);
        RendererPersister rPersister = FillRenderPersistenceFactory.getInstance().createFillRender(paint);
        if (rPersister != null) {
            PersistenceNode child = node.createChild(rPersister.getTagName());
            // readChild reads the node it is given, so the child named by the persister's tag is
            // looked up first, matching where writeChild wrote.
            rPersister.readChild(child, imageStore);
            this.element.setPaint(paint);
        }
        // Runs whether or not a paint was restored, so the shape's paint is refreshed in both
        // cases.
        this.element.refreshPaint();
    }
}
