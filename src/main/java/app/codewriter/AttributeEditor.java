package app.codewriter;

import app.editors.AbstractAttributeEditor;
import app.model.ModelProperty;
import app.model.ExpressionProperty;
import app.model.ModelElement3;
import app.model.ModelProperty2;
import model.java.JavaAttributeCode;

/**
 * Editor that writes an attribute's name, visibility, type and multiplicity values through the
 * node's properties.
 */
public class AttributeEditor extends AbstractAttributeEditor implements
    NodeTextEditor, TypedNode {
  public void setName(String text) {
    NodeValueEditor.setNodeName(getNode(), text);
  }

  public void setDescription(String text) {
    NodeValueEditor.setNodeDescription(getNode(), text);
  }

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

  /**
   * The multiplicity string is written through the initial value property, not through
   * setMultiplicityText.
   */
  public void setType(String text, String multiplicity) {
    String mult = multiplicity;
    // A position of 0 ("[]" at the start) is not treated as a suffix and leaves text unchanged.
    // Example: "int[][]" stores type "int" and writes "[][]", replacing the multiplicity given. A
    // null text throws here.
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

    // Runs even when the type property is null, so the multiplicity is written in either case.
    setInitialValueText(mult);
  }

  /**
   * Stores the peer as given with no model type check, unlike PropertyEditor.setType.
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

  /** The Java modifiers, kept on the attribute's Java detail as the Java writer reads them. */
  public void setFinal(boolean flag) {
    JAVA_MODIFIERS.setAbstract2(getNode().getModelElement(), flag);
  }

  public void setVolatile(boolean flag) {
    JAVA_MODIFIERS.setVolatile(getNode().getModelElement(), flag);
  }

  public void setTransient(boolean flag) {
    JAVA_MODIFIERS.setTransient(getNode().getModelElement(), flag);
  }

  /** A static attribute has the classifier scope. */
  public void setStatic(boolean flag) {
    ModelProperty2 scope = getValueProperty("scope");
    if (scope != null) {
      scope.setValue(flag ? "classifier" : "instance");
    }
  }

  public void setInitExpression(String text) {
    ExpressionProperty source = getExpressionProperty("initialValue");
    if (source != null) {
      source.setExpression(text);
    }
  }

  private static final JavaAttributeCode JAVA_MODIFIERS = new JavaAttributeCode();

  public void setMultiplicityText(String text) {
    ExpressionProperty source = getMultiplicityProperty();
    if (source != null) {
      source.setExpression(text);
    }
  }
}
