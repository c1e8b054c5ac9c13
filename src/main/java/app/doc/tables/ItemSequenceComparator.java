/*
 * Orders model elements by ascending sequenceNumber for the flow-of-event table sort.
 */
package app.doc.tables;

import java.util.Comparator;

import app.model.ModelElement3;
import app.util.Logger;

class ItemSequenceComparator implements Comparator
{
  final FlowOfEventTable table;

  ItemSequenceComparator(FlowOfEventTable table)
  {
    this.table = table; } 
  public int compare(Object first, Object second) {
    try {
      ModelElement3 firstElement = (ModelElement3)first;
      ModelElement3 secondElement = (ModelElement3)second;
      // For example, 3 and 5 give -2. Any exception is logged and the pair counts as equal.
      return firstElement.getModelPropertyAsInt("sequenceNumber") - secondElement.getModelPropertyAsInt("sequenceNumber");
    } catch (Exception e) {
      Logger.error(e);
    }
    return 0;
  }
}
