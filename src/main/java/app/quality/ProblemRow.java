package app.quality;

/**
 * The row of one problem under its root: the problem and the suggestion, the name cell left blank.
 */
class ProblemRow implements QualityRow
{
  ProblemRow(RootRow parent, NamedItem item)
  {
    m_parent = parent;
    m_item = item;
  }

  public Object getName()
  {
    return "";
  }

  public void setName(Object value)
  {
  }

  public boolean isNameEditable()
  {
    return false;
  }

  public Object getProblem()
  {
    return m_item.getName();
  }

  public void setProblem(Object value)
  {
  }

  public boolean isProblemEditable()
  {
    return false;
  }

  public String getSuggestion()
  {
    return m_item.getDescription();
  }

  public Object getNotes()
  {
    return m_item.getDescription();
  }

  final RootRow m_parent;
  final NamedItem m_item;
}
