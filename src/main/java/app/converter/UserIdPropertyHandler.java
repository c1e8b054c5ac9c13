package app.converter;

import app.markup.ModelTypeConfig;
import app.naming.AccessPolicy;
import app.model.ModelElement3;
import app.model.ModelProperty;

/**
 * Handle locking and state of an element.
 *
 */
public class UserIdPropertyHandler extends ModelElementImporter {

  /**
   * Sets a property value; the userID property updates the lock state of the owner element.
   *
   * @param value the new value of the property
   * @param property the model element property instance
   * @param n the model element property markup node (line)
   */
  @Override
  protected void setPropertyValue(String value, ModelProperty property, ModelTypeConfig n) {
    // Only userID goes through the access policy; every other property uses the default setter.
    if ("userID".equals(property.getName())) {
      ModelElement3 owner = (ModelElement3) property.getModelPropertyOwner();
      if (value == null) {
        // A null user ID in multi-user mode with state 'A' only marks the owner modified when it
        // holds no lock; otherwise the null ID is registered as the owner's lock.
        if (getContext().isMultiUser() && n.getOwner().getAltState() == 'A') {
          AccessPolicy.prepare();
          if (AccessPolicy.getLock(owner) == null) {
            ExcelImporter.markModified(owner);
          }
        } else {
          AccessPolicy.prepare();
          AccessPolicy.register(owner, value, true);
          ExcelImporter.markModified(owner, value);
        }
      } else {
        AccessPolicy.prepare();
        AccessPolicy.register(owner, value, true);
        ExcelImporter.markModified(owner, value);
      }
    } else {
      super.setPropertyValue(value, property, n);
    }
  }
}
