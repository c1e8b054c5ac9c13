/*
 * Records a drawRenderableImage call and, when executed, renders the image into an ABGR snapshot
 * wrapped in an ImageElement under the parent. The stored transform is used only to size the
 * snapshot and place the rectangle. The node carries the graphics transform and, when a clip is
 * set, a clip path mapped through that transform.
 */
package app.render2;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;
import java.awt.image.renderable.RenderableImage;
import app.overlay.RecordingGraphics;
import app.util.Logger;
import svg.paint.ClipPath;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;
import svg.paint.ImageElement;

/**
 * Describes draw renderable image.
 * @see java.awt.image.renderable.RenderableImage
 */
public class DrawRenderableImage extends DrawCommand {

    private RenderableImage img;
    private AffineTransform transform;

    public DrawRenderableImage(RecordingGraphics overlayGraphics, RenderableImage img,
            AffineTransform transform) {
        super(overlayGraphics);

        this.img = img;
        this.transform = transform;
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
        
        // RenderableImage reports float sizes, and rounding up keeps a fractional edge, so a width
        // of 10.2 becomes 11.
        int sourceW = (int) Math.ceil(img.getWidth());
        int sourceH = (int) Math.ceil(img.getHeight());
        GeneralPath shape = new GeneralPath(new Rectangle(0, 0, sourceW, sourceH));
        // The stored transform decides only the snapshot size and the rectangle origin; a 100x50
        // image scaled by 2 gives a 200x100 snapshot with rect at the transformed origin.
        shape.transform(this.transform);
        rect = shape.getBounds();
        int w = (int) Math.ceil(rect.getWidth());
        int h = (int) Math.ceil(rect.getHeight());
        tempImage = new BufferedImage(w, h, BufferedImage.TYPE_4BYTE_ABGR);
        Graphics2D tempGraphics = tempImage.createGraphics();
        // The image is painted with an identity transform, so the stored transform does not move
        // or scale the snapshot's pixels.
        tempGraphics.drawRenderableImage(img, new AffineTransform());
        tempGraphics.dispose();
        
        ImageElement node = new ImageElement(parent, null, true, 
                rect, tempImage, transform);
        
        // The clip is stored as the graphics reports it in user space, then mapped through the
        // graphics transform, as in DrawImage.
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
        Logger.debug(super.getIndex() + ": Draw Renderable Image:");
    }
}
