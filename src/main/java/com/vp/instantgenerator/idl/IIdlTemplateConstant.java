package com.vp.instantgenerator.idl;

/**
 * Constants of the idl template generator, implemented by its generator and settings
 * classes; none is taken by name yet, so it holds none.
 */
public interface IIdlTemplateConstant {
}
