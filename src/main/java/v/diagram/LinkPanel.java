package v.diagram;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

import app.shape4.BaseArrow;

/**
 * Represents a line to be drawn between two {@link NodePanel}s.
 *
 *
 */
public class LinkPanel extends JPanel {



  /** Start node. */
  private NodePanel startNode;


  /** End node. */
  private NodePanel endNode;


  /** Start or end location for drag operation, in node coordinates. */
  transient Point pressPoint;


  /** The line color. */
  private Color color = null;


  /** The stroke for the line itself. */
  private BasicStroke stroke = null;


  /** The start end painter. */
  private LineEndPainter startEnd = null;


  /** The end end painter. */
  private LineEndPainter endEnd = null;


  /** The mouse listener for presses. */
  private MouseListener pressListener = new PressListener(this);


  /** The mouse motion listener for dragging. */
  private MouseMotionListener dragListener = new DragListener(this);


  /** The line width, for adjusting paintings. */
  private float lineWidth = 0;

  /** The alpha channel, for adjusting paintings. */
  private int alpha = 255;


  /**
   * Sets the line and arrow color. Alpha is maintained
   * at what it was set to by {@link #setAlpha(int)}.
   *
   * @param newColor the line color (and arrow color).
   */
  public void setColor(Color newColor) {

    // The stored alpha wins over the alpha of the given color, so a later setColor never undoes
    // setAlpha.
    if (newColor.getAlpha() != alpha) {

      newColor = new Color(newColor.getRed(),
        newColor.getGreen(), newColor.getBlue(), alpha);

    } // if

    color = newColor;

    // Both painters must be set before this call, or it throws a NullPointerException.
    startEnd.setColor(newColor);
    endEnd.setColor(newColor);

  } // setColor(Color)


  /**
   * Sets the stroke of the line, NOT the arrows
   *
   * @param newStroke the new stroke for the line.
   */
  public void setStroke(BasicStroke newStroke) {

    stroke = newStroke;

  } // setStroke(BasicStroke)




  /**
   * Sets the line end painters.
   *
   * @param stEnd the start end painter.
   * @param enEnd the end end painter.
   */
  public void setLineEnds(LineEndPainter stEnd,
                          LineEndPainter enEnd) {

    startEnd = stEnd;
    endEnd = enEnd;

    // Pushes the current color and width into new painters; color may still be null if setColor
    // has not run.
    startEnd.setColor(color);
    // The float width is cut to an int here, so a width of 2.7 reaches the painters as 2.
    startEnd.setLineWidth((int) lineWidth);
    endEnd.setColor(color);
    endEnd.setLineWidth((int) lineWidth);

  } // setLineEnds(LineEndPainter, LineEndPainter)


  /**
   * Drags a node. The node is determined automatically.
   * This method assumes that this drag has started in a node.
   *
   * @param event the drag event.
   */
  void dragNode (MouseEvent event) {

    // The event point is in the coordinates of the dragged node, the same space pressPoint was
    // recorded in.
    Point point = event.getPoint();
    Component component = event.getComponent();

    // Get delta.
    int dx = point.x - pressPoint.x;
    // The delta is measured from the press point inside the node, so the node follows the cursor
    // without jumping.
    int dy = point.y - pressPoint.y;

    // Adjust node position.
    component.setLocation(component.getX() + dx,
      component.getY() + dy);

    // Repaints the whole panel because the line between the node centres moves with the node.
    repaint();

  } // dragNode(MouseEvent)


  /**
   * Paints this panel.
   *
   * @param graphics the canvas.
   */
  @Override
  public void paint (final Graphics graphics) {

    super.paint(graphics);

    Graphics2D g2 = (Graphics2D) graphics;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);

    // The line runs between node centres; a 40 by 40 node at (20, 40) has its centre at (40, 60).
    int ox = startNode.getX() + startNode.getWidth() / 2;
    int oy = startNode.getY() + startNode.getHeight() / 2;
    int dx = endNode.getX() + endNode.getWidth() / 2;
    int dy = endNode.getY() + endNode.getHeight() / 2;

    g2.setPaint(color);

    // A null stroke skips the line and overlay but the line ends are still painted.
    if (applyStroke(g2)) {
      // Only draw line if stroke isn't set to null.
      graphics.drawLine(ox, oy, dx, dy);
      drawOverlay(g2);
    } // if


    Point2D begin = new Point2D.Double();
    begin.setLocation(ox, oy);

    Point2D end = new Point2D.Double();
    end.setLocation(dx, dy);


    // Paint end arrow.
    double angle = 0;
    // Painters that need rotation draw as if the line pointed one way; the canvas is turned to the
    // real angle around the end point.
    boolean rotate = endEnd.needsRotation();

    if (rotate) {
      angle = BaseArrow.angle(begin, end);
    } // if

    double x = end.getX();
    double y = end.getY();

    if (rotate) {
      g2.rotate(angle, x, y);
    }

    // drawMiddle runs inside the rotation of the end arrow, so subclasses draw in rotated
    // coordinates.
    drawMiddle(g2);
    endEnd.draw(g2, begin, end);

    // The rotation is undone before the start end, so each end sees only its own angle.
    if (rotate) {
      g2.rotate(-angle, x, y);
    } // if


    // Paint start arrow.
    rotate = startEnd.needsRotation();

    if (rotate) {
      // Arguments are reversed so the start end points away from the end node.
      angle = BaseArrow.angle(end, begin);
    } // if

    x = begin.getX();
    y = begin.getY();

    if (rotate) {
      g2.rotate(angle, x, y);
    }

    // begin and end are swapped so the painter's end argument is the point where this end is
    // drawn.
    startEnd.draw(g2, end, begin);

    if (rotate) {
      g2.rotate(-angle, x, y);
    } // if


  } // paint(Graphics)


  /**
   * Draws something in the middle, drawn between the
   * line and the arrows.
   *
   * @param g2 graphics context.
   */
  protected void drawMiddle(Graphics2D g2) {

    // Empty implementation.

  } // drawMiddle(Graphics)


  /**
   * Draws an overlay over the line. The line has already
   * been drawn.
   *
   * @param g2 graphics context.
   */
  protected void drawOverlay(Graphics2D g2) {

    // Empty implementation.

  } // drawOverlay(Graphics)


  /**
   * Sets the stroke of the graphics context.
   *
   * @param g2 graphics context.
   * @return flag indicating whether to draw line.
   */
  protected boolean applyStroke(Graphics2D g2) {

    // Returns false when no stroke is set, which tells paint to leave the line out.
    boolean applied = false;

    if (stroke != null) {
      g2.setStroke(stroke);
      applied = true;
    } // if

    return applied;

  } // applyStroke(Graphics2D)



  /**
   * Sets up the panel.
   */
  public LinkPanel() {
    // Two nodes are created at fixed places; they are children of this panel, so their coordinates
    // are panel coordinates.
    startNode = new NodePanel();
    startNode.setLocation(20, 40);

    endNode = new NodePanel();
    endNode.setLocation(200, 40);

    // A null layout keeps the manager from moving the nodes after they are dragged.
    this.setLayout(null);

    this.add(this.startNode);
    this.add(this.endNode);

    this.setBackground(Color.white);

    // Both nodes share one press listener and one drag listener, so pressPoint always comes from
    // the node being dragged.
    startNode.addMouseListener(pressListener);
    startNode.addMouseMotionListener(dragListener);
    endNode.addMouseListener(pressListener);
    endNode.addMouseMotionListener(dragListener);

  } // LinkPanel()




  /**
   * Sets the line width. Used by arrows in case they
   * need to scale themselves accordingly.
   *
   * @param width the line width.
   */
  public void setLineWidth(int width) {

    BasicStroke newStroke = stroke;

    if (stroke != null) {

      // A new stroke is built only when the width differs, keeping cap, join, miter and dash of
      // the old stroke.
      if (width != stroke.getLineWidth()) {

        newStroke = new BasicStroke(width, stroke.getEndCap(),
          stroke.getLineJoin(), stroke.getMiterLimit(),
          stroke.getDashArray(), stroke.getDashPhase());

      } // if

      stroke = newStroke;

    } // if

    // Painters get the width even when no line stroke is set.
    startEnd.setLineWidth(width);
    endEnd.setLineWidth(width);

    lineWidth = width;

  } // setLineWidth(int)



  /**
   * Changes the alpha channel. This also changes the
   * color.
   *
   * @param newAlpha the alpha channel.
   */
  public void setAlpha(int newAlpha) {

    alpha = newAlpha;

    // The color must already be set, or this throws a NullPointerException.
    if (alpha != color.getAlpha()) {
      color = new Color(color.getRed(), color.getGreen(),
        color.getBlue(), alpha);
    } // if

    startEnd.setColor(color);
    endEnd.setColor(color);

  } // setAlpha(int)


} // class LinkPanel
