package app.transfer;

import java.io.Serializable;

/**
 * Class holding the kind of an element and its name.
 */
public class KindedName implements Serializable {

  /**
   * These are the two kind codes defined here; the constructor accepts any char.
   */
  public static final char KIND_A = 'a';
  public static final char KIND_B = 'b';

  /**
   * The name is public and mutable, while the kind can only be set in the constructor.
   */
  public String name;

  private char kind;

  public KindedName(char kind, String name) {
    this.kind = kind;
    this.name = name;
  }

  public char getKind() {
    return kind;
  }

  public String getName() {
    return name;
  }
} // class KindedName
