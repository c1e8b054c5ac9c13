package com.vp.instantgenerator.php;

import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

/** The template utilities of the Php generator. */
public class PhpUtilities extends TemplateUtilities {
}
