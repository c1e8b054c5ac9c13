/*
 * Pairs a list item with the match to bold; NotificationCellRenderer treats a null match as no
 * highlight.
 */
package app.notify;

import app.model.ListItem2;
import app.matching.Match;

class ResultItem {
  private final ListItem2 item;
  private final Match match;
  public ResultItem(final ListItem2 item, final Match match) {
    this.item = item;
    this.match = match;
  }
  public ListItem2 getItem() { return item; }
  public Match getMatch() { return match; }
}
