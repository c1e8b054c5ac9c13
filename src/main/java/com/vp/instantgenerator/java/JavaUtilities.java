package com.vp.instantgenerator.java;

import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

/** The template utilities of the Java generator. */
public class JavaUtilities extends TemplateUtilities {
}
