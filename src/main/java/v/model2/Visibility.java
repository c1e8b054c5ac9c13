/*
 * Fixed set of three visibility values, each wrapping a private short code. Because the
 * constructor is private, only PUBLIC, PRIVATE and PROTECTED are created here. equals compares
 * codes, and toString gives the matching lowercase keyword.
 */
package v.model2;

public class Visibility {

  private static final short PUBLIC_CODE = 1;
  private static final short PRIVATE_CODE = 2;
  private static final short PROTECTED_CODE = 3;

  public static final Visibility PUBLIC = new Visibility(PUBLIC_CODE);
  public static final Visibility PRIVATE = new Visibility(PRIVATE_CODE);
  public static final Visibility PROTECTED = new Visibility(PROTECTED_CODE);

  private final short code;

  private Visibility(short lACode) {
    code = lACode;
  }

  @Override
  public boolean equals(Object o) {
    if(o instanceof Visibility) {
      return((Visibility)o).code == code;
    } else {
      return false;
    }
  }

  public boolean isPublic() {
    return code == PUBLIC_CODE;
  }

  public boolean isPrivate() {
    return code == PRIVATE_CODE;
  }

  public boolean isProtected() {
    return code == PROTECTED_CODE;
  }

  /**
   * @return String
   */
  @Override
  public String toString() {
    // Starts from an empty string, which is returned if the code matches none of the cases. Each
    // of the three constants does match one.
    String s = "";
    switch(code) {
      case PUBLIC_CODE: {
        s = "public";
        break;
      }
      case PRIVATE_CODE: {
        s = "private";
        break;
      }
      case PROTECTED_CODE: {
        s = "protected";
        break;
      }
    }
    return s;
  }

}
