/*
 * Field-entry editor that writes the entry's name and description through NodeValueEditor, and its
 * type, array dimension and documentation into model properties, skipping any property that is
 * absent. The final flag is written instead by a new JavaParameterCode on the entry's model
 * element.
 */
package app.codewriter;

import app.model.ModelProperty;
import app.model.ExpressionProperty;
import app.model.ModelElement3;
import app.model.ModelProperty2;

public class FieldNode extends app2.base.FieldBase
implements NodeTextEditor, TypedNode
{
  public void setName(String s)
  {
    NodeValueEditor.setNodeName(getEntry(), s);
    }
  
  public void setDescription(String s)
  {
    NodeValueEditor.setNodeDescription(getEntry(), s);
  }

  public void setType(String typename, String values)
    {
      String safeValues = values;
      // A "[]" after the first character splits the name and overrides values: setType("int[]",
      // "[][]") stores type "int" and dimension "[]"; a name starting with "[]" is stored whole.
      int id = typename.indexOf("[]");
      if(id > 0) {
        safeValues = typename.substring(id);
        typename = typename.substring(0, id);
        }
      ModelProperty2 type = getTypeProperty();
      if(type != null) type.setValue(typename);
      setArrayDimension(safeValues);
    }
    
  /**
   * The element itself becomes the type, and values is stored as the dimension without being
   * parsed.
   */
  public void setTypeRef(ModelElement3 element, String values)
    {
    ModelProperty2 type = getTypeProperty();
    if(type != null) type.setValue(element);
    setArrayDimension(values);
    }

  private void setArrayDimension(String values) {
    ModelProperty edit = getArrayDimensionEnd();
    if(edit != null) {
      edit.setText(values);
      }
    }
  
  public void setDocumentation(String s)
  {
    ExpressionProperty documentation = getDocumentationProperty();
    if(documentation != null) {
      documentation.setExpression(s);
      }
  }


  // The parameter edits of the code synchronizer (app.codesync2.SyncVisitor), under its names.

  public void setFinal(boolean flag) {
    new model.java.JavaParameterCode().setFinal(getEntry().getModelElement(), flag);
  }

}
