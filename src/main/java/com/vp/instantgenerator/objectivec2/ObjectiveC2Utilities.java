package com.vp.instantgenerator.objectivec2;

import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

/** The template utilities of the Objective-C 2 generator. */
public class ObjectiveC2Utilities extends TemplateUtilities {
}
