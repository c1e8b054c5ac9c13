/*
 * Binds diagram handlers to a single XML child named DiagramProperties and checks changes against
 * PropertyStore, mirroring the element base with a different child name and store.
 */
package app.diagram.ixsavik.impl;

import app.properties.PropertyStore;
import app.diagram.extensions.PropertyAccessor;
import app.xml.XmlElement;

public abstract class DiagramPropertyHandlerBase extends PropertyAccessor {
  @Override
  protected final XmlElement getPropertyContainer(XmlElement rootElement) {
    XmlElement propertyContainer = getPropertyScope(rootElement);
    if (propertyContainer == null) {
      propertyContainer = rootElement.addChild("DiagramProperties");
    }
    return propertyContainer;
  }

  @Override
  protected final XmlElement getPropertyScope(XmlElement rootElement) {
    return rootElement.getChild("DiagramProperties", 0);
  }

  @Override
  protected final boolean isUnchanged(
    java.lang.String diagramId,
    java.lang.String name,
    java.lang.Object newValue) {
    // Null against null is unchanged; a non-null new value is unchanged only when it equals the
    // stored one, so 3 against 3 is true and 3 against null is false.
    Object oldValue = PropertyStore.getValue(diagramId, name);
    if (newValue == null) {
      return oldValue == null;
    } else if (newValue.equals(oldValue)) {
      return true;
    }
    return false;
  }
}
