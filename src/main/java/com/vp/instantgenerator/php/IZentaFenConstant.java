package com.vp.instantgenerator.php;

/**
 * Constants of the php template generator, implemented by its generator and settings
 * classes; none is taken by name yet, so it holds none.
 */
public interface IZentaFenConstant {
}
