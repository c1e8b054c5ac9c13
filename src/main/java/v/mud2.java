/*
 * Registers a fixed set of name pairs in a caller-supplied ClassNameRegistry, pairing thirteen
 * names from the packages v.cmk, v.cni and v.cnq with the single target v.cmk.h.
 */
package v;

/**
 * Registers class-name-to-class-name pairs in a ClassNameRegistry.
 */
public class mud2 {

  public static void initUndoable2(ClassNameRegistry registry) {
    // The names are string literals, so this code has no compile-time dependency on the classes
    // they name.
    registry.putClassName("v.cmk.c", "v.cmk.h");
    registry.putClassName("v.cmk.d", "v.cmk.h");
    registry.putClassName("v.cmk.f", "v.cmk.h");
    registry.putClassName("v.cmk.i", "v.cmk.h");
    registry.putClassName("v.cmk.l", "v.cmk.h");
    registry.putClassName("v.cmk.n", "v.cmk.h");
    registry.putClassName("v.cni.a", "v.cmk.h");
    registry.putClassName("v.cni.b", "v.cmk.h");
    registry.putClassName("v.cni.c", "v.cmk.h");
    registry.putClassName("v.cni.d", "v.cmk.h");
    registry.putClassName("v.cnq.b", "v.cmk.h");
    registry.putClassName("v.cnq.c", "v.cmk.h");
    registry.putClassName("v.cnq.d", "v.cmk.h");
  }
}
