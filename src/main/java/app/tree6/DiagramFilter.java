/*
 * Accepts model elements for display, rejecting any object that is not a ModelElement2 (including
 * null) and any Diagram2 whose type name is "MatrixDiagram"; setTypes stores nothing.
 */
package app.tree6;

import app.diagram.types.ElementFilter;
import app.diagram.Diagram2;
import app.model.ModelElement2;

public class DiagramFilter implements ElementFilter
{
  public String[] getTypes()
  {
    return null;
  }

  public boolean accepts(Object userElement)
  {
    boolean accepted = false;
    if(userElement instanceof ModelElement2)
    {
      if(userElement instanceof Diagram2)
      {
        String defunctType = ((Diagram2)userElement).getTypeName();
        accepted = !"MatrixDiagram".equals(defunctType);
      } else
      {
        accepted = true;
      }
    }

    return accepted;
  }

  public void setTypes(String[] types)
  {
  }
}
