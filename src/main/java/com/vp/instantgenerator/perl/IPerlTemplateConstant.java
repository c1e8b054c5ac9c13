package com.vp.instantgenerator.perl;

/**
 * Constants of the perl template generator, implemented by its generator and settings
 * classes; none is taken by name yet, so it holds none.
 */
public interface IPerlTemplateConstant {
}
