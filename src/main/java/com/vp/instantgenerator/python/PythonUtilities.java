package com.vp.instantgenerator.python;

import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

/** The template utilities of the Python generator. */
public class PythonUtilities extends TemplateUtilities {
}
