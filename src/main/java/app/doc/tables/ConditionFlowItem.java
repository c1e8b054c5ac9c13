/*
 * Adapts a check item to the FlowItem interface for flow tables. The element comes straight from
 * the item. The label joins every check value as its name, its count as formatted by DefinedChecks
 * and a closing dot.
 */
package app.doc.tables;

import app.model.ModelElement3;
import app2.cfz.CheckItem;
import app2.cfz.CheckValue;
import app2.cfz.DefinedChecks;

public class ConditionFlowItem
  implements FlowItem
{
  private CheckItem item;

  public ConditionFlowItem(CheckItem item)
  {
    this.item = item;
  }

  public ModelElement3 getElement() {
    return this.item.element;
  }

  public String getLabel() {
    StringBuffer label = new StringBuffer(16);

    for (CheckValue value : this.item.getValues())
    {
      // The separator goes only between entries, so the label never starts with " | ".
      if (label.length() > 0) {
        label.append(" | ");
      }
      String name = value.name;
      int count = value.count;

      label.append(name);
      DefinedChecks.appendCount(label, count);
      label.append(".");
    }

    return label.toString();
  }
}
