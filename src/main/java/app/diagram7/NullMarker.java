package app.diagram7;

/**
 * Has no fields or methods; the constructor is package-private.
 */
class NullMarker {

  NullMarker() {
    // empty, package-level
  }

}
