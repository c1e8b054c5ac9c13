package document.bit;

import app.xml.XmlElement;

/**
 * This element is given a name from the XML file, which is used as its
 * label.
 */
public class NamedElement extends Row2{

	/**
	 * Sets the label for this element from the name attribute.
	 */
	@Override
	public void load(XmlElement element){
		
		super.load(element);
		
		//set the name
		String name = element.getAttribute("name", "");
		if (name != null && name.length() > 0){
			setLabel(name);
		}
	}

}
