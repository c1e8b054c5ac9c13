package com.vp.instantgenerator.perl;

import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

/** The template utilities of the Perl generator. */
public class PerlUtilities extends TemplateUtilities {
}
