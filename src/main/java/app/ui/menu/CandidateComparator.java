package app.ui.menu;

import java.util.Comparator;

import app.view.DiagramNode;

/**
 * Orders the candidate nodes of the reconnect dialog by the text its choosers show for them.
 */
class CandidateComparator implements Comparator
{
  final ReconnectDialog dialog;

  CandidateComparator(ReconnectDialog dialog)
  {
    this.dialog = dialog;
  }

  public int compare(Object o1, Object o2)
  {
    String t1 = dialog.handler.getText((DiagramNode) o1);
    String t2 = dialog.handler.getText((DiagramNode) o2);
    return String.valueOf(t1).compareToIgnoreCase(String.valueOf(t2));
  }
}
