/*
 * Records Java2D drawing calls into a buffer and turns each batch into one element added to a
 * Canvas2. Every Graphics2D method forwards unchanged to the current RecordingGraphics, so
 * drawing, state changes and queries all act on that buffer. flush() builds a document from the
 * buffer, wraps it as a Drawable (or an EmptyDrawable when nothing was built), adds it to the
 * target and replaces the buffer with a new one. While the target's addElement runs, elementFor
 * lets that target get the element being added, and the field is cleared afterwards.
 */
package app.overlay;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.text.AttributedCharacterIterator;
import java.util.Map;

import app.connector.Drawable;
import svg.paint.SvgImage;

public class CanvasGraphics extends Graphics2D {
   /**
    * The recording that receives every forwarded call; flush replaces it with a new instance, so
    * each one holds a single batch.
    */
   private RecordingGraphics buffer = null;
   /**
    * Set only by the constructor; flush adds elements to it and elementFor compares against it by
    * reference.
    */
   private Canvas2 target = null;
   /**
    * Non-null only between its assignment in flush and the reset after addElement returns.
    */
   private Drawable element = null;
   
   /**
    * Starts with an empty recording; the target is stored as given and receives one element per
    * flush.
    */
   public CanvasGraphics( final Canvas2 target) {
      super();
      this.buffer = new RecordingGraphics();
      this.target = target;
   }
   
   /**
    * Turns everything recorded so far into an element, hands it to the target
    * and starts a fresh recording.
    */
   public void flush() {
      // A null result takes the EmptyDrawable branch below, so the target gets an element on every
      // flush, even when nothing was recorded.
      final SvgImage svg = this.buffer.buildDocument();
      // The EmptyDrawable keeps a reference to this object, reports a size of 0 by 0 and paints
      // nothing.
      if( svg == null) this.element = new EmptyDrawable( this);
      else this.element = svg.createViewFor( "");
      // The element field is set before this call so that the target, while adding, can obtain it
      // through elementFor(target).
      this.target.addElement( this.element);
      
      // Clearing after the add makes elementFor return null outside flush, even for the same
      // target asking later.
      this.element = null;
      // Nothing is copied from the old recording, so color, font, clip, transform and hints set
      // before flush are not carried into the next batch; callers must set them again.
      this.buffer = new RecordingGraphics();
   }
   
   /**
    * Returns the element currently being handed to the given target, which is
    * only set while flush() adds it.
    */
   public Drawable elementFor( final Canvas2 target) {
      // Reference comparison: a different Canvas2 instance gets null even while flush is adding to
      // this object's target.
      if( this.target != target) return null;
      return this.element;
   }
   
   /**
    * Hints, like all other state set below, live in the current buffer and are dropped when flush
    * replaces it.
    */
   public void addRenderingHints( final Map hints) {
      this.buffer.addRenderingHints( hints);
   }
   
   /**
    * Only the buffer is called, so elements handed to the target by earlier flushes are not
    * affected.
    */
   public void clearRect( final int x, final int y, final int width, final int height) {
      this.buffer.clearRect( x, y, width, height);
   }
   
   public void clip( final Shape s) {
      this.buffer.clip( s);
   }
   
   public void clipRect( final int x, final int y, final int width, final int height) {
      this.buffer.clipRect( x, y, width, height);
   }
   
   public void copyArea( final int x, final int y, final int width, final int height, final int dx, final int dy) {
      this.buffer.copyArea( x, y, width, height, dx, dy);
   }
   
   /**
    * The returned Graphics is produced by the current buffer rather than wrapping this object, so
    * calls on it never pass through this object's buffer field and a later flush does not redirect
    * them.
    */
   public Graphics create() {
      return this.buffer.create();
   }
   
   public Graphics create( final int x, final int y, final int width, final int height) {
      return this.buffer.create( x, y, width, height);
   }
   
   /**
    * Only the current buffer is disposed; the field still points to it, so a following flush
    * builds its document from that same recording.
    */
   public void dispose() {
      this.buffer.dispose();
   }
   
   public void draw( final Shape s) {
      this.buffer.draw( s);
   }
   
   public void draw3DRect( final int x, final int y, final int width, final int height, final boolean raised) {
      this.buffer.draw3DRect( x, y, width, height, raised);
   }
   
   public void drawArc( final int x, final int y, final int width, final int height, final int startAngle, final int arcAngle) {
      this.buffer.drawArc( x, y, width, height, startAngle, arcAngle);
   }
   
   public void drawBytes( final byte[] data, final int offset, final int length, final int x, final int y) {
      this.buffer.drawBytes( data, offset, length, x, y);
   }
   
   public void drawChars( final char[] data, final int offset, final int length, final int x, final int y) {
      this.buffer.drawChars( data, offset, length, x, y);
   }
   
   public void drawGlyphVector( final GlyphVector g, final float x, final float y) {
      this.buffer.drawGlyphVector( g, x, y);
   }
   
   /**
    * The boolean comes straight from the buffer; no image loading or observer handling happens in
    * this class.
    */
   public boolean drawImage( final Image image, final int dx1, final int dy1, final int dx2, final int dy2, final int sx1, final int sy1, final int sx2, final int sy2, final Color bgcolor, final ImageObserver observer) {
      return this.buffer.drawImage( image, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, bgcolor, observer);
   }
   
   public boolean drawImage( final Image image, final int dx1, final int dy1, final int dx2, final int dy2, final int sx1, final int sy1, final int sx2, final int sy2, final ImageObserver observer) {
      return this.buffer.drawImage( image, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, observer);
   }
   
   public boolean drawImage( final Image image, final int x, final int y, final int width, final int height, final Color bgcolor, final ImageObserver observer) {
      return this.buffer.drawImage( image, x, y, width, height, bgcolor, observer);
   }
   
   public boolean drawImage( final Image image, final int x, final int y, final int width, final int height, final ImageObserver observer) {
      return this.buffer.drawImage( image, x, y, width, height, observer);
   }
   
   public boolean drawImage( final Image image, final int x, final int y, final Color bgcolor, final ImageObserver observer) {
      return this.buffer.drawImage( image, x, y, bgcolor, observer);
   }
   
   public boolean drawImage( final Image image, final int x, final int y, final ImageObserver observer) {
      return this.buffer.drawImage( image, x, y, observer);
   }
   
   public boolean drawImage( final Image image, final AffineTransform xform, final ImageObserver observer) {
      return this.buffer.drawImage( image, xform, observer);
   }
   
   public void drawImage( final BufferedImage image, final BufferedImageOp op, final int x, final int y) {
      this.buffer.drawImage( image, op, x, y);
   }
   
   public void drawLine( final int x1, final int y1, final int x2, final int y2) {
      this.buffer.drawLine( x1, y1, x2, y2);
   }
   
   public void drawOval( final int x, final int y, final int width, final int height) {
      this.buffer.drawOval( x, y, width, height);
   }
   
   public void drawPolygon( final int[] xPoints, final int[] yPoints, final int nPoints) {
      this.buffer.drawPolygon( xPoints, yPoints, nPoints);
   }
   
   public void drawPolygon( final Polygon p) {
      this.buffer.drawPolygon( p);
   }
   
   public void drawPolyline( final int[] xPoints, final int[] yPoints, final int nPoints) {
      this.buffer.drawPolyline( xPoints, yPoints, nPoints);
   }
   
   public void drawRect( final int x, final int y, final int width, final int height) {
      this.buffer.drawRect( x, y, width, height);
   }
   
   public void drawRenderableImage( final RenderableImage image, final AffineTransform xform) {
      this.buffer.drawRenderableImage( image, xform);
   }
   
   public void drawRenderedImage( final RenderedImage image, final AffineTransform xform) {
      this.buffer.drawRenderedImage( image, xform);
   }
   
   public void drawRoundRect( final int x, final int y, final int width, final int height, final int arcWidth, final int arcHeight) {
      this.buffer.drawRoundRect( x, y, width, height, arcWidth, arcHeight);
   }
   
   public void drawString( final String str, final float x, final float y) {
      this.buffer.drawString( str, x, y);
   }
   
   public void drawString( final String str, final int x, final int y) {
      this.buffer.drawString( str, x, y);
   }
   
   public void drawString( final AttributedCharacterIterator iterator, final float x, final float y) {
      this.buffer.drawString( iterator, x, y);
   }
   
   public void drawString( final AttributedCharacterIterator iterator, final int x, final int y) {
      this.buffer.drawString( iterator, x, y);
   }
   
   public void fill( final Shape s) {
      this.buffer.fill( s);
   }
   
   public void fill3DRect( final int x, final int y, final int width, final int height, final boolean raised) {
      this.buffer.fill3DRect( x, y, width, height, raised);
   }
   
   public void fillArc( final int x, final int y, final int width, final int height, final int startAngle, final int arcAngle) {
      this.buffer.fillArc( x, y, width, height, startAngle, arcAngle);
   }
   
   public void fillOval( final int x, final int y, final int width, final int height) {
      this.buffer.fillOval( x, y, width, height);
   }
   
   public void fillPolygon( final int[] xPoints, final int[] yPoints, final int nPoints) {
      this.buffer.fillPolygon( xPoints, yPoints, nPoints);
   }
   
   public void fillPolygon( final Polygon p) {
      this.buffer.fillPolygon( p);
   }
   
   public void fillRect( final int x, final int y, final int width, final int height) {
      this.buffer.fillRect( x, y, width, height);
   }
   
   public void fillRoundRect( final int x, final int y, final int width, final int height, final int arcWidth, final int arcHeight) {
      this.buffer.fillRoundRect( x, y, width, height, arcWidth, arcHeight);
   }
   
   /**
    * Getters report the current buffer's state, so right after flush they show the new recording's
    * starting values rather than what was set before.
    */
   public Color getBackground() {
      return this.buffer.getBackground();
   }
   
   public Shape getClip() {
      return this.buffer.getClip();
   }
   
   public Rectangle getClipBounds() {
      return this.buffer.getClipBounds();
   }
   
   public Rectangle getClipBounds( final Rectangle r) {
      return this.buffer.getClipBounds( r);
   }
   
   public Rectangle getClipRect() {
      return this.buffer.getClipRect();
   }
   
   public Color getColor() {
      return this.buffer.getColor();
   }
   
   public Composite getComposite() {
      return this.buffer.getComposite();
   }
   
   public GraphicsConfiguration getDeviceConfiguration() {
      return this.buffer.getDeviceConfiguration();
   }
   
   public Font getFont() {
      return this.buffer.getFont();
   }
   
   public FontMetrics getFontMetrics() {
      return this.buffer.getFontMetrics();
   }
   
   public FontMetrics getFontMetrics( final Font f) {
      return this.buffer.getFontMetrics( f);
   }
   
   public FontRenderContext getFontRenderContext() {
      return this.buffer.getFontRenderContext();
   }
   
   public Paint getPaint() {
      return this.buffer.getPaint();
   }
   
   public Object getRenderingHint( final RenderingHints.Key hintKey) {
      return this.buffer.getRenderingHint( hintKey);
   }
   
   public RenderingHints getRenderingHints() {
      return this.buffer.getRenderingHints();
   }
   
   public Stroke getStroke() {
      return this.buffer.getStroke();
   }
   
   public AffineTransform getTransform() {
      return this.buffer.getTransform();
   }
   
   public boolean hit( final Rectangle rect, final Shape s, final boolean onStroke) {
      return this.buffer.hit( rect, s, onStroke);
   }
   
   public boolean hitClip( final int x, final int y, final int width, final int height) {
      return this.buffer.hitClip( x, y, width, height);
   }
   
   /**
    * Transform changes accumulate in the buffer within one batch; the batch started by the next
    * flush does not inherit them.
    */
   public void rotate( final double theta) {
      this.buffer.rotate( theta);
   }
   
   public void rotate( final double theta, final double x, final double y) {
      this.buffer.rotate( theta, x, y);
   }
   
   public void scale( final double sx, final double sy) {
      this.buffer.scale( sx, sy);
   }
   
   public void setBackground( final Color color) {
      this.buffer.setBackground( color);
   }
   
   public void setClip( final int x, final int y, final int width, final int height) {
      this.buffer.setClip( x, y, width, height);
   }
   
   public void setClip( final Shape s) {
      this.buffer.setClip( s);
   }
   
   public void setColor( final Color color) {
      this.buffer.setColor( color);
   }
   
   public void setComposite( final Composite comp) {
      this.buffer.setComposite( comp);
   }
   
   public void setFont( final Font font) {
      this.buffer.setFont( font);
   }
   
   public void setPaint( final Paint paint) {
      this.buffer.setPaint( paint);
   }
   
   public void setPaintMode() {
      this.buffer.setPaintMode();
   }
   
   public void setRenderingHint( final RenderingHints.Key hintKey, final Object hintValue) {
      this.buffer.setRenderingHint( hintKey, hintValue);
   }
   
   public void setRenderingHints( final Map hints) {
      this.buffer.setRenderingHints( hints);
   }
   
   public void setStroke( final Stroke s) {
      this.buffer.setStroke( s);
   }
   
   public void setTransform( final AffineTransform trans) {
      this.buffer.setTransform( trans);
   }

   public void setXORMode( final Color c1) {
      this.buffer.setXORMode( c1);
   }
   
   public void shear( final double shx, final double shy) {
      this.buffer.shear( shx, shy);
   }
   
   public void transform( final AffineTransform trans) {
      this.buffer.transform( trans);
   }
   
   public void translate( final double x, final double y) {
      this.buffer.translate( x, y);
   }
   
   public void translate( final int x, final int y) {
      this.buffer.translate( x, y);
   }
   
}
