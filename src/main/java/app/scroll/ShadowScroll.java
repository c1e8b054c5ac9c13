/*
 * Switches a document view into a working-area mode. When it is on, the canvas grows to three
 * times the base size with the base area in the middle, and the viewport is shifted to match.
 * After applyBaseSize the offsets equal the base size, and offsetTransform and scaledBounds map
 * them through the view's zoom.
 */
package app.scroll;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import javax.swing.JViewport;

import app.document.Document2;
import app.viewport.ScrollRange;

public class ShadowScroll {
  
  private final Document2 view;
  boolean active;
  
  private int offsetX = 0;
  private int offsetY = 0;
  private int baseWidth  = 0;
  private int baseHeight = 0;

  public ShadowScroll ( Document2 owner, int w1, int h1 ) {
    view = owner;
    active = false;
    baseWidth = w1;
    baseHeight = h1;
  }
  
  public AffineTransform offsetTransform() {
    double z = view.getZoom();
    return AffineTransform.getTranslateInstance(
         offsetX * z, offsetY * z);
  }
  
  public int getBaseWidth() { return baseWidth; }
  public int getBaseHeight() { return baseHeight; }

  public void paintFrame ( Graphics gg ) {
    double z = view.getZoom();
    Graphics2D g = (Graphics2D)gg;
    // The default one-pixel stroke keeps the outline from inheriting the caller's stroke.
    g.setStroke( new BasicStroke() );
    Rectangle sz = scaledBounds(z);
    int offSize  = 5;
    int thickness = 5;
    g.setColor( Color.GRAY );
    // The shadow is filled before the outline so the outline stays on top: a right strip 5 wide
    // shifted down 5, and a bottom strip 5 high shifted right 5.
    g.fill( new Rectangle((int)sz.getMaxX(), sz.y + thickness, offSize, sz.height ) );
    g.fill( new Rectangle(sz.x + offSize, (int)sz.getMaxY(), sz.width, thickness ) );
    g.setColor( Color.BLACK );
    g.draw( sz );
  }

  /**
   * With base 400 x 300 (offsets 400, 300) and z = 0.5, this gives x 200, y 150, width 200, height
   * 150.
   */
  public Rectangle scaledBounds( double z ) {
    return new Rectangle((int)(offsetX * z), (int)(offsetY * z), 
        (int)(getBaseWidth() * z),(int)(getBaseHeight() * z));
  }

  public Rectangle2D scaledBounds2D( double z ) {
    return new Rectangle2D.Double(offsetX * z,
        offsetY * z,
        getBaseWidth() * z,
        getBaseHeight() * z);
  }

  public boolean isActive() {
    return active;
  }

  /** Whether the working area is shown (switched on). */
  public boolean isVisible() {
    return isActive();
  }
  
  public boolean isEngaged() {
    return active && canScroll();
  }
  
  /**
   * Returns false only when the range's start and end differ (by !=) and the range is not fixed.
   */
  private boolean canScroll() {
    ScrollRange sr = view.getScrollRange();
    if ( sr.getEnd() != sr.getStart() ) {
      if ( !sr.isFixed() )
        return false;
    }
    return true;
  }

  public boolean isScrollable() {
    return canScroll();
  }
  
  public void setActive( boolean a ) {
    if ( active == a ) return;
    if ( !canScroll() ) return;
    
    active = a;
    // Offsets and canvas size are recomputed for the new state before the viewport is moved by the
    // offset.
    applyBaseSize( baseWidth, baseHeight );
    
    JViewport vp = view.getViewport();
    Point vPos = vp.getViewPosition();
    double z = view.getZoom();
    // Moving by the zoomed offset keeps the same document content at the viewport's corner across
    // the switch.
    if ( active )
      vPos.translate( (int)(offsetX * z), (int)(offsetY * z) );
    else 
      vPos.translate( (int)(-offsetX * z), (int)(-offsetY * z) );
    vp.setViewPosition( vPos );
    
    view.refresh();
  }
  
  public void setBaseSize( Dimension sz ) {
    applyBaseSize( sz.width, sz.height );
  }

  public void applyBaseSize( int w1, int h1 ) {
    baseWidth = w1;
    baseHeight = h1;
    offsetX = baseWidth;
    offsetY = baseHeight;
    updateHostSize();
    view.revalidateCanvas();
  }

  private void updateHostSize() {
    // A base of 400 x 300 gives a 1200 x 900 canvas when active.
    if ( !active )
      view.setCanvasSize( new Dimension( baseWidth, baseHeight ) );
    else 
      view.setCanvasSize( new Dimension( offsetX*2 + baseWidth, offsetY*2 + baseHeight) );
  }

  /**
   * Copies state only; the owner's canvas size and viewport are left as they are.
   */
  public void copyFrom( ShadowScroll s ) {
    active = s.active;
    offsetX = s.offsetX;
    offsetY = s.offsetY;
    baseWidth = s.baseWidth;
    baseHeight = s.baseHeight;
  }
  
}
