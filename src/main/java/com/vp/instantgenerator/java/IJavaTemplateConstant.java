package com.vp.instantgenerator.java;

/**
 * Constants of the java template generator, implemented by its generator and settings
 * classes; none is taken by name yet, so it holds none.
 */
public interface IJavaTemplateConstant {
}
