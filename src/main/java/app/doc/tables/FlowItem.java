/*
 * A flow-table entry: its model element and label text.
 */
package app.doc.tables;

import app.model.ModelElement3;

interface FlowItem
{
  public abstract String getLabel();

  public abstract ModelElement3 getElement();
}
