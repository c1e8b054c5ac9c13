/*
 * Holds extended attribute definitions by id and builds them from definition XML. parseAttribute
 * picks a subclass from the root's Type attribute, the caller stores the result with
 * registerAttribute, and AttributeValueReader later finds definitions through getAttribute. The
 * two static readers get element text for the subclasses.
 */
package v.diagram.attr;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.xml.XmlText2;

public class AttributeFactory {
	
	/**
	 * Definitions keyed by id; registering the same id again replaces the earlier one.
	 */
	private Map attributes = new HashMap();
	
	public AttributeFactory () {}
	
	public void registerAttribute(String id, ExtendedAttribute attribute) {
		attributes.put(id, attribute);
	}
	
	public ExtendedAttribute getAttribute(String id) {
		return (ExtendedAttribute) attributes.get(id);
	}
	
	public ExtendedAttribute parseAttribute(InputStream s) {
		XmlElement xmlRoot = new XmlDocument2().parse(s).getRootElement();
        
		String type = xmlRoot.getAttribute(AttributeDefinitionKeys.TYPE, (String)null);
		
		if (type.equals("Combo")) {
			return new ComboAttribute(xmlRoot);
		}
		else if (type.equals("Check")) {
			return new CheckAttribute(xmlRoot);
		}
		else if (type.equals("LongText")) {
			return new LongTextAttribute(xmlRoot);
		}
		else {
			// Any Type other than Combo, Check or LongText yields null, and nothing is registered
			// here.
			return null;
		}
	}
		
	/**
	 * Null when the named child or its first text node is missing.
	 */
	public static String readChildText(XmlElement xmlElement, String name) {
		XmlElement xmlChild = xmlElement.getChild(name, 0);
		return xmlChild != null ? AttributeFactory.readContent(xmlChild) : null;	
	}
  
	public static String readContent(XmlElement xmlElement) {
		XmlText2 xmlText = xmlElement.getTextNode(0);
		return xmlText != null ? xmlText.getText() : null;
	}

}
