/*
 * A rule in a Range's condition list. It matches a ClassNode when each non-null endpoint is the
 * same object as the node's owner or parent, and Range.resultFor then reports its result code.
 */
package app.binding3;

import app.model14.ClassNode;
import app.model14.Element2;

public class Condition
{
  public final Element2 start;
  public final Element2 end;
  public final int mode;
  public final int result;

  public Condition(int mode, Element2 start, Element2 end, int result)
  {
    this.mode = mode;
    this.start = start;
    this.end = end;
    this.result = result;
  }

  public boolean matches(ClassNode node)
  {
    return ((start == null || start == node.getOwner())
        && (end == null || end == node.getParent()));
  }

  public boolean sameAs(Object o)
  {
    // super.equals is Object identity, so the same instance always counts; otherwise all four
    // fields are compared, endpoints by reference.
    if (super.equals(o)) return true;

    if (o instanceof Condition)
    {
      Condition c = (Condition) o;
      return mode == c.mode && start == c.start && end == c.end
          && result == c.result;
    }

    return false;
  }
}
