/*
 * A search column whose values come from the use case wrappers in a JList's model, chosen by field
 * name: the nickname, the user ID, the priority label, the status label, or otherwise the
 * comma-joined nicknames of the actors in its meta collection.
 */
package app.search;

import javax.swing.DefaultListModel;
import javax.swing.JList;

import app.awt.PriorityLevel;
import app.awt.StatusValue;
import app.ui.listrender.UseCaseWrapper;
import app.model.ActorNode2;
import app.model.ElementCollection2;
import app.model.ModelElement3;
import app.userid.Dispatcher;

public class ListSearchColumn extends ValueSearchColumn {
  private final JList list;
  private final String fieldName;
  public ListSearchColumn(boolean selectedByDefault, String label, JList list, String fieldName) {
    super(selectedByDefault, label);
    this.list = list;
    this.fieldName = fieldName;
  }
  @Override
  protected Object getValue(ModelElement3 x, int r) {
    // The row element is not used here; rowIndex indexes the list model, which must be a
    // DefaultListModel of UseCaseWrapper or the casts fail.
    UseCaseWrapper w = (UseCaseWrapper) ((DefaultListModel) list.getModel()).get(r);
    if ("name".equals(fieldName)) {
      return w.useCase.getNickname();
    }
    if ("userID".equals(fieldName)) {
      return Dispatcher.idOf(w.useCase);
    }
    if ("ucRank".equals(fieldName)) {
      return new PriorityLevel(w.useCase.getRank()).label;
    }
    if ("status".equals(fieldName)) {
      return new StatusValue(w.useCase.getStatus()).label;
    }
    StringBuffer sb = new StringBuffer();
    ElementCollection2 col = w.useCase.getMetaCollection(false);
    if (col != null && col.metaModelElementCount() > 0) {
      for (ActorNode2 actor : col.elements()) {
        sb.append(actor.getNickname()).append(", ");
      }
      // Drops the trailing separator, so actors A and B give "A, B, ", which is trimmed to "A, B".
      sb.delete(sb.length() - 2, sb.length());
    }
    return sb.toString();
  }
  @Override
  public Integer getColumnIndex() {
    return -1;
  }
}
