/*
 * Wraps one ClassNode as a link between two scopes. Position is the node's layout index, the owner
 * is its diagram, and the start and end nodes are its owner and parent. forward decides which
 * scope Linker passes the step to. A comment of "1" flags the step for close or extend instead of
 * open or split.
 */
package app.binding3;

import app.model14.ClassNode;
import app.model14.Diagram2;
import app.model14.Element2;

public class Step implements Comparable
{
  private final ClassNode source;
  private final boolean forward;
  private final Scope before;
  private final Scope after;
  private Step prev = null;


  public Step(ClassNode source, boolean forward, Scope before, Scope after)
  {
    this.source = source;
    this.forward = forward;
    this.before = before;
    this.after = after;
  }


  public int getPosition()
  {
    return source.getLayout().getIndex();
  }

  public ClassNode getSource()
  {
    return source;
  }

  public Diagram2 getOwner()
  {
    return source.getDiagram();
  }

  public Element2 getStartNode()
  {
    return source.getOwner();
  }

  public Element2 getEndNode()
  {
    return source.getParent();
  }

  public boolean isNotFlagged()
  {
    return !"1".equals(source.getComment());
  }


  public boolean isForward()
  {
    return forward;
  }


  public Scope getBefore()
  {
    return before;
  }

  public Scope getAfter()
  {
    return after;
  }


  public Step getPrev()
  {
    return prev;
  }


  public void setPrev(Step prev)
  {
    this.prev = prev;
  }


  public int compareTo(Object other)
  {
    // Ordering is by the difference of layout indexes, so steps at equal positions compare as
    // equal.
    return getPosition() - ((Step) other).getPosition();
  }
}
