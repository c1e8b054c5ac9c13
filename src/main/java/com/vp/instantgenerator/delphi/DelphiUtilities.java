package com.vp.instantgenerator.delphi;

import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

/** The template utilities of the Delphi generator. */
public class DelphiUtilities extends TemplateUtilities {
	// toArray(ITemplateObject[]) comes from TemplateUtilities
}
