package app.quality;

/**
 * The row of a root: its name cell is the node, which toggles it open and shut; the problem cell
 * names the element and the suggestion cell tells how many problems it has.
 */
class RootRow implements QualityRow
{
  RootRow(QualityTableModel model, QualityNode node)
  {
    m_model = model;
    m_node = node;
  }

  public Object getName()
  {
    return m_node;
  }

  /** The expander hands in the new expanded state. */
  public void setName(Object value)
  {
    if (value instanceof Boolean)
    {
      m_node.setExpanded((Boolean) value);
      m_model.rebuildRows();
    }
  }

  public boolean isNameEditable()
  {
    return true;
  }

  public Object getProblem()
  {
    return m_node.getName();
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
    return m_node.getDescription();
  }

  public Object getNotes()
  {
    return m_node.getDescription();
  }

  final QualityTableModel m_model;
  final QualityNode m_node;
}
