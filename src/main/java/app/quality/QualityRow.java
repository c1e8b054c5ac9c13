/*
 * Row contract the quality table model uses to read and write the name, problem and suggestion
 * cells and to ask which cells are editable.
 */
package app.quality;

/**
 * Implemented by {ProblemRow} and {RootRow}.
 */

public interface QualityRow
{
  public String getSuggestion();

  public void setName( Object value);

  public void setProblem( Object value);

  public boolean isNameEditable();

  public boolean isProblemEditable();

  public Object getName();

  public Object getNotes();

  public Object getProblem();
}
