/*
 * Records one image-drawing call in any of eight argument forms and, when executed, turns it into
 * an ImageElement under the given parent. Each constructor stores its own arguments and sets mode,
 * and fields that a form does not use keep their defaults of 0 or null. execute branches on mode
 * to paint the source into a fresh ABGR BufferedImage snapshot and to work out the placement
 * rectangle. It then builds the node with the recording graphics' current transform and, when a
 * clip is set, attaches that clip as a path.
 */
package app.render2;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import app.overlay.RecordingGraphics;
import app.util.Logger;
import svg.paint.ClipPath;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;
import svg.paint.ImageElement;

/**
 * Describes draw image in its many flavors.
 */
public class DrawImage extends DrawCommand {

    /**
     * Codes that select the execute branch; each constructor assigns exactly one of them to mode.
     */
    private static final int modeRegionBg = 1; 
    private static final int modeRegion = 2; 
    private static final int modeScaledBg = 3; 
    private static final int modeScaled = 4; 
    private static final int modeSizedBg = 5; 
    private static final int modeSized = 6; 
    private static final int modeTransform = 7;
    private static final int modeFilter = 8;
    
    private int mode;
    private Image image;
    /**
     * Destination corners, read only by the two region modes; the rectangle size is the absolute
     * difference of each pair.
     */
    private int destX1;
    private int destY1;
    private int destX2;
    private int destY2;
    /**
     * Source corners, read only by the region modes; they pick the part of image copied into the
     * snapshot.
     */
    private int srcX1;
    private int srcY1;
    private int srcX2;
    private int srcY2;
    /**
     * Fill colour for the modes whose names end in Bg; it stays null for the other modes.
     */
    private Color background;
    private ImageObserver observer;
    /**
     * Placement origin for the scaled, sized and filter modes; rectWidth and rectHeight are read
     * only by the two scaled modes.
     */
    private int rectX;
    private int rectY;
    private int rectWidth;
    private int rectHeight;
    /**
     * Image-to-user transform for modeTransform only; execute's local variable of the same name is
     * a different value.
     */
    private AffineTransform transform;
    /**
     * Filter for modeFilter only; that constructor takes no observer, so observer stays null in
     * that mode.
     */
    private BufferedImageOp filter;
    
    /**
     * Constructor for region copy from one image to another, with background color.
     */
    public DrawImage(RecordingGraphics overlayGraphics, Image img, int dx1, int dy1, int dx2, int dy2,
                int sx1, int sy1, int sx2, int sy2, Color bgcolor, ImageObserver observer) {
        super(overlayGraphics);
        mode = modeRegionBg;
        image = img;
        destX1 = dx1;
        destY1 = dy1;
        srcX1 = sx1;
        srcY1 = sy1;
        destX2 = dx2;
        destY2 = dy2;
        srcX2 = sx2;
        srcY2 = sy2;
        background = bgcolor;
        this.observer = observer;
    }

    /**
     * Constructor for region copy from one image to another.
     */
    public DrawImage(RecordingGraphics overlayGraphics, Image img, int dx1, int dy1, int dx2, int dy2,
                int sx1, int sy1, int sx2, int sy2, ImageObserver observer) {
        super(overlayGraphics);
        mode = modeRegion;
        image = img;
        destX1 = dx1;
        destY1 = dy1;
        srcX1 = sx1;
        srcY1 = sy1;
        destX2 = dx2;
        destY2 = dy2;
        srcX2 = sx2;
        srcY2 = sy2;
        this.observer = observer;
    }

    /**
     * Constructor for scaled copy from one image to another, with background color.
     */
    public DrawImage(RecordingGraphics overlayGraphics, Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer) {
        super(overlayGraphics);
        mode = modeScaledBg;
        image = img;
        rectX = x;
        rectY = y;
        rectWidth = width;
        rectHeight = height;
        background = bgcolor;
        this.observer = observer;
    }

    /**
     * Constructor for scaled copy from one image to another.
     */
    public DrawImage(RecordingGraphics overlayGraphics, Image img, int x, int y, int width, int height, ImageObserver observer) {
        super(overlayGraphics);
        mode = modeScaled;
        image = img;
        rectX = x;
        rectY = y;
        rectWidth = width;
        rectHeight = height;
        this.observer = observer;
    }

    /**
     * Constructor for sized copy from one image to another, with background color.
     */
    public DrawImage(RecordingGraphics overlayGraphics, Image img, int x, int y, Color bgcolor, ImageObserver observer) {
        super(overlayGraphics);
        mode = modeSizedBg;
        image = img;
        rectX = x;
        rectY = y;
        background = bgcolor;
        this.observer = observer;
    }

    /**
     * Constructor for sized copy from one image to another.
     */
    public DrawImage(RecordingGraphics overlayGraphics, Image img, int x, int y, ImageObserver observer) {
        super(overlayGraphics);
        mode = modeSized;
        image = img;
        rectX = x;
        rectY = y;
        this.observer = observer;
    }

    /**
     * Constructor for copy from one image to another with transform.
     */
    public DrawImage(RecordingGraphics overlayGraphics, Image img, AffineTransform trans, ImageObserver observer) {
        super(overlayGraphics);
        mode = modeTransform;
        image = img;
        transform = trans;
        this.observer = observer;
    }
    
    /**
     * Constructor for copy single image as result of filter.
     */
    public DrawImage(RecordingGraphics overlayGraphics, 
            BufferedImage img, 
            BufferedImageOp filter,
            int x,
            int y) {
        super(overlayGraphics);
        mode = modeFilter;
        // Stored as an Image, but execute casts it back to BufferedImage, which holds because only
        // this constructor sets modeFilter.
        image = img;
        this.filter = filter;
        this.rectX = x;
        this.rectY = y;
    }

    /* (non-Javadoc)
     * @see app.render2.DrawCommand#execute(svg.paint.GroupNode2)
     */
    @Override
    public ExecResult execute(GroupNode2 parent) {

        // The graphics state read here, including transform and clip, is the state at execution
        // time, not at recording time.
        Graphics2D g2 = super.getGraphics();

        Rectangle rect = null;
        BufferedImage tempImage = null;
        
        // This local shadows the transform field: it is the graphics transform that goes into the
        // node, while this.transform places the image in modeTransform only.
        AffineTransform transform = g2.getTransform();
        
        if (mode == modeRegionBg) {
            // Absolute values keep reversed corners valid, so srcX1=50 and srcX2=10 give a width
            // of 40; a width or height of zero makes the BufferedImage constructor throw
            // IllegalArgumentException.
            int sourceW = Math.abs(srcX2 - srcX1);
            int sourceH = Math.abs(srcY2 - srcY1);
            tempImage = new BufferedImage(sourceW, sourceH, BufferedImage.TYPE_4BYTE_ABGR);
            Graphics2D tempGraphics = tempImage.createGraphics();
            
            tempGraphics.setBackground(background);
            // The source corners map onto the whole snapshot, so the (srcX1, srcY1) corner lands
            // at the snapshot's top-left.
            tempGraphics.drawImage(image, 0, 0, sourceW, sourceH, srcX1, srcY1, srcX2, srcY2,
                    background, observer);
            tempGraphics.dispose();
            // The snapshot keeps the source size while the rectangle takes the destination size,
            // so copying source 0,0,40,20 to destination 0,0,80,40 gives a 40x20 image with an
            // 80x40 rectangle.
            rect = new Rectangle(destX1, destY1, Math.abs(destX2 - destX1),
                    Math.abs(destY2 - destY1));
            
        } else if (mode == modeRegion) {
            int sourceW = Math.abs(srcX2 - srcX1);
            int sourceH = Math.abs(srcY2 - srcY1);
            tempImage = new BufferedImage(sourceW, sourceH, BufferedImage.TYPE_4BYTE_ABGR);
            Graphics2D tempGraphics = tempImage.createGraphics();
            tempGraphics.drawImage(image, 0, 0, sourceW, sourceH, srcX1, srcY1, srcX2, srcY2,
                    observer);
            tempGraphics.dispose();
            
            rect = new Rectangle(destX1, destY1, Math.abs(destX2 - destX1),
                    Math.abs(destY2 - destY1));
            
        } else if (mode == modeScaledBg) {
            // Image.getWidth and getHeight return -1 while the size is not yet known, and
            // BufferedImage rejects that size.
            int sourceW = image.getWidth(observer);
            int sourceH = image.getHeight(observer);
            tempImage = new BufferedImage(sourceW, sourceH, BufferedImage.TYPE_4BYTE_ABGR);
            Graphics2D tempGraphics = tempImage.createGraphics();
            
            tempGraphics.setBackground(background);
            tempGraphics.drawImage(image, 0, 0, sourceW, sourceH, background, observer);
            tempGraphics.dispose();
            // The image is captured at its natural size; the requested width and height reach the
            // node only through the rectangle.
            rect = new Rectangle(rectX, rectY, rectWidth, rectHeight);
            
        } else if (mode == modeScaled) {
            int sourceW = image.getWidth(observer);
            int sourceH = image.getHeight(observer);
            tempImage = new BufferedImage(sourceW, sourceH, BufferedImage.TYPE_4BYTE_ABGR);
            Graphics2D tempGraphics = tempImage.createGraphics();
            tempGraphics.drawImage(image, 0, 0, sourceW, sourceH, observer);
            tempGraphics.dispose();
            rect = new Rectangle(rectX, rectY, rectWidth, rectHeight);
            
        } else if (mode == modeSizedBg) {
            int sourceW = image.getWidth(observer);
            int sourceH = image.getHeight(observer);
            tempImage = new BufferedImage(sourceW, sourceH, BufferedImage.TYPE_4BYTE_ABGR);
            Graphics2D tempGraphics = tempImage.createGraphics();
            
            tempGraphics.setBackground(background);
            tempGraphics.drawImage(image, 0, 0, sourceW, sourceH, background, observer);
            tempGraphics.dispose();
            // Unlike the scaled modes, the rectangle takes the image's own size, so only the
            // origin comes from the caller.
            rect = new Rectangle(rectX, rectY, sourceW, sourceH);
            
        } else if (mode == modeSized) {
            int sourceW = image.getWidth(observer);
            int sourceH = image.getHeight(observer);
            tempImage = new BufferedImage(sourceW, sourceH, BufferedImage.TYPE_4BYTE_ABGR);
            Graphics2D tempGraphics = tempImage.createGraphics();
            tempGraphics.drawImage(image, 0, 0, sourceW, sourceH, observer);
            tempGraphics.dispose();
            rect = new Rectangle(rectX, rectY, sourceW, sourceH);
            
        } else if (mode == modeTransform) {
            // The image's own rectangle is passed through the stored transform to find the area it
            // covers; a 100x50 image under a 90° rotation about the origin covers x from -50 to 0
            // and y from 0 to 100, so rect is (-50, 0, 50, 100).
            int sourceW = image.getWidth(observer);
            int sourceH = image.getHeight(observer);
            GeneralPath shape = new GeneralPath(new Rectangle(0, 0, sourceW, sourceH));
            shape.transform(this.transform);
            rect = shape.getBounds();
            int w = (int) Math.ceil(rect.getWidth());
            int h = (int) Math.ceil(rect.getHeight());
            tempImage = new BufferedImage(w, h, BufferedImage.TYPE_4BYTE_ABGR);
            Graphics2D tempGraphics = tempImage.createGraphics();
            // Shifting by minus the bounds origin after the stored transform moves that covered
            // area onto the snapshot's origin; in the rotation example the shift is +50 in x, so
            // the rotated image fills the 50x100 snapshot.
            AffineTransform placed = AffineTransform.getTranslateInstance(-rect.x, -rect.y);
            placed.concatenate(this.transform);
            tempGraphics.drawImage(image, placed, observer);
            tempGraphics.dispose();
            
        } else if (mode == modeFilter) {
            int sourceW = image.getWidth(observer);
            int sourceH = image.getHeight(observer);
            tempImage = new BufferedImage(sourceW, sourceH, BufferedImage.TYPE_4BYTE_ABGR);
            Graphics2D tempGraphics = tempImage.createGraphics();
            // This drawImage overload applies the filter to the source and draws the result at 0,0
            // in the snapshot, which has the unfiltered image's size.
            tempGraphics.drawImage((BufferedImage) image, filter, 0, 0);
            tempGraphics.dispose();
            rect = new Rectangle(rectX, rectY, sourceW, sourceH);
        }
        
        // The node receives the placement rectangle, the snapshot and the graphics transform
        // captured above.
        ImageElement node = new ImageElement(parent, null, true, 
                rect, tempImage, transform);
        
        // Graphics2D.getClip returns the clip in user space, so it is mapped through the graphics
        // transform before being stored as the node's clip path.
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
        // Only the command index is logged; no image arguments are printed.
        Logger.debug(super.getIndex() + ": Draw Image:");
    }
}
