/*
 * Int codes for element kinds: NONE is -1, the others run 1 to 3.
 */
package app.diagram.element2;

public interface ElementKind {

  public final static int NONE = -1;
  public final static int SIMPLE = 1;
  public final static int COMPOUND = 2;
  public final static int PARTITION = 3;

}
