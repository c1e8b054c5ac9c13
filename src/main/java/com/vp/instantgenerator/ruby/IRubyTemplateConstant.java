package com.vp.instantgenerator.ruby;

/**
 * Constants of the ruby template generator, implemented by its generator and settings
 * classes; none is taken by name yet, so it holds none.
 */
public interface IRubyTemplateConstant {
}
