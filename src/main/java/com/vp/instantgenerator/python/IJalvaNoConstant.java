package com.vp.instantgenerator.python;

/**
 * Constants of the python template generator, implemented by its generator and settings
 * classes; none is taken by name yet, so it holds none.
 */
public interface IJalvaNoConstant {
}
