package app.env;

// Detects whether the Eclipse JDT is available on the class path
public class IdeDetector {
  public static final char PLAIN_CODE = 'p';
  public static final char ECLIPSE_CODE = 'e';
  public static char code;
  
  static {
    boolean eclipse = false;
    try {
      // Class.forName throws rather than returning null, so a missing JDT lands in the catch and
      // leaves code as PLAIN_CODE.
      Object test = Class.forName("org.eclipse.jdt.core.IJavaProject");
      if (test != null)
        eclipse = true;
    } catch (Exception e) {}
    if (eclipse)
      code = ECLIPSE_CODE;
    else
      code = PLAIN_CODE;
  }
}
