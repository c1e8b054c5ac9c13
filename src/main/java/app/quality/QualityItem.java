package app.quality;

import app.glossary.GlossaryTerm;

/**
 * An element listed by the checker: its term, its root in the quality table, and whether it is
 * ticked for Reset Score.
 */
class QualityItem
{
  QualityItem(GlossaryTerm term, QualityNode root)
  {
    m_term = term;
    m_root = root;
  }

  public GlossaryTerm getGlossaryTerm()
  {
    return m_term;
  }

  public QualityNode getRoot()
  {
    return m_root;
  }

  public boolean isChecked()
  {
    return m_checked;
  }

  public void setChecked(boolean checked)
  {
    m_checked = checked;
  }

  private final GlossaryTerm m_term;
  private final QualityNode m_root;
  private boolean m_checked;
}
