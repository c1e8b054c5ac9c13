package jaltator.chartsync;

import app.property.handlers2.PropertyHandler;
import app.xml.XmlElement;

/**
 * Internal structure used to aggregate the property and its binding strategy 
 *
 */
class PropertyBinding {	
	
	/**
	 * binding used for that property 
	 */
	public final PropertyHandler binding;
	
	/**
	 * the XML element representing that property
	 */
	public final XmlElement property;
	
	public PropertyBinding(PropertyHandler b, XmlElement p) {
		binding = b;
		property = p;		
	}
}
