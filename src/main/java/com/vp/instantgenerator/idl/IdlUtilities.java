package com.vp.instantgenerator.idl;

import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

/** The template utilities of the IDL generator. */
public class IdlUtilities extends TemplateUtilities {
}
