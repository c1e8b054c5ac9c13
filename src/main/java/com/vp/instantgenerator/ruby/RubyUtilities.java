package com.vp.instantgenerator.ruby;

import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

/** The template utilities of the Ruby generator. */
public class RubyUtilities extends TemplateUtilities {
}
