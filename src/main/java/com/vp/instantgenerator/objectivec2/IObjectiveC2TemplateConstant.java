package com.vp.instantgenerator.objectivec2;

/**
 * Constants of the objectivec2 template generator, implemented by its generator and settings
 * classes; none is taken by name yet, so it holds none.
 */
public interface IObjectiveC2TemplateConstant {
}
