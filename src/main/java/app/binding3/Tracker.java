/*
 * Implements per-diagram range bookkeeping for Scope, keeping a Bucket for each diagram id.
 * addLink queues Steps. The open, split, close, extend and releaseLink calls that Linker makes
 * then grow, append or drop ranges. A bucket's head is the range that still accepts steps;
 * clearing it makes the next step start a new range. activate later turns each bucket's ranges, in
 * creation order, into Activation elements and Bindings, and bindingAt answers position queries
 * from those bindings.
 */
package app.binding3;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.diagram.importer.ImportContext;
import app.model14.ClassNode;
import app.model14.Diagram2;
import app.sequence3.MessageSequencer;
import app.model.ActionType;
import app.model.Lifeline;
import app.model.ModelRepository2;
import app.view.DiagramNode;

public class Tracker implements Codes
{
  private Map<Integer,Bucket> buckets = new HashMap<Integer,Bucket>();


  private final Bucket bucketFor(Diagram2 diagram)
  {
    return bucketAt(diagram.getId());
  }

  /**
   * Creates and stores an empty bucket on the first lookup, so even read-only queries such as
   * headOf or rangesFor add an entry for an unseen id, which activate will then visit.
   */
  private final Bucket bucketAt(int index)
  {
    Bucket b = buckets.get(new Integer(index));
    if (b == null)
    {
      b = new Bucket();
      buckets.put(new Integer(index), b);
    }
    return b;
  }


  public void addLink(MessageSequencer sequencer, Scope from, Scope to,
      boolean forward)
  {
    ClassNode node = sequencer.getDefinition();

    // Nodes that lack a diagram, an owner or a parent, or whose index is below 0, are dropped,
    // since Step and Range read all of these.
    if (node.getDiagram() == null || node.getLayout().getIndex() <= -1
        || node.getOwner() == null || node.getParent() == null) return;

    bucketFor(node.getDiagram()).links.add(new Step(node, forward, from, to));
  }

  public Step[] linksOf(Diagram2 diagram)
  {
    Step[] steps = new Step[bucketFor(diagram).links.size()];
    bucketFor(diagram).links.toArray(steps);
    return steps;
  }

  public Range headOf(Diagram2 diagram)
  {
    return bucketFor(diagram).head;
  }

  private Range lastRange(Diagram2 diagram)
  {
    List ranges = bucketFor(diagram).ranges;
    if (ranges.size() > 0)
    {
      return (Range) ranges.get(ranges.size() - 1);
    }

    return null;
  }

  /**
   * Reuses the head range and moves its high to the step, and its low too if that is still -1;
   * when there is no head it creates a range and makes it the head.
   */
  private Range rangeFor(Step step)
  {
    Range head = headOf(step.getOwner());
    if (head == null)
    {

      head = new Range(step);
      bucketFor(step.getOwner()).ranges.add(head);
      bucketFor(step.getOwner()).head = head;
    }
    else
    {
      if (head.getLow() == -1)
      {
        head.setLow(step.getPosition());
      }
      head.setHigh(step.getPosition());
    }
    return head;
  }

  /**
   * Always adds a new range at the end of the list, but makes it the head only when no head is
   * set.
   */
  private Range appendRange(Step step)
  {
    Range r = new Range(step);
    bucketFor(step.getOwner()).ranges.add(r);
    if (bucketFor(step.getOwner()).head == null)
    {
      bucketFor(step.getOwner()).head = r;
    }
    return r;
  }

  private void clearHead(Diagram2 diagram)
  {
    bucketFor(diagram).head = null;
  }


  /**
   * For a forward step, this scope grows its head to the step if the head's conditions still cover
   * the node, and otherwise drops the head so its range ends there; non-forward steps change
   * nothing.
   */
  public void releaseLink(Step step)
  {

    if (step.isForward())
    {
      Range head = headOf(step.getOwner());
      if (head != null)
      {
        if (head.covers(step.getSource()))
        {
          if (head.getLow() == -1) head.setLow(step.getPosition());
          head.setHigh(step.getPosition());
        }
        else
        {
          clearHead(step.getOwner());
        }
      }
    }
  }

  public Range open(Step step)
  {
    Range r = rangeFor(step);


    r.addOpening(step);
    return r;
  }

  public Range split(Step step)
  {
    Range head = headOf(step.getOwner());
    if (head == null)
    {

      Range tail = appendRange(step);
      tail.addClosing(step);

      return tail;
    }


    // The newest matching condition decides: OVERLAP keeps the head and adds a separate tail,
    // SINGLE extends the head, and anything else (BOTH, or no match, both 2) ends it.
    int result = head.resultFor(step.getSource());

    if (result == OVERLAP)
    {
      // a new range is appended while the current head keeps growing
      Range tail = appendRange(step);
      tail.addClosing(step);

      clearHead(step.getOwner());
      bucketFor(step.getOwner()).head = head;

      if (head.getLow() == -1) head.setLow(step.getPosition());
      head.setHigh(step.getPosition());


      return tail;
    }

    if (result == SINGLE)
    {

      Range r = rangeFor(step);
      r.addClosing(step);
      return r;
    }


    // The head's range ends here, and appendRange makes the fresh range the new head because the
    // head was just cleared.
    clearHead(step.getOwner());

    Range tail = appendRange(step);
    tail.addClosing(step);

    return tail;
  }

  /**
   * Starts a range when there is no head, or grows the head when its conditions cover the node,
   * adding opening conditions in both cases; otherwise it stretches the head to this position,
   * ends it and returns null.
   */
  public Range close(Step step)
  {
    Range tail = headOf(step.getOwner());
    if (tail == null)
    {

      tail = appendRange(step);
      tail.open(step);
      return tail;
    }

    if (tail.covers(step.getSource()))
    {

      tail = rangeFor(step);
      tail.open(step);
      return tail;
    }


    if (tail.getLow() == -1) tail.setLow(step.getPosition());
    tail.setHigh(step.getPosition());

    clearHead(step.getOwner());

    return null;
  }

  public Range extend(Step step)
  {
    Range tail = headOf(step.getOwner());
    if (tail == null)
    {
      // Without a head, the newest range becomes the head again if its last query found no match
      // and it still covers this node; isClosed reads the earlier query because covers runs a new
      // one afterwards.
      Range last = lastRange(step.getOwner());
      if (last != null && last.isClosed() && last.covers(step.getSource()))
      {

        bucketFor(step.getOwner()).head = last;

        last.setHigh(step.getPosition());

        return last;
      }


      // Otherwise a new range is appended, with closing conditions.
      tail = appendRange(step);
      tail.close(step);
      return tail;
    }


    // With a head, only the bounds move and no conditions are added.
    if (tail.getLow() == -1) tail.setLow(step.getPosition());
    tail.setHigh(step.getPosition());

    return tail;
  }

  public Range[] rangesOf(Diagram2 diagram)
  {
    return rangesFor(diagram.getId());
  }

  public Range[] rangesFor(int diagramId)
  {
    Range[] ranges = new Range[bucketAt(diagramId).ranges.size()];
    bucketAt(diagramId).ranges.toArray(ranges);
    return ranges;
  }

  public void activate(Lifeline cabinet, ImportContext context)
  {
    ModelRepository2 project = context.getProject();
    // Meant to run after linking; each bucket's ranges are handled independently, and previous and
    // area restart at each diagram.
    Object[] ids = buckets.keySet().toArray();
    int idc = (ids == null ? 0 : ids.length);

    for (int i=0; i < idc; i++)
    {
      int diagramID = ((Integer) ids[i]).intValue();


      Range[] ranges = rangesFor(diagramID);
      int rc = (ranges == null ? 0 : ranges.length);
      Binding previous = null;
      // area is the high of the latest top-level range. For example, ranges 2..9, 4..6 and 10..12
      // make 2..9 top-level with area 9 and nest 4..6 under it; 10..12 is then top-level with area
      // 12.
      int area = 0;

      for (int r=0; r < rc; r++)
      {
        Range range = ranges[r];
        ActionType activation = (ActionType) project.createElement("Activation");
        Binding b = new Binding(range, activation);

        // Every binding goes into the bucket, nested or not, so bindingAt can find nested ranges
        // too.
        bucketAt(diagramID).bindings.add(b);

        // ranges ending inside the previous top-level range are nested in it
        if (previous != null && range.getHigh() <= area)
        {
          activation.setNested(true);
          // Nesting is only one level deep: a range always attaches to the last top-level binding,
          // never to a nested one.
          previous.getActivation().getChildren().add(activation);
          b.setPrevious(previous);
        }
        else
        {

          cabinet.getActivations().add(activation);
          area = range.getHigh();
          previous = b;
        }
      }
    }
  }

  public Binding[] bindingsOf(Diagram2 source)
  {
    Binding[] bindings = new Binding[bucketFor(source).bindings.size()];
    bucketFor(source).bindings.toArray(bindings);
    return bindings;
  }

  public ActionType activationAt(int sentAt, Diagram2 source)
  {
    Binding match = bindingAt(sentAt, source);
    return (match != null ? match.getActivation() : null);
  }

  public DiagramNode resultAt(int sentAt, Diagram2 source)
  {
    Binding match = bindingAt(sentAt, source);
    return (match != null ? match.getResult() : null);
  }

  /**
   * Scans from the newest binding backwards, so where ranges overlap the later-created one wins;
   * nothing is found until activate has built the bindings.
   */
  public Binding bindingAt(int sentAt, Diagram2 source)
  {
    Binding[] bindings = bindingsOf(source);
    int bc = (bindings == null ? 0 : bindings.length);


    for (int i = bc - 1; i >= 0; i--)
    {
      Binding b = bindings[i];


      if (b.coversAt(sentAt)) return b;
    }


    return null;
  }
}
