/*
 * Records a drawRenderedImage call and, when executed, copies the image into an ABGR snapshot
 * wrapped in an ImageElement under the parent. The stored transform only sizes the snapshot and
 * places the rectangle. drawInto instead replays the call directly onto a given graphics. When a
 * clip is set, the node gets a clip path mapped through the graphics transform.
 */
package app.render2;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import app.overlay.RecordingGraphics;
import app.util.Logger;
import svg.paint.ClipPath;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;
import svg.paint.ImageElement;

/**
 * Describes draw rendered image.
 * @see java.awt.image.RenderedImage
 */
public class DrawRenderedImage extends DrawCommand {

    private RenderedImage img;
    private AffineTransform transform;

    public DrawRenderedImage(RecordingGraphics overlayGraphics, RenderedImage img,
            AffineTransform transform) {
        super(overlayGraphics);

        this.img = img;
        this.transform = transform;
    }

    /**
     * Render into the graphics supplied.
     */
    public void drawInto(Graphics2D g2) {
        // Unlike execute, this applies the stored transform to the pixels themselves and builds no
        // snapshot or node.
        g2.drawRenderedImage(img, transform);
     }
    
    /* (non-Javadoc)
     * @see app.render2.DrawCommand#execute(svg.paint.GroupNode2)
     */
    @Override
    public ExecResult execute(GroupNode2 parent) {
        
        Graphics2D g2 = super.getGraphics();

        Rectangle rect = null;
        BufferedImage tempImage = null;
        
        // This local shadows the transform field and is the graphics transform handed to the node.
        AffineTransform transform = g2.getTransform();
        
        // RenderedImage sizes are already ints, so Math.ceil leaves them unchanged.
        int sourceW = (int) Math.ceil(img.getWidth());
        int sourceH = (int) Math.ceil(img.getHeight());
        GeneralPath shape = new GeneralPath(new Rectangle(0, 0, sourceW, sourceH));
        // A null stored transform leaves the bounds equal to the image, so a 64x32 image gives
        // rect (0, 0, 64, 32).
        if (this.transform != null)
            shape.transform(this.transform);
        rect = shape.getBounds();
        int w = (int) Math.ceil(rect.getWidth());
        int h = (int) Math.ceil(rect.getHeight());
        tempImage = new BufferedImage(w, h, BufferedImage.TYPE_4BYTE_ABGR);
        Graphics2D tempGraphics = tempImage.createGraphics();
        // Painting with an identity transform copies the pixels unmoved; the stored transform only
        // affects the rectangle and the snapshot size.
        tempGraphics.drawRenderedImage(img, new AffineTransform());
        tempGraphics.dispose();
        
        ImageElement node = new ImageElement(parent, null, true, 
                rect, tempImage, transform);
        
        // The user-space clip is mapped through the graphics transform before becoming the node's
        // clip path.
        if (g2.getClip() != null) {
            GeneralPath clip = new GeneralPath(g2.getClip());
            if (transform != null) {
                clip.transform(transform);
            }
            node.loadBounds(new ClipPath(node, clip, null));
        }
        
        return node;
    }

    /* (non-Javadoc)
     * @see app.render2.DrawCommand#log()
     */
    @Override
    public void log() {
        Logger.debug(super.getIndex() + ": Draw Rendered Image:");
    }
}
