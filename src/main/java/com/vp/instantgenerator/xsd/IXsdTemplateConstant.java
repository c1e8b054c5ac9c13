package com.vp.instantgenerator.xsd;

/**
 * Constants of the xsd template generator, implemented by its generator and settings
 * classes; none is taken by name yet, so it holds none.
 */
public interface IXsdTemplateConstant {
}
