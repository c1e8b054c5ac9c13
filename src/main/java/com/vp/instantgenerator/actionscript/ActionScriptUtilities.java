package com.vp.instantgenerator.actionscript;

import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

/** The template utilities of the ActionScript generator. */
public class ActionScriptUtilities extends TemplateUtilities {
}
