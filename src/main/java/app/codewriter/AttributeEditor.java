/*
 * Writes attribute edits into the model behind the editor's node. Name and description go through
 * NodeValueEditor. Visibility, type, initial value and multiplicity go through property objects
 * from the base class. Static, final, volatile, transient and the initializer are written straight
 * onto the node's model element. The setters that use property objects skip the write when the
 * base class returns no property.
 */
package app.codewriter;

import app.editors.AbstractAttributeEditor;
import app.model.ModelProperty;
import app.model.ExpressionProperty;
import app.model.ModelElement3;
import app.model.ModelProperty2;

public class AttributeEditor extends AbstractAttributeEditor implements
    NodeTextEditor, TypedNode {
  public void setName(String text) {
    NodeValueEditor.setNodeName(getNode(), text);
  }

  public void setDescription(String text) {
    NodeValueEditor.setNodeDescription(getNode(), text);
  }

  /**
   * Shared by the four visibility setters; unchecking any of them writes "Unspecified" rather than
   * restoring an earlier visibility.
   */
  protected void setVisibilityText(String text) {
    ModelProperty source = getVisibilityProperty();

    if (source != null) {
      source.setText(text);
    }
  }

  public void setPublicVisibility(boolean selected) {
    setVisibilityText(selected ? "public" : "Unspecified");
  }

  public void setPrivateVisibility(boolean selected) {
    setVisibilityText(selected ? "private" : "Unspecified");
  }

  public void setProtectedVisibility(boolean selected) {
    setVisibilityText(selected ? "protected" : "Unspecified");
  }

  public void setPackageVisibility(boolean selected) {
    setVisibilityText(selected ? "package" : "Unspecified");
  }

  public void setType(String text, String multiplicity) {
    String mult = multiplicity;
    int pos = text.indexOf("[]");

    // an array suffix in the type name replaces the given value
    if (pos > 0) {
      mult = text.substring(pos);
      text = text.substring(0, pos);
    }

    ModelProperty2 type = getTypeProperty();

    if (type != null) {
      type.setValue(text);
    }

    // The split suffix, or the caller's multiplicity when none was found, goes to
    // setInitialValueText even when the type property is missing.
    setInitialValueText(mult);
  }

  /**
   * Stores an element reference as the type instead of a name, and uses the multiplicity as given
   * with no suffix check.
   */
  public void setTypeRef(ModelElement3 peer, String multiplicity) {
    ModelProperty2 type = getTypeProperty();

    if (type != null) {
      type.setValue(peer);
    }

    setInitialValueText(multiplicity);
  }

  private void setInitialValueText(String text) {
    ModelProperty source = getInitialValueProperty();

    if (source != null) {
      source.setText(text);
    }
  }

  public void setMultiplicityText(String text) {
    ExpressionProperty source = getMultiplicityProperty();
    if (source != null) {
      source.setExpression(text);
    }
  }

  // The field edits of the attribute syncer (diagram.imports.AttributeSyncer), under its names.

  public void setStatic(boolean selected) {
    getNode().getModelElement().setModelPropertyAsBoolean("static", selected);
  }

  public void setFinal(boolean selected) {
    getNode().getModelElement().setModelPropertyAsBoolean("final", selected);
  }

  public void setVolatile(boolean selected) {
    // Volatile and transient go through a new JavaAttributeCode helper on each call, unlike static
    // and final, which are set as named booleans.
    new model.java.JavaAttributeCode().setVolatile(getNode().getModelElement(), selected);
  }

  public void setTransient(boolean selected) {
    new model.java.JavaAttributeCode().setTransient(getNode().getModelElement(), selected);
  }

  /** The field's initializer ("initialValue"). */
  public void setInitExpression(String text) {
    getNode().getModelElement().setModelPropertyAsString("initialValue", text);
  }

}
