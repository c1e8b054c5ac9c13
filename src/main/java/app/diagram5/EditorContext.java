/*
 * Element context handed to a PopupEditor's text field for change handling. It exposes only the
 * edited model element and the project's repository, and returns null for the diagram, the
 * selection and the diagram element.
 */
package app.diagram5;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.editor.ui.ElementContextBase;

class EditorContext extends ElementContextBase
{
  EditorContext(PopupEditor editor)
  {
    this.editor = editor;
  }

  final PopupEditor editor;

  @Override
  public Diagram2 getDiagram()
  {
    return null;
  }

  @Override
  public ModelElement3 getElement()
  {
    EditorNode current = editor.getCurrentValue();
    // Only a DocumentationNode carries a source element; any other node type, or no node yet,
    // gives null.
    if (current instanceof DocumentationNode)
    {
      return ((DocumentationNode) current).getSource();
    }
    return null;
  }

  @Override
  public Object[] getSelection()
  {
    return null;
  }

  @Override
  public DiagramElement getDiagramElement()
  {
    return null;
  }

  @Override
  public ModelRepository2 getRepository()
  {
    // Read from the editor's project on each call, so it follows a later setModel.
    return editor.model.getRepository();
  }
}
