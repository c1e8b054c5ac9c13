package com.vp.instantgenerator.objectivec;

/**
 * Constants of the objectivec template generator, implemented by its generator and settings
 * classes; none is taken by name yet, so it holds none.
 */
public interface IObjectiveCTemplateConstant {
}
