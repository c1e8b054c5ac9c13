/*
 * Orders model elements by nickname, ignoring case. A missing nickname is treated as empty, so it
 * sorts before any non-empty one. StereotypePopupMenu uses this order for the stereotype rows.
 */
package v.popup;

import java.util.Comparator;

import app.model.ModelElement3;

class NicknameComparator implements Comparator {

  final StereotypePopupMenu owner;

  //~ Constructors -----------------------------------------------------------

  NicknameComparator(StereotypePopupMenu owner) {
    this.owner = owner;
  }

  public int compare(Object o1, Object o2) {
    ModelElement3  el1 = (ModelElement3) o1;
    ModelElement3  el2 = (ModelElement3) o2;
    String   nn1 = el1.getNickname();
    String   nn2 = el2.getNickname();

    if (nn1 == null) {
      nn1 = "";
    }

    if (nn2 == null) {
      nn2 = "";
    }

    return nn1.compareToIgnoreCase(nn2);
  }
}
