package app.quality;

import java.util.Comparator;

/**
 * Sorts the roots by the element's name, the value of the problem column, ignoring case.
 */
class NameComparator implements Comparator<QualityNode>
{
  NameComparator(QualityTableModel model)
  {
    m_model = model;
  }

  public int compare(QualityNode a, QualityNode b)
  {
    String nameA = (a.getName() == null) ? "" : a.getName();
    String nameB = (b.getName() == null) ? "" : b.getName();

    return m_model.applySortDirection(nameA.compareToIgnoreCase(nameB));
  }

  final QualityTableModel m_model;
}
