package com.vp.instantgenerator.delphi;

/**
 * Constants of the delphi template generator, implemented by its generator and settings
 * classes; none is taken by name yet, so it holds none.
 */
public interface IDelphiTemplateConstant {
}
