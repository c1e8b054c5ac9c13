/*
 * Base for property handlers. It keeps property values under a "ModelProperties" child of the XML
 * element and tells whether a value equals the one stored for the model type.
 */
package app.ixsavik;

import app.diagram.extensions.PropertyAccessor;
import app.settings.ElementPropertyStore;
import app.xml.XmlElement;

public abstract class AbstractPropertyHandler extends PropertyAccessor {
	@Override
	protected final XmlElement getPropertyContainer(XmlElement xmlElement) {
        // For writing, the container is created when it is missing, so the result is never null
        // unless addChild returns null.
        XmlElement result = getPropertyScope(xmlElement);

        if (result == null) {
            result = xmlElement.addChild("ModelProperties");
        }

        return result;
	}

    @Override
    protected final XmlElement getPropertyScope(XmlElement xmlElement) {
        // For reading, this returns null when the element has no "ModelProperties" child, and no
        // child is added.
        return xmlElement.getChild("ModelProperties", 0);
    }
	
	@Override
	protected final boolean isUnchanged(String modelType, String propertyKey, Object newValue) {
		// Returns true only when both values are null or the new value equals the stored one. If a
		// value is stored but the new value is null, the result is false.
		Object oldValue = ElementPropertyStore.lookup(modelType, propertyKey);
		
		if(newValue == null)
			return oldValue == null;
		
	  if(newValue.equals(oldValue))
		  return true;
	  
	  return false;
	}
}
