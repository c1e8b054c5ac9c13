package app.layout6;

import java.awt.Rectangle;
import java.util.Random;

import app.graph.ElementCursor;
import app.layout4.Algorithm;
import app.layout4.GraphAdapter;
import app.layout4.LayoutUtil;
import geometry.Point2;

/**
 * 
 *
 * This layout algorithm places the vertices of a graph at random positions
 * within a given rectangle.
 *
 */
public class ScatterLayout
  extends Algorithm
{
  private Rectangle bounds=
    new Rectangle(0, 0, 500, 500);

  /**
   * Contruct a new instance of the ScatterLayout algorithm.
   *
   */
  public ScatterLayout()
  {
    // Edge direction plays no part in random placement.
    setDirected(false);
  }

  /**
   * Set the bounding box for node placements.
   *
   * @param bounds new bounding box.
   */
  public void setBounds(Rectangle bounds)
  {
    this.bounds = bounds;
  }

  /**
   * Accessor for the current bounding box.
   *
   * @return the current bounding box.
   */
  public Rectangle getBounds()
  {
    return bounds;
  }

  /**
   * Check whether a particular graph attachment is supported by the
   * algorithm.
   *
   * @param graphAdapter the graph attachment.
   *
   * @return true
   *
   */
  public boolean acceptsGraph(GraphAdapter graphAdapter)
  {
    return true;
  }

  /**
   * Assign a random location to each node.
   *
   * @param graphAdapter graph attachment.
   */
  public void layoutGraph(GraphAdapter graphAdapter)
  {
    LayoutUtil.validate(graphAdapter);
    // Both maxima start at zero, so an empty graph leaves the bounds unshrunk.
    double wMax=0, hMax=0;
    ElementCursor nodeCursor=graphAdapter.nodeCursor();
    while(nodeCursor.hasCurrent())
    {
      wMax=Math.max(wMax, graphAdapter.getNodeWidth(nodeCursor.getElement()));
      hMax=Math.max(hMax, graphAdapter.getNodeHeight(nodeCursor.getElement()));
      nodeCursor.advance();
    }
    Rectangle r=new Rectangle();
    // The placement area is the bounds shrunk by half the widest node on each side, so every
    // center sits at least half that size inside the bounds and the largest node stays within
    // them; for example, bounds 0,0,500,500 with a largest node of 40x20 give centers in x 20..480
    // and y 10..490.
    r.setFrame(bounds.getX()+wMax/2, bounds.getY()+hMax/2,
      bounds.getWidth()-wMax, bounds.getHeight()-hMax);
    // A fresh unseeded generator is used, so each call gives a different placement.
    Random random=new Random();
    nodeCursor=graphAdapter.nodeCursor();
    while(nodeCursor.hasCurrent())
    {
      // If a node is wider or taller than the bounds, the shrunk size is negative and centers fall
      // between the middle of the bounds and the shrunk origin.
      Point2 point=new Point2(random.nextDouble()*r.getWidth()+r.getX(),
      random.nextDouble()*r.getHeight()+r.getY());
      graphAdapter.setNodeCenter(nodeCursor.getElement(), point);
      nodeCursor.advance();
		}
  }
}
