package com.vp.instantgenerator.cplusplus;

import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

/** The template utilities of the C++ generator. */
public class CPlusPlusUtilities extends TemplateUtilities {
}
