/*
 * Binds element handlers to a single XML child named DiagramElementProperties and checks changes
 * against ElementPropertyStore.
 */
package app.diagram.elementhandlers.impl;

import app.settings.ElementPropertyStore;
import app.diagram.extensions.PropertyAccessor;
import app.xml.XmlElement;

public abstract class DiagramElementHandlerBase extends PropertyAccessor {
  @Override
  protected final XmlElement getPropertyContainer(XmlElement rootElement) {
    // A new container is added only when the lookup finds none; otherwise the first existing one
    // is reused.
    XmlElement propertyContainer = getPropertyScope(rootElement);
    if (propertyContainer == null) {
      propertyContainer = rootElement.addChild("DiagramElementProperties");
    }
    return propertyContainer;
  }

  @Override
  protected final XmlElement getPropertyScope(XmlElement rootElement) {
    return rootElement.getChild("DiagramElementProperties", 0);
  }

  @Override
  protected final boolean isUnchanged(
    java.lang.String modelElementId,
    java.lang.String name,
    java.lang.Object newValue) {
    // Two nulls count as unchanged; otherwise newValue.equals decides, so old "x" with new "x" is
    // unchanged while old "x" with new null is changed.
    Object oldValue = ElementPropertyStore.getValue(modelElementId, name);
    if (newValue == null) {
      return oldValue == null;
    } else if (newValue.equals(oldValue)) {
      return true;
    }
    return false;
  }
}
