/*
 * Writes edits of a property or association end into the model behind the editor's node. Most
 * setters put text or an expression on a property object from the base class and skip the write
 * when that property is missing. Two static helpers write booleans straight onto a given endpoint
 * element, so they work without an editor instance.
 */
package app.codewriter;

import app.editors.AbstractEditor;
import app.model.ModelProperty;
import app.model.ExpressionProperty;
import app.model.ModelElement3;
import app.model.ModelPropertyReference;

public class PropertyEditor extends AbstractEditor implements NodeTextEditor {
  /**
   * The name goes both to the node through NodeValueEditor and to the model element, keeping the
   * two in step.
   */
  public void setName(String name) {
    NodeValueEditor.setNodeName(getNode(), name);
    getNode().getModelElement().setName(name);
  }

  public void setDescription(String value) {
    NodeValueEditor.setNodeDescription(getNode(), value);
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

  protected void setMultiplicityText(String text) {
    ModelProperty source = getMultiplicityProperty();
    if (source != null) {
      source.setText(text);
    }
  }

  public void setMultiplicityOne(boolean selected) {
    setMultiplicityText("1");
  }

  public void setMultiplicityMany(boolean selected) {
    setMultiplicityText("*");
  }

  public void setNavigable(boolean navigable) {
    getNode().getModelElement().setModelPropertyAsBoolean("navigable", navigable);
  }

  /**
   * Same write as the instance method, but on a caller-supplied endpoint instead of the editor's
   * node.
   */
  public static void setNavigable(ModelElement3 endpoint, boolean navigable) {
    endpoint.setModelPropertyAsBoolean("navigable", navigable);
  }

  /**
   * Only null or an element whose model type is "Attribute" is passed on; any other peer is
   * ignored, leaving the previous type in place.
   */
  public void setType(ModelElement3 peer) {
    if (peer == null || "Attribute".equals(peer.getModelType())) {
      ModelPropertyReference type = getTypeProperty();
      if (type != null) {
        type.setValue(peer);
      }
    }
  }

  public void setDefaultValueText(String text) {
    ExpressionProperty source = getDefaultValueProperty();
    if (source != null) {
      source.setExpression(text);
    }
  }

  public void setStereotypeText(String stereotypeText) {
    ModelProperty source = getStereotypeProperty();
    if (source != null) {
      source.setText(stereotypeText);
    }
  }

  // The end edits of the attribute syncer (diagram.imports.AttributeSyncer), under its names.

  /** The array part of the field's type ("typeModifier"). */
  public void setArraySuffix(String suffix) {
    // Looked up by key rather than through a dedicated getter; when the element has no such
    // property nothing is written.
    ModelProperty source = getProperty("typeModifier");
    if (source != null) {
      source.setText(suffix);
    }
  }

  /** Whether a diagram shows the end's role name ("showRoleName"). */
  public static void setRoleNameVisible(ModelElement3 endpoint, boolean visible) {
    endpoint.setModelPropertyAsBoolean("showRoleName", visible);
  }
}
