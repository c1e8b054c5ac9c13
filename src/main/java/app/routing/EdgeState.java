/*
 * Keeps routing state for both ends of one edge: each end property is a source/target field pair,
 * and every accessor and setter takes a boolean that picks the source field when true. It also
 * holds a mapping node, a dirty flag and an ordered vertex list. The list is filled by addNode,
 * addNodeTo, setNodes or setNodesFrom. getNodeLayout exposes the list as a cursor, and toString
 * summarizes both ends.
 */
package app.routing;

import app.graph.Cursor2;
import app.graph.LinkedCollection;
import app.graph.Node2;
import app.layout4.PortConstraint;
import geometry.Vertex;
import geometry.VertexIterator;

/**
 * This describes the state of various properties of the source and
 * target ends of an edge.
 *
 */
class EdgeState
{
  private boolean strongSource;
  private boolean strongTarget;
  private boolean fixedSource;
  private boolean fixedTarget;
  private boolean doneSource;
  private boolean doneTarget;
  private boolean lockedSource;
  private boolean lockedTarget;
  private PortConstraint sourceSpec;
  private PortConstraint targetSpec;
  /**
   * When these point lists are non-null, toString prints them in place of the port constraints.
   */
  private LinkedCollection sourcePoints;
  private LinkedCollection targetPoints;
  private Node2 mapping;
  private LinkedCollection nodes;
  private boolean dirty;

  public EdgeState()
  {
  }

  public boolean strongOf(boolean source)
  {
    return source ? strongSource : strongTarget;
  }

  public boolean fixedOf(boolean source)
  {
    return source ? fixedSource : fixedTarget;
  }

  public boolean doneOf(boolean source)
  {
    return source ? doneSource : doneTarget;
  }

  public boolean lockedOf(boolean source)
  {
    return source ? lockedSource : lockedTarget;
  }

  public PortConstraint specOf(boolean source)
  {
    return source ? sourceSpec : targetSpec;
  }

  public LinkedCollection pointsOf(boolean source)
  {
    return source ? sourcePoints : targetPoints;
  }

  public Node2 getMapping()
  {
    return mapping;
  }

  /**
   * Returns a new cursor over the vertex list, or null while no list has been created or set.
   */
  public Cursor2 getNodeLayout()
  {
    return nodes!=null ? nodes.cursor(): null;
  }

  public boolean isDirty()
  {
    return dirty;
  }

  public void setStrong(boolean source, boolean strong)
  {
    if (source) this.strongSource=strong; else strongTarget=strong;
  }

  public void setFixed(boolean source, boolean fixed)
  {
    if (source) this.fixedSource=fixed; else this.fixedTarget=fixed;
  }

  public void setDone(boolean source, boolean done)
  {
    if (source) this.doneSource=done; else doneTarget=done;
  }

  public void setLocked(boolean source, boolean locked)
  {
    if (source) this.lockedSource=locked; else lockedTarget=locked;
  }

  public void setSpec(boolean source, PortConstraint spec)
  {
    if (source) this.sourceSpec=spec; else this.targetSpec=spec;
  }

  public void setPoints(boolean source, LinkedCollection points)
  {
    if (source) this.sourcePoints=points; else targetPoints=points;
  }

  public void setMapping(Node2 mapping)
  {
    this.mapping=mapping;
  }

  public void setDirty(boolean dirty)
  {
    this.dirty=dirty;
  }

  public void addNode(Vertex v)
  {
    // The list is created lazily, so the first added vertex starts it.
    if (nodes==null) nodes=new LinkedCollection();
    nodes.add(v);
  }

  public void addNodeTo(boolean source, Vertex v)
  {
    // Unlike addNode, this does nothing until a list exists; source vertices are put at the front
    // and target vertices at the end.
    if (nodes==null) return;
    if (source) {
      nodes.addFirst(v);
    } else {
      nodes.addLast(v);
    }
  }

  public void setNodes(LinkedCollection nodes)
  {
    this.nodes=nodes;
  }

  public void setNodesFrom(VertexIterator o)
  {
    // An existing list is cleared and refilled rather than replaced.
    if (nodes==null) nodes=new LinkedCollection();
    else nodes.clear();
    // The iterator is reset first, so every vertex is copied even if it was partly consumed; each
    // element is cast to Vertex.
    for (o.reset(); o.hasNext(); o.advance())
    {
      nodes.add((Vertex) o.current());
    }
  }

  public String toString()
  {
    String s=new String();
    s+="[";
    s+="source=";
    s+=(strongSource ? "strong, " : "");
    s+=(fixedSource ? "fixed" : "any");
    s+="; ";
    s+=(doneSource ? "done" : "untouched");
    s+="; ";
    // Example: a strong, fixed, done source with no point list gives "source=strong, fixed; done;
    // sp=" followed by the source constraint.
    if (sourcePoints!=null) s+="sp="+sourcePoints;
    else s+="sp="+sourceSpec;
    s+="; ";
    s+="target=";
    s+=(strongTarget ? "strong, " : "");
    s+=(fixedTarget ? "fixed" : "any");
    s+="; ";
    s+=(doneTarget ? "done" : "untouched");
    s+="; ";
    if (targetPoints!=null) s+="sp="+targetPoints;
    else s=s+"sp="+targetSpec;
    s+="]";
    return s;
  }
}
