package com.vp.instantgenerator.xsd;

import java.util.ArrayList;
import java.util.List;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

/** The template utilities of the XSD generator. */
public class XsdUtilities extends TemplateUtilities {

	/** The objects of a run that were built, without the places of those that were not. */
	public static ITemplateObject[] toArray(ITemplateObject[] objects) {
		List result = new ArrayList();
		for (int i = 0; objects != null && i < objects.length; i++) {
			if (objects[i] != null) {
				result.add(objects[i]);
			}
		}
		return (ITemplateObject[]) result.toArray(new ITemplateObject[result.size()]);
	}
}
