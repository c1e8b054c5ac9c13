/*
 * Stores an AffineTransform as its six-value matrix through ArrayPersistence, and on load writes
 * the values back into the same transform object, so any holder of that reference sees the change.
 * A null transform makes both save and load do nothing.
 */
package app.persistence;

import java.awt.geom.AffineTransform;

public class AffineTransformPersister {

  public static final String AFFINE_TRANSFORM = "AffineTransform";
  private final AffineTransform transform;

  public AffineTransformPersister(AffineTransform aTransform) {
    transform = aTransform;
  }

  public void save(PersistenceNode aNode, TempImageStore aTempStroe) {

    if (transform == null) {
      return;
    }

    // getMatrix fills the array as {m00, m10, m01, m11, m02, m12}; a pure translation by (5, 7) is
    // stored as [1, 0, 0, 1, 5, 7].
    double[] array = new double[6];
    transform.getMatrix(array);

    ArrayPersistence.saveArray(aNode, aTempStroe, AFFINE_TRANSFORM, array);

  }

  public void load(PersistenceNode aNode, TempImageStore aTempStroe) {
    if (transform == null) {
      return;
    }

    double[] array = ArrayPersistence.loadArray(aNode, aTempStroe, AFFINE_TRANSFORM);

    // With no stored array the transform keeps its current values.
    if (array == null) {
      return;
    }

    transform.setTransform(new AffineTransform(array));
  }


  /** Reads the transform back, as {@link #load} does. */
  public void restore(PersistenceNode aNode, TempImageStore aTempStroe) {
    load(aNode, aTempStroe);
  }
}
