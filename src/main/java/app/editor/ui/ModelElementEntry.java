/*
 * Describes one model element by name, namespace and type. Its label appends the stereotype to the
 * display name, and equality and hashing use the name alone.
 */
package app.editor.ui;

import app.model.NameUtil;
import app.model.NamedElement;

public class ModelElementEntry {

  /**
   * The display name is computed once here; the stereotype starts as "P", so a display name "Foo"
   * first labels as "Foo (P)".
   */
  ModelElementEntry(String namespace, String name, String type) {
    this.namespace = namespace;
    this.name = name;
    this.type = type;
    this.displayName = NameUtil.toDisplayName(namespace, name);
    this.stereotype = "P";
  }

  public String getName() {
    return this.name;
  }

  public String getDisplayName() {
    return this.displayName;
  }

  public String getLabel() {
    return displayName + " (" + stereotype + ")";
  }

  public String getStereotype() {
    return stereotype;
  }

  public void setStereotype(String name) {
    this.stereotype = name;
  }

  public String getType() {
    return type;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public boolean isVisible() {
    return this.visible;
  }

  @Override
  public String toString() {
    return this.displayName;
  }

  /**
   * Namespace, type, stereotype and visibility are ignored, which keeps equals consistent with the
   * name-based hashCode.
   */
  @Override
  public boolean equals(Object rhs) {
	if (super.equals(rhs))
      return true;
    
    if (rhs instanceof ModelElementEntry) {
      ModelElementEntry entry = (ModelElementEntry)rhs;
      return (this.name == null && entry.getName() == null) ||
              (this.name != null && this.name.equals(entry.getName()));
    }

    return false;
  }

  @Override
  public int hashCode() {
    return this.name == null ? 0 : this.name.hashCode();
  }

  /**
   * A null name and an empty name are treated alike, so an entry named "" matches an element whose
   * name is null.
   */
  public boolean matchesElement(NamedElement element) {
    if (this.name == null || this.name.length() == 0)
      return element.getElementName() == null || element.getElementName().length() == 0;
    return this.name.equals(element.getElementName());
  }

  private final String namespace;
  final String name;
  private final String displayName;
  private String stereotype;
  private final String type;
  private boolean visible = true;

}
