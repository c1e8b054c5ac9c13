/*
 * Pairs a Range with the activation element created for it. It also holds an optional result node,
 * a link back to the enclosing top-level binding and a live flag that deactivate clears. coversAt
 * tests a position against the range bounds, inclusive at both ends.
 */
package app.binding3;

import app.model.ActionType;
import app.view.DiagramNode;

public class Binding
{
  public final Range range;
  private final ActionType activation;
  private DiagramNode result;
  private Binding previous;
  private boolean live = true;


  public Binding(Range range, ActionType activation)
  {
    this.range = range;
    this.activation = activation;
  }


  public boolean coversAt(int position)
  {
    // A low of -1 marks a range that has no position yet, so it covers nothing.
    if (range.getLow() == -1) return false;

    return (range.getLow() <= position && range.getHigh() >= position);
  }


  public ActionType getActivation()
  {
    return activation;
  }


  public void setResult(DiagramNode result)
  {
    this.result = result;
  }

  public DiagramNode getResult()
  {
    return result;
  }


  public void setPrevious(Binding previous)
  {
    this.previous = previous;
  }

  public Binding getPrevious()
  {
    return previous;
  }


  public void deactivate()
  {
    this.live = false;
  }

  public boolean isLive()
  {
    return this.live;
  }
}
