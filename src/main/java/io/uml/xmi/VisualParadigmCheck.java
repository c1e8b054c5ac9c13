package io.uml.xmi;

import app.xml.XmlElement;

public class VisualParadigmCheck
{
	/** Tells whether the extender attribute names Visual Paradigm as the exporting tool. */
	public static boolean isVisualParadigm(XmlElement input)
	{
		// The plain extender attribute wins over the namespaced one when both are present. The
		// namespaced form is read only when the plain one is absent.
		String extenderName = input.getAttribute(XmiTagNames.extender, (String)null);
		if(extenderName == null)
			extenderName = input.getAttribute(XmiTagNames.xmiExtender, (String)null);
		// Constant-first equals returns false when neither attribute exists, rather than throwing
		// on a null name.
		return XmiTagNames.visualParadigmName.equals(extenderName) || "Visual Paradigm for UML".equals(extenderName);
	}
}
