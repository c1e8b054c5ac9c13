/*
 * Narrows an xmi:XMI root to its first uml:Model child before the superclass collects model
 * children.
 */
package app.uml.diagram;

import app.xml.XmlElement;

public class XmiModelImporter extends ProfileImporter {

  public XmiModelImporter() {
    super();
  }


	@Override
	public XmlElement[] collectModelChildren(XmlElement input) {
		XmlElement model = input;
		if (model.getTagName().equals("xmi:XMI"))
			model = model.getChild("uml:Model", 0);
		return super.collectModelChildren(model);
	}

}
