package com.vp.instantgenerator.xsd;

import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

/** The template utilities of the XSD generator. */
public class XsdUtilities extends TemplateUtilities {
	// toArray(ITemplateObject[]) comes from TemplateUtilities
}
