package com.vp.instantgenerator.actionscript;

/**
 * Constants of the actionscript template generator, implemented by its generator and settings
 * classes; none is taken by name yet, so it holds none.
 */
public interface IActionScriptTemplateConstant {
}
