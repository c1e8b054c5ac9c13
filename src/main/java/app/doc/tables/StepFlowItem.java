/*
 * Wraps a step element with a prefix and a zero-based index. The label is the prefix, the
 * one-based position and a dot; for example, "S" and 0 give "S1.".
 */
package app.doc.tables;

import app.model.ModelElement3;

public class StepFlowItem
  implements FlowItem
{
  private ModelElement3 element;
  private String prefix;
  private int index;

  public StepFlowItem(ModelElement3 element, String prefix, int index)
  {
    this.element = element;
    this.prefix = prefix;
    this.index = index; }

  public ModelElement3 getElement() {
    return this.element;
  }

  public String getLabel() {
    return this.prefix + (this.index + 1) + ".";
  }
}
