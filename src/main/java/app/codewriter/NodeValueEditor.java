/*
 * Static helpers that edit an entry: the name goes straight to its model element, while the
 * description is written through the expression property of one shared editor instance that is
 * pointed at that entry first.
 */
package app.codewriter;

import app.model.ExpressionProperty;
import app.model.ModelElement3;

/**
 *
 * Provides methods for modifying values of a node.
 *
 */
public class NodeValueEditor extends app2.base.ValueEditorBase
{
  private static NodeValueEditor s_instance;
  private model.node.Entry m_node;
  
  // One shared instance, pointed at the given entry before each use.
  private static NodeValueEditor instanceFor(model.node.Entry entry)
    {
    if(s_instance == null) s_instance = new NodeValueEditor();
    // The entry is swapped in on every call, so the shared instance always holds the most recent
    // entry, which getEditedNode returns.
    s_instance.m_node = entry;
    return(s_instance);
    }
    
  public static void setNodeName(model.node.Entry entry, String name)
    {
    ModelElement3 element = entry.getModelElement();
    element.setName(name);
    }
  
  public static void setNodeDescription(model.node.Entry entry, String description)
    {
    NodeValueEditor ned = instanceFor(entry);
    ExpressionProperty expressProp = ned.getExpressionProperty();
    if(expressProp != null) {
      expressProp.setExpression(description);
      }
    }

  @Override
  protected model.node.Entry getEditedNode()
  {
    return(m_node);
  }
  
  private NodeValueEditor()  {  }  
}
