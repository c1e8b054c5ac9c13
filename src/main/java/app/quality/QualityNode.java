/*
 * A root of the quality table: a named item that carries a score, an expanded flag, a depth, the
 * glossary term it stands for and its child items. Children start null and expansion starts false.
 * QualityTableModel emits child rows only for an expanded node whose children are non-null.
 */
package app.quality;

import app.glossary.GlossaryTerm;

public class QualityNode extends NamedItem
{
  public NamedItem[] getChildren()
  {
    return m_children;
  }

  public void setChildren(NamedItem[] children)
  {
    m_children = children;
  }

  public int getScore()
  {
    return m_score;
  }

  public void setScore( int score)
  {
    m_score = score;
  }

  public boolean isExpanded()
  {
    return m_expanded;
  }

  public void setExpanded( boolean expanded)
  {
    m_expanded = expanded;
  }

  private NamedItem[] m_children = null;
  private int m_score;
  private boolean m_expanded = false;
  private int m_depth;


  public void setDepth(int depth)
  {
    m_depth = depth;
  }

  public int getDepth()
  {
    return m_depth;
  }

  /** The element the root stands for. */
  public GlossaryTerm getGlossaryTerm()
  {
    return m_term;
  }

  public void setGlossaryTerm(GlossaryTerm term)
  {
    m_term = term;
  }

  private GlossaryTerm m_term;
}
