package com.vp.instantgenerator.cplusplus;

/**
 * Constants of the cplusplus template generator, implemented by its generator and settings
 * classes; none is taken by name yet, so it holds none.
 */
public interface ICPlusPlusTemplateConstant {
}
