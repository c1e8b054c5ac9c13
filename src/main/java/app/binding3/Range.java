/*
 * A span of layout positions on one diagram, with a list of Conditions that decide how later steps
 * relate to it. Opening and closing steps each append three conditions. resultFor scans them
 * newest first and returns the result of the first match, or 2 if nothing matches.
 */
package app.binding3;

import java.util.ArrayList;
import java.util.Collection;

import app.model14.ClassNode;

public class Range implements Codes
{
  private int low;
  private int high;
  private Collection conditions = new ArrayList();
  private boolean closed = false;


  public Range(Step start)
  {
    // a non-forward "New" step starts the range without a position
    if (!start.isForward() && "New".equals(start.getSource().getPath()))
    {
      // Both bounds at -1 mean no position yet; Tracker fills in low from a later step.
      low = -1;
      high = -1;
    }
    else
    {
      low = start.getPosition();
      high = start.getPosition();
    }
  }


  public boolean covers(ClassNode node)
  {
    return (resultFor(node) != 2);
  }

  public int resultFor(ClassNode node)
  {
    // 2 (END/BOTH) is the default when nothing matches, so covers is false both when nothing
    // matches and when the newest match yields BOTH.
    int result = 2;

    int cc = conditions.size();
    Condition[] stack = new Condition[cc];
    conditions.toArray(stack);

    for (int i=cc - 1; i >= 0; i--)
    {
      Condition c = stack[i];
      if (c.matches(node))
      {
        result = c.result;
        break;
      }
    }

    // closed is set on every resultFor call, including calls made through covers, so it reflects
    // only the most recent query.
    closed = (result == 2);

    return result;
  }


  public void addOpening(Step step)
  {
    // An opening makes the step's start node and end node single-owner matches, and a node whose
    // parent is the start node gives OVERLAP.
    conditions.add(new Condition(NONE, step.getStartNode(), null, SINGLE));
    conditions.add(new Condition(NONE, step.getEndNode(), null, SINGLE));
    conditions.add(new Condition(START, null, step.getStartNode(), OVERLAP));
  }

  public void addClosing(Step step)
  {
    // Being newer, these closing rules win over earlier openings: a node whose parent is the end
    // node gives BOTH, which covers treats as outside the range.
    conditions.add(new Condition(NONE, step.getEndNode(), null, SINGLE));
    conditions.add(new Condition(NONE, null, step.getEndNode(), BOTH));
    conditions.add(new Condition(END, step.getEndNode(), step.getStartNode(), BOTH));
  }


  public void open(Step start)
  {
    addOpening(start);
  }

  public void close(Step close)
  {
    addClosing(close);
  }


  public void setLow(int low)
  {
    this.low = low;
  }

  public int getLow()
  {
    return low;
  }

  public void setHigh(int high)
  {
    this.high = high;
  }

  public int getHigh()
  {
    return high;
  }

  public boolean isClosed()
  {
    return closed;
  }
}
