package app.diagram.link2;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;

import v.bwk.TextWrapper;
import app.paint.LinePainter;
import app.shape4.BaseArrow;
import app.util.UiScale;
import app.model.ModelElement3;
import app.model.TaggedValue;
import v.cfg.ArrowType;
import v.cfg.Primitive;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import v.cjr.FixedSource;
import v.cjr.NameSource;
import v.cjr.TaggedSource;
import v.cjr.TextSource;

/**
 * Preview panel that draws either a node shape or a connection between two
 * handles, using the properties of a LinkStyle.
 */
public class LinkPanel extends JPanel implements LinkPainter {
     public static final byte MODE_AUTO = 0;
     public static final byte MODE_PLAIN = 1;
     public static final byte MODE_DETAILED = 2;

    private static final Color BACKGROUND_GRAY = new Color(212, 208, 200);

     private static final float CORNER_RADIUS = 20.0f;

     private byte mode;
     private DiagramElement element;
     private LinkStyle style;
     private Handle leftHandle; // may be null
     private Handle rightHandle; // may be null

     private Point lastPoint; // may be null if no last point

     private MouseListener mouseListener;
     private MouseMotionListener mouseMotionListener;

    private static final float TEXT_INSET = UiScale.getInstance().scaleFloat( 5.4f );

    /**
     * @param mode see MODE_ constants
     * @param style label (e.g. "Activity") and stroke, fill, etc. properties
     */
    public LinkPanel( byte mode, LinkStyle style ) {
        initialize( mode, null, style );
    }

    /**
     * @param mode see MODE_ constants
     * @param element (e.g. Connector) - null if none
     * @param style label (e.g. "Activity") and stroke, fill, etc. properties
     */
    public LinkPanel( byte mode, DiagramElement element, LinkStyle style ) {
        initialize( mode, element, style );
    }

    /**
     * Initializes drawing style, etc.
     *
     * @param mode see MODE_ constants
     * @param element (e.g. Connector) - null if none
     * @param style label (e.g. "Activity") and stroke, fill, etc. properties
     */
    protected void initialize( byte mode, DiagramElement element, LinkStyle style ) {
        if ( MODE_AUTO == mode ) {
            if ( element instanceof Connector ) {
                // MODE_AUTO is resolved once here, so getMode() never returns MODE_AUTO
                // afterwards; only a Connector gets the two-handle detailed preview.
                mode = MODE_DETAILED;
            }
            else {
                mode = MODE_PLAIN;
            }
        }
        // Mode must be stored before initHandles() runs, because initHandles() branches on
        // getMode() to decide whether handles are created at all.
        setMode( mode );
        setElement( element );
        setStyle( style );
        initHandles();
        repaint(); // paint for first time
    }

    /**
     * Sets up the handles and their mouse listeners.
     */
    protected void initHandles() {
         byte mode;

         mode = getMode();
        if ( MODE_DETAILED == mode ) {
             Handle leftHandle;
             Handle rightHandle;
             MouseListener mouseListener;
             MouseMotionListener mouseMotionListener;

            leftHandle = getLeftHandle();
            rightHandle = getRightHandle();
            mouseListener = getMouseListener();
            mouseMotionListener = getMouseMotionListener();

            // Parking each handle at minus its own size marks it as not yet placed;
            // paintRelation() tests for exactly this position to center the handles once the panel
            // has a real size.
            leftHandle.setLocation( -1 * leftHandle.getWidth(),
                                    -1 * leftHandle.getHeight() );
            // Both handles share one press listener and one drag listener, created lazily by the
            // getters below.
            leftHandle.addMouseListener( mouseListener );
            leftHandle.addMouseMotionListener( mouseMotionListener );
            rightHandle.setLocation( -1 * rightHandle.getWidth(),
                                     -1 * rightHandle.getHeight() );
            rightHandle.addMouseListener( mouseListener );
            rightHandle.addMouseMotionListener( mouseMotionListener );

            setOpaque( false );
            // A null layout keeps the handles where setLocation() and dragging put them; any
            // layout manager would reposition them on the next validate.
            setLayout( null );
            add( leftHandle );
            add( rightHandle );
        }
        else if ( MODE_PLAIN == mode ) {
            // In plain mode no handles are added, so the panel has no children and paintChildren()
            // draws nothing.
            setOpaque( false );
        }
    }

    protected void setMode( byte mode ) {
        this.mode = mode;
    }
    /**
     * @return see MODE_ constants
     */
    public byte getMode() {
        return mode;
    }

    protected void setElement( DiagramElement element ) {
        this.element = element;
    }
    public DiagramElement getElement() {
        return element;
    }

    protected void setStyle( LinkStyle style ) {
        this.style = style;
    }
    public LinkStyle getStyle() {
        return style;
    }

    protected void setLeftHandle( Handle leftHandle ) {
        this.leftHandle = leftHandle;
    }
    protected Handle getLeftHandle() {
        // Lazily created so that initHandles() and paintRelation() always get a non-null handle,
        // even if no handle was ever set.
        if ( leftHandle == null )
            setLeftHandle( new Handle( this ) );
        return leftHandle;
    }
    protected void setRightHandle( Handle rightHandle ) {
        this.rightHandle = rightHandle;
    }
    protected Handle getRightHandle() {
        if ( rightHandle == null )
            setRightHandle( new Handle( this ) );
        return rightHandle;
    }

    protected void setLastPoint( Point lastPoint ) {
        this.lastPoint = lastPoint;
    }

    /**
     * @return last point, or null if none
     */
    protected Point getLastPoint() {
        return lastPoint;
    }

    protected void setMouseListener( MouseListener mouseListener ) {
        this.mouseListener = mouseListener;
    }
    protected MouseListener getMouseListener() {
        // Created on first use, so every caller of this getter gets the same PressListener
        // instance.
        if ( mouseListener == null )
            setMouseListener( new PressListener( this ) );
        return mouseListener;
    }

    protected void setMouseMotionListener( MouseMotionListener mouseMotionListener ) {
        this.mouseMotionListener = mouseMotionListener;
    }
    protected MouseMotionListener getMouseMotionListener() {
        if ( mouseMotionListener == null )
            setMouseMotionListener( new DragListener( this ) );
        return mouseMotionListener;
    }

    /** Moves the dragged handle, as its drag listener does. */
    public void drag( java.awt.event.MouseEvent event ) {
        getMouseMotionListener().mouseDragged( event );
    }

    public void updateStyle( LinkStyle style ) {
        setStyle( style );
        repaint(); // so that changes are displayed
    }

    public void showStyle( LinkStyle style ) {
        updateStyle( style );
    }

    public void setPreviewStyle( LinkStyle style ) {
        updateStyle( style );
    }

    /**
     * Draws the region of the screen that needs repainting.
     *
     * @param g Graphics
     */
    @Override
    public void paint( Graphics g ) {
        Graphics2D g2;
        byte mode;
        LinkStyle style;

        g2 = (Graphics2D) g;
        g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING,
                             RenderingHints.VALUE_ANTIALIAS_ON );
        g2.setRenderingHint( RenderingHints.KEY_TEXT_ANTIALIASING,
                             RenderingHints.VALUE_TEXT_ANTIALIAS_ON );

        mode = getMode();
        style = getStyle();

        // The superclass paint runs after the hints are set, so children painted by it are
        // antialiased too; the style-specific drawing then goes on top.
        super.paint( g ); // clears and erases old stroke
        // With no style nothing beyond the default component painting happens, which matches
        // paintChildren() suppressing the handles.
        if ( style != null ) {
            if ( MODE_PLAIN == mode ) {
                 paintNode( g2 );
            }
            else if ( MODE_DETAILED == mode ) {
                 paintRelation( g2 );
            }
        }
    }

    /**
     * Paints the children only when a style is set.
     *
     * @param g Graphics
     */
    @Override
    protected void paintChildren( Graphics g ) {
        // Without a style the handles are hidden, so a detailed panel shows no loose handles
        // before it has anything to connect.
        if ( getStyle() != null )
            super.paintChildren( g );
    }

    /**
     * Creates and returns a GradientPaint.
     *
     * @param gradType determines the gradient
     * @param rect specifies rectangle being painted
     * @param fore fill color (first)
     * @param back gradient color (second)
     * @return the GradientPaint, or null if rect, fore or back null or gradType
     * out of range
     */
    public static GradientPaint createGradient( int gradType, Rectangle rect,
                                                 Color fore, Color back ) {
         GradientPaint gp;
         Point2D.Double p1;
         Point2D.Double p2;
         double x;
         double y;
         double gx;
         double gy;

        // Returns null for unknown types (anything outside 1..16) as well as for null arguments;
        // callers pass the result straight to setPaint().
        gp = null;
        if ( rect == null || fore == null || back == null )
            // no op
        ;
        else {
            p1 = null;
            p2 = null;
            // Every branch places p1 at the fore color and p2 at the back color. For example, with
            // rect (0,0,100,50), type 1 gives p1 (50,50) and p2 (50,0).
            if ( 1 == gradType ) { // bottom to top
                x = rect.getX() + rect.getWidth() / 2.0;
                y = rect.getY() + rect.getHeight();
                gx = x;
                gy = rect.getY();
                p1 = new Point2D.Double( x, y );
                p2 = new Point2D.Double( gx, gy );
            }
            else if ( 2 == gradType ) { // top to bottom
                x = rect.getX() + rect.getWidth() / 2.0;
                y = rect.getY();
                gx = x;
                gy = rect.getY() + rect.getHeight();
                p1 = new Point2D.Double( x, y );
                p2 = new Point2D.Double( gx, gy );
            }
            else if ( 3 == gradType ) { // center to top
                x = rect.getX() + rect.getWidth() / 2.0;
                y = rect.getY() + rect.getHeight() / 2.0;
                gx = x;
                gy = rect.getY();
                p1 = new Point2D.Double( x, y );
                p2 = new Point2D.Double( gx, gy );
            }
            else if ( 4 == gradType ) { // top to center
                x = rect.getX() + rect.getWidth() / 2.0;
                y = rect.getY();
                gx = x;
                gy = rect.getY() + rect.getHeight() / 2.0;
                p1 = new Point2D.Double( x, y );
                p2 = new Point2D.Double( gx, gy );
            }
            else if ( 5 == gradType ) { // right to left
                x = rect.getX() + rect.getWidth();
                y = rect.getY() + rect.getHeight() / 2.0;
                gx = rect.getX();
                gy = y;
                p1 = new Point2D.Double( x, y );
                p2 = new Point2D.Double( gx, gy );
            }
            else if ( 6 == gradType ) { // left to right
                x = rect.getX();
                y = rect.getY() + rect.getHeight() / 2.0;
                gx = rect.getX() + rect.getWidth();
                gy = y;
                p1 = new Point2D.Double( x, y );
                p2 = new Point2D.Double( gx, gy );
            }
            else if ( 7 == gradType ) { // center to left
                x = rect.getX() + rect.getWidth() / 2.0;
                y = rect.getY() + rect.getHeight() / 2.0;
                gx = rect.getX();
                gy = y;
                p1 = new Point2D.Double( x, y );
                p2 = new Point2D.Double( gx, gy );
            }
            else if ( 8 == gradType ) { // middle left to center
                x = rect.getX();
                y = rect.getY() + rect.getHeight() / 2.0;
                gx = rect.getX() + rect.getWidth() / 2.0;
                gy = rect.getY() + rect.getHeight() / 2.0;
                p1 = new Point2D.Double( x, y );
                p2 = new Point2D.Double( gx, gy );
            }
            else if ( 9 == gradType ) { // bottom right to top left
                x = rect.getX() + rect.getWidth();
                y = rect.getY() + rect.getHeight();
                gx = rect.getX();
                gy = rect.getY();
                p1 = new Point2D.Double( x, y );
                p2 = new Point2D.Double( gx, gy );
            }
            else if ( 10 == gradType ) { // top left to bottom right
                x = rect.getX();
                y = rect.getY();
                gx = rect.getX() + rect.getWidth();
                gy = rect.getY() + rect.getHeight();
                p1 = new Point2D.Double( x, y );
                p2 = new Point2D.Double( gx, gy );
            }
            else if ( 11 == gradType ) { // center to top left
                x = rect.getX() + rect.getWidth() / 2.0;
                y = rect.getY() + rect.getHeight() / 2.0;
                gx = rect.getX();
                gy = rect.getY();
                p1 = new Point2D.Double( x, y );
                p2 = new Point2D.Double( gx, gy );
            }
            else if ( 12 == gradType ) { // top left to center
                x = rect.getX();
                y = rect.getY();
                gx = rect.getX() + rect.getWidth() / 2.0;
                gy = rect.getY() + rect.getHeight() / 2.0;
                p1 = new Point2D.Double( x, y );
                p2 = new Point2D.Double( gx, gy );
            }
            else if ( 13 == gradType ) { // bottom left to top right
                x = rect.getX();
                y = rect.getY() + rect.getHeight();
                gx = rect.getX() + rect.getWidth();
                gy = rect.getY();
                p1 = new Point2D.Double( x, y );
                p2 = new Point2D.Double( gx, gy );
            }
            else if ( 14 == gradType ) { // top right to bottom left
                x = rect.getX() + rect.getWidth();
                y = rect.getY();
                gx = rect.getX();
                gy = rect.getY() + rect.getHeight();
                p1 = new Point2D.Double( x, y );
                p2 = new Point2D.Double( gx, gy );
            }
            else if ( 15 == gradType ) { // center to bottom left
                x = rect.getX() + rect.getWidth() / 2.0;
                y = rect.getY() + rect.getHeight() / 2.0;
                gx = rect.getX();
                gy = rect.getY() + rect.getHeight();
                p1 = new Point2D.Double( x, y );
                p2 = new Point2D.Double( gx, gy );
            }
            else if ( 16 == gradType ) { // bottom left to center
                x = rect.getX();
                y = rect.getY() + rect.getHeight();
                gx = rect.getX() + rect.getWidth() / 2.0;
                gy = rect.getY() + rect.getHeight() / 2.0;
                p1 = new Point2D.Double( x, y );
                p2 = new Point2D.Double( gx, gy );
            }

            if ( p1 != null && p2 != null ) {
                // The final true makes the gradient cyclic, which the center-based types depend on
                // to cover the whole shape.
                gp = new GradientPaint( p1, fore, p2, back, true );
            }
        }

        return gp;
    }

    /**
     * @param value from 0 to 100
     * @return alpha 0 to 255
     */
    protected int alphaFromPercent( int value ) {
         int rv;

        // A value of 0 maps straight to fully opaque; the general formula gives the same result,
        // 100 * 2.55 = 255.
        if ( value == 0 )
            rv = 255;
        else
            rv = (int) Math.round( ( 100 - value ) * 2.55 );
        return rv;
    }

    /**
     * Draws a checkered background, then the filled and outlined shape
     * together with its text.
     *
     * @param g2 Graphics2D
     */
    protected void paintNode( Graphics2D g2 ) {
         LinkStyle style;
         int alphaPercent;
         int panelWidth;
         int panelHeight;
         int dotSize;
         int gridSize;
         Color[] fillColor;
         int x;
         int y;
         int row;
         int fillIdx;
         int boxWidth;
         int boxHeight;
         int boxX;
         int boxY;
         int boxX2;
         int boxY2;
         Rectangle rect;

         int lineAlpha;
         Color color;
         BasicStroke stroke;
         double sw;

         String text;
         Font font;
         FontMetrics fontMetrics;
         DiagramElement element;

        style = getStyle();
        alphaPercent = style.getAlphaPercent();

        panelWidth = getWidth();
        panelHeight = getHeight();

         // cell width and height
        dotSize = scale(16);
        gridSize = scale(16);

         // Paint grid.
        fillColor = new Color[ 2 ];
        fillColor[ 0 ] = Color.WHITE;
        fillColor[ 1 ] = BACKGROUND_GRAY;
        x = 0;
        y = 0;
        row = 0;
        fillIdx = 0;
        // This is a checkerboard of scaled 16px cells, each filled one scaled pixel short so a gap
        // shows between cells. The loop ends only when y passes panelHeight, so rows are drawn
        // until the whole height is covered.
        while ( true ) {
            if ( y > panelHeight )
                break;

            g2.setColor( fillColor[ fillIdx ] );
            g2.fillRect( x, y, dotSize - scale(1), gridSize - scale(1) );

            x += dotSize;

            // When a row wraps, the starting color comes from the row parity, so columns alternate
            // from row to row whatever the cell count per row.
            if ( x > panelWidth ) {
                y += gridSize; // next row
                x = 0;
                row++;
                fillIdx = row % 2;
            }
            else {
                if ( 0 == fillIdx )
                    fillIdx = 1;
                else
                    fillIdx = 0;
            }
        }

         // Determines alpha from 0 to 255, where 255 is opaque.
        int alpha = alphaFromPercent( alphaPercent );

        // This leaves a scaled 20px margin on each side. For example, a 200x100 panel at scale 1
        // gives a box of 160x60 at (20,20), and rect becomes (21,21,159,59).
        boxWidth = panelWidth - scale(40);
        boxHeight = panelHeight - scale(40);
        boxX = ( panelWidth - boxWidth ) / 2;
        boxY = ( panelHeight - boxHeight ) / 2;
         // 1 px offset gives room for highest y when draw
        boxX2 = boxX + scale(1);
        boxY2 = boxY + scale(1);
        rect = new Rectangle( boxX2, boxY2,
                                    boxWidth - scale(1), boxHeight - scale(1) );

        // These lines recompute the same values as above and do not change boxX or boxY.
        boxX = ( panelWidth - boxWidth ) / 2;
        boxY = ( panelHeight - boxHeight ) / 2;

         // Paints "interior" of shape.
        if ( 1 == style.getFillMode() ) {
            color = style.getFillColor();
            g2.setColor( new Color( color.getRed(), color.getGreen(),
                                     color.getBlue(), alpha ) );
            fillShape( g2, rect );
        }
        else if ( 2 == style.getFillMode() ) {
             Color fore;
             Color back;
             GradientPaint gp;
            color = style.getFillColor();
            fore = new Color( color.getRed(), color.getGreen(),
                               color.getBlue(), alpha );
            color = style.getGradientColor();
            back = new Color( color.getRed(), color.getGreen(),
                               color.getBlue(), alpha );
            // If the gradient type is out of range, gp is null and the fill uses a null paint.
            gp = createGradient( style.getGradientType(), rect, fore, back );
            g2.setPaint( gp );
            fillShape( g2, rect );
        }

        /* Draws border of shape as per style settings. */
        stroke = scaleStroke(style.getStroke());
        if ( stroke != null ) {
            sw = UiScale.getInstance().scale( style.getStrokeWidth() );
            // The width comes from the style's stroke width rather than the scaled stroke's own
            // width. A round join is forced so that rounded and elliptical outlines have no miter
            // spikes.
            if ( stroke.getLineWidth() != sw || stroke.getLineJoin() != BasicStroke.JOIN_ROUND ) {
                stroke = new BasicStroke( (float) sw,
                                stroke.getEndCap(), BasicStroke.JOIN_ROUND,
                                stroke.getMiterLimit(),
                                stroke.getDashArray(),
                                stroke.getDashPhase() );
            }

            g2.setStroke( stroke );
            color = style.getLineColor();

            // The line alpha goes through the same percent-to-alpha mapping as the fill, and a new
            // Color is built only when the alpha differs.
            lineAlpha = alphaFromPercent( style.getLineAlpha() );
            if ( lineAlpha != color.getAlpha() ) {
                color = new Color( color.getRed(), color.getGreen(),
                                    color.getBlue(), lineAlpha );
            }
            g2.setPaint( color );

            drawOutline( g2, rect );
        }

        element = getElement();
        // A null element means a pure style preview, so text is always shown in that case.
        if ( element == null || element.showsText() ) {
            font = scaleFont(style.getFont());
            g2.setFont( font );
            fontMetrics = getFontMetrics( font );
            // The font name is the default label, so the preview shows the chosen font by name
            // unless a primitive supplies other text.
            text = font.getName();

            /* When a primitive is set, the text comes from the style's text source. */
             Primitive primitive = this.style.getPrimitive();
            if ( primitive == null || primitive == Primitive.NONE )
                // no op
            ;
            else {
                 TextSource ts;

                ts = DiagramNode.lookup( this.style.getCode() );
                // Without an element, placeholders in braces stand in for the real values, such as
                // {name} or {tagName}.
                if ( ts instanceof NameSource ) {
                    if ( element != null )
                        text = element.getDisplayName();
                    else
                        text = "{name}";
                }
                else if ( ts instanceof FixedSource ) {
                    text = ((FixedSource) ts).getText();
                }
                else if ( ts instanceof TaggedSource ) {
                     boolean found;
                     String tagName;
                     ModelElement3 me;
                     ModelElement3 taggedValues;
                     ModelElement3 taggedValue;
                     TaggedValue tv;
                    found = false;
                    tagName = ((TaggedSource) ts).getText();
                    if ( element != null ) {
                        me = element.getModel();
                        if ( me != null ) {
                            taggedValues = me.getModelPropertyAsCompositeMetaModelElement( "taggedValues" );
                            // An empty or null tag name is never looked up, which leads to the
                            // {}-style placeholder below.
                            if ( taggedValues != null
                              && tagName != null
                              && tagName.length() > 0 ) {
                                taggedValue = taggedValues.getChildByName( "TaggedValue", tagName );
                                if ( taggedValue instanceof TaggedValue ) {
                                    found = true;
                                    tv = (TaggedValue) taggedValue;
                                    // A tagged value that points at an element shows that
                                    // element's nickname; otherwise its plain text value is shown.
                                    me = tv.getTargetElement();
                                    if ( me != null )
                                        text = me.getNickname();
                                    else
                                        text = tv.getTextValue();
                                }
                            }
                        }
                    }

                    if ( ! found ) {
                         StringBuffer sb;
                        sb = new StringBuffer();
                        sb.append( '{' );
                        if ( tagName != null )
                            sb.append( tagName );
                        sb.append( '}' );
                        text = sb.toString();
                    }
                }
            }

            if ( text != null ) {
                drawText( g2, style, panelWidth, panelHeight, boxWidth, rect, fontMetrics, text );
            }
        }
    }

    /**
     *
     * @param font the font
     * @return the font scaled
     */
    private static Font scaleFont( Font font ) {
        return UiScale.getInstance().scaleFont( font );
    }

    /**
     *
     * @param stroke the stroke
     * @return the stroke scaled
     */
    private static BasicStroke scaleStroke( BasicStroke stroke ) {
        return UiScale.getInstance().scaleStroke( stroke );
    }

    /**
     *
     * @param v the value to scale
     * @return the scaled value
     */
    static int scale( int v ) {
        return UiScale.getInstance().scale( v );
    }

    /**
     * Where text is horizontally placed if it aligns to the left.
     *
     * @param rect the bounding rect
     * @return x
     */
    float leftTextX( Rectangle rect ) {
        return (float) ( rect.getX() + TEXT_INSET );
    }

    /**
     * Where text is vertically placed if it aligns to the top.
     *
     * @param fontHeight the font's height
     * @param fm font metrics
     * @param rect the bounding rect
     * @return y
     */
    float topTextY( int fontHeight, FontMetrics fm, Rectangle rect ) {
        // This converts the top edge to a baseline. Adding the font height minus the descent puts
        // the first line's ascent just inside the inset.
        return (float) ( rect.getY() + fontHeight - fm.getDescent() + TEXT_INSET );
    }

    /**
     *
     * @param width the width
     * @param rect the bounding rect
     * @return x
     */
    float centerTextX( int width, Rectangle rect ) {
        return (float) ( rect.getCenterX() - width / 2f );
    }

    /**
     *
     * @param width the width
     * @param rect the bounding rect
     * @return x
     */
    float rightTextX( int width, Rectangle rect ) {
        return (float) ( rect.getMaxX() - width - TEXT_INSET );
    }

    /**
     *
     * @param fontHeight font height
     * @param rect the bounding rect
     * @param fm font metrics
     * @param textHeight the text height (number of lines * per line height)
     * @return y
     */
    float centerTextY( int fontHeight, Rectangle rect, FontMetrics fm,
                               double textHeight ) {
         float y;

        // This centers a block of textHeight on rect, then moves down to the first line's
        // baseline.
        y = (float) ( rect.getCenterY() - ( textHeight / 2 )
                            + fontHeight - fm.getDescent() );

        return y;
    }

    /**
     *
     * @param rect the bounding rect
     * @param fm font metrics
     * @param textHeight the text height (number of lines * per line height)
     * @return y
     */
    float bottomTextY( Rectangle rect, FontMetrics fm, double textHeight ) {
         float y;

        // This puts the last line's baseline an inset above the bottom, while y still refers to
        // the first line of the block.
        y = (float) ( rect.getMaxY() - TEXT_INSET - textHeight
                                + fm.getHeight() - fm.getDescent() );

        return y;
    }

    /**
     *
     * @param g2 the Graphics2D
     * @param style label (e.g. "Activity") and stroke, fill, etc. properties
     * @param panelWidth panel width in pixels
     * @param panelHeight panel height in pixels
     * @param boxWidth width of the box in pixels
     * @param rect the bounding rect
     * @param fontMetrics for given font
     * @param text to display
     */
    private void drawText( Graphics2D g2, LinkStyle style, int panelWidth,
                           int panelHeight, int boxWidth, Rectangle rect,
                           FontMetrics fontMetrics, String text ) {
        g2.setColor( style.getTextColor() );

         /* AUTO takes its type from the element's descriptor. */
        ArrowType arrowType = style.getArrowType();
        // AUTO is replaced using the element's descriptor code. With no element it stays AUTO and
        // falls through to the default painter.
        if ( arrowType == ArrowType.AUTO ) {
             DiagramElement element = getElement();
            if ( element != null ) {
                arrowType = ArrowType.fromCode( element.getDescriptor() );
            }
        }

         ArrowPainter ap = null;
        if ( arrowType == ArrowType.ONE )
            ap = new ArrowPainterOne( this );
        else if ( arrowType == ArrowType.TWO )
            ap = new ArrowPainterTwo( this );
        else if ( arrowType == ArrowType.THREE )
            ap = new ArrowPainterThree( this );
        else if ( arrowType == ArrowType.FOUR )
            ap = new ArrowPainterFour( this );
        else if ( arrowType == ArrowType.FIVE )
            ap = new ArrowPainterFive( this );
        else if ( arrowType == ArrowType.SIX )
            ap = new ArrowPainterSix( this );
        else if ( arrowType == ArrowType.SEVEN )
            ap = new ArrowPainterSeven( this );
        else if ( arrowType == ArrowType.EIGHT )
            ap = new ArrowPainterEight( this );
        else
            ap = new ArrowPainterDefault( this );

         int height = fontMetrics.getHeight();
        char lineFeed = '\n';
         int start = 0;

         int i = text.indexOf( lineFeed, start );
        // Multi-line text is laid out line by line; single-line text goes to the else branch.
        if ( i >= 0 ) {
             String line;
             double totalHeight;

             ArrayList lineList;
             boolean wrapOk;
             double nextHeight;
             double boxHeight;

            // get number of lines
            totalHeight = 0.0d;
            lineList = new ArrayList<>( 20 );
            wrapOk = true;
            boxHeight = rect.getHeight();
            do {
                nextHeight = totalHeight + height;
                // Lines that would exceed the rect height are dropped, and collection stops at the
                // first line that does not fit.
                if ( nextHeight > boxHeight ) {
                    wrapOk = false;
                }
                else {
                    line = text.substring( start, i );
                    lineList.add( line );

                    start = i + 1;
                    i = text.indexOf( lineFeed, start );

                    totalHeight = nextHeight;
                }
            } while ( wrapOk && i >= 0 );

            // The text after the last line feed is added as a final line. A trailing line feed
            // adds an empty line, which still advances y.
            if ( wrapOk && start <= text.length() ) {
                nextHeight = totalHeight + height;
                if ( nextHeight > boxHeight ) {
                    wrapOk = false;
                }
                else {
                    line = text.substring( start );
                    lineList.add( line );

                    totalHeight = nextHeight;
                }
            }

             int width;

             float x;
             float y;

            y = ap.textY( panelHeight, totalHeight, height, fontMetrics, rect );

            Iterator iter = lineList.iterator();
            while ( iter.hasNext() ) {
                line = (String) iter.next();
                // Blank lines are skipped when drawing but still take up a line's height, so
                // spacing is kept.
                if ( line.trim().length() > 0 ) {
                    // Wrap width is the box width less an inset on each side; the single-line
                    // branch below wraps to the full box width.
                    line = TextWrapper.wrap( line, fontMetrics, boxWidth - TEXT_INSET * 2, 1.0d );

                    width = fontMetrics.stringWidth( line );
                    x = ap.textX( width, panelWidth, rect );

                    g2.drawString( line, x, y );
                }

                y += height;
            }
        }
        else {
             String line;
            line = TextWrapper.wrap( text, fontMetrics, boxWidth, 1.0d );
            // The single-line branch passes the line height as the total height, so the painter
            // places one line.
            g2.drawString( line, ap.textX( fontMetrics.stringWidth( line ), panelWidth, rect ), ap.textY( panelHeight, height, height, fontMetrics, rect ) );
        }
    }

    /**
     *
     * @param g2 the Graphics2D
     * @param rect the bounding rect
     */
    private void drawOutline( Graphics2D g2, Rectangle rect ) {
        g2.draw( getShape( rect ) );
    }

    /**
     *
     * @param rect the bounding rect
     * @return a Shape (never null)
     */
    private Shape getShape( Rectangle rect ) {
         /* Supports rectangles, rounded rectangles and ellipses. */
         Primitive v;
         RectangularShape rv;

        // If there is no primitive, or the primitive is unknown, the plain rectangle is used, so
        // the result is never null.
        rv = null; // failover

        v = style.getPrimitive();
        if ( v == null || v == Primitive.NONE )
            // no op
        ;
        else {
            if ( v == Primitive.ROUNDED_RECTANGLE ) {
                rv = new RoundRectangle2D.Double( rect.getX(), rect.getY(),
                                rect.getWidth(), rect.getHeight(),
                                CORNER_RADIUS, CORNER_RADIUS );
            }
            else if ( v == Primitive.ELLIPSE ) {
                rv = new Ellipse2D.Double( rect.getX(), rect.getY(),
                                            rect.getWidth(), rect.getHeight() );
            }
        }

        if ( rv == null )
        	rv = rect;

        return rv;
    }

    /**
     *
     * @param g2 the Graphics2D
     * @param rect the bounding rect
     */
    private void fillShape( Graphics2D g2, Rectangle rect ) {
        g2.fill( getShape( rect ) );
    }

    /**
     * Draws the connection between the two handles, with its arrows and
     * its label.
     *
     * @param g2 Graphics2D
     */
    protected void paintRelation( Graphics2D g2 ) {
         LinkStyle style;
         Handle leftHandle;
         Handle rightHandle;

        style = getStyle();
        leftHandle = getLeftHandle();
        rightHandle = getRightHandle();

        //setting original location that must not be done when redragging
        if ( ( leftHandle.getX() ==
                        ( -1 * leftHandle.getWidth() )
               && leftHandle.getY() ==
                        ( -1 * leftHandle.getHeight() ) )
          && ( rightHandle.getX() ==
                        ( -1 * rightHandle.getWidth() )
               && rightHandle.getY() ==
                        ( -1 * rightHandle.getHeight() ) ) ) {

             int w = getWidth();
             int h = getHeight();

             leftHandle.setLocation(scale(20), (h - leftHandle.getHeight())/2);
             rightHandle.setLocation(w-scale(20)-rightHandle.getWidth(), (h - rightHandle.getHeight())/2);
        }

         int w = getWidth();
         int h = getHeight();

        // erase old paint
        g2.setColor( Color.WHITE);
        g2.fillRect( 0, 0, w, h);
        // The handles are painted before the line, so the line and arrows are drawn over them.
        super.paintChildren( g2 ); // paints handles (if any)

        // anti-alias the relation even if contains no handles
        g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING,
                             RenderingHints.VALUE_ANTIALIAS_ON );

        int leftHandleMiddleX = leftHandle.getX() + leftHandle.getWidth()/2;
        int leftHandleMiddleY = leftHandle.getY() + leftHandle.getHeight()/2;

        int rightHandleMiddleX = rightHandle.getX() +
                                    rightHandle.getWidth()/2;
        int rightHandleMiddleY = rightHandle.getY() +
                                    rightHandle.getHeight()/2;

        // paint links and arrows connecting center points of any handles
        g2.setPaint( style.getLineColor() );
         BasicStroke stroke = scaleStroke( style.getStroke() );
        if ( stroke != null ) {
            // The scaled stroke only supplies cap, join and dash; its width comes from the
            // scaled style width, as in paintNode.
            g2.setStroke( new BasicStroke( (float) UiScale.getInstance().scale( style.getStrokeWidth() ),
                                stroke.getEndCap(),
                                stroke.getLineJoin(),
                                stroke.getMiterLimit(),
                                stroke.getDashArray(),
                                stroke.getDashPhase() ) );

            LinePainter.getInstance().draw( (Graphics) g2,
                (float) leftHandleMiddleX, (float) leftHandleMiddleY,
                (float) rightHandleMiddleX, (float) rightHandleMiddleY );
        }

        // left to right arrow
        Point2D.Double start = new Point2D.Double();
        Point2D.Double end = new Point2D.Double();

        start.setLocation( leftHandleMiddleX, leftHandleMiddleY );
        end.setLocation( rightHandleMiddleX, rightHandleMiddleY );

         BaseArrow arrow;

        arrow = style.getLeftArrow();
        if ( arrow != null ) {
            boolean rotate;
             double angle = 0;
            rotate = arrow.needsRotation();
            // The rotation is about the arrow's tip and is undone right after, so later drawing
            // sees an unrotated transform.
            if ( rotate ) {
                angle = BaseArrow.angle( start, end );
            }
            double x = end.getX();
            double y = end.getY();
            if ( rotate ) {
                g2.rotate(angle, x, y);
            }
            arrow.setColor( style.getLineColor() );
            arrow.draw( g2, start, end );
            if ( rotate ) {
                g2.rotate(-angle, x, y);
            }
        }

        // right to left arrow
        arrow = style.getRightArrow();
        if ( arrow != null ) {
            boolean rotate;
            double angle = 0;
            rotate = arrow.needsRotation();
            if ( rotate ) {
                // The right arrow points the opposite way, so the angle and tip are taken from end
                // to start.
                angle = BaseArrow.angle( end, start );
            }
            double x = start.getX();
            double y = start.getY();
            if ( rotate ) {
                g2.rotate(angle, x, y);
            }
            arrow.setColor( style.getLineColor() );
            arrow.draw( g2, end, start );
            if ( rotate ) {
                g2.rotate(-angle, x, y);
            }
        }

        Font font = scaleFont( style.getFont() );
        g2.setFont( font );
        FontMetrics fontMetrics = getFontMetrics( font );
        String text = font.getName();

        Rectangle2D r2d = fontMetrics.getStringBounds( text, g2 );

        // The label is centered on the bounding box of the two handle centers, then rotated about
        // that box's center.
        Rectangle r = new Rectangle( new Point( (int) start.getX(),
                                                (int) start.getY() ) );
        r.add( end );

        int x = (int) ( r.getX() + ( ( r.getWidth() - r2d.getWidth() ) / 2 ) );
        int y = (int) ( r.getY() + fontMetrics.getHeight() );

        g2.setColor( style.getTextColor() );

         // Draws the label rotated along the link.
        double adj = ( Math.PI / 2 );
        // A quarter turn is subtracted, presumably because BaseArrow.angle measures from a
        // different axis than the text baseline; the rotation is undone after drawing.
        double angle = ( BaseArrow.angle( start, end ) - adj );
        double x2 = r.getCenterX();
        double y2 = r.getCenterY();
        g2.rotate(angle, x2, y2);
        g2.drawString( text, x, y );
        g2.rotate(-angle, x2, y2);
    }
}
