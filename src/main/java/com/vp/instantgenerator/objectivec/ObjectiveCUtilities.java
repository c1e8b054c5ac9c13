package com.vp.instantgenerator.objectivec;

import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

/** The template utilities of the Objective-C generator. */
public class ObjectiveCUtilities extends TemplateUtilities {
}
