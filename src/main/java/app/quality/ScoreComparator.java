package app.quality;

import java.util.Comparator;

/**
 * Sorts the roots by their score, the value of the name column.
 */
class ScoreComparator implements Comparator<QualityNode>
{
  ScoreComparator(QualityTableModel model)
  {
    m_model = model;
  }

  public int compare(QualityNode a, QualityNode b)
  {
    return m_model.applySortDirection(Integer.compare(a.getScore(), b.getScore()));
  }

  final QualityTableModel m_model;
}
