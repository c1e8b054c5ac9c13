package app.scripting;

/**
 * Abstract languages which are suppored by this script manager.
 */
public interface Languages
{
  /**
   * Dummy language.
   */
  static final String DUMMY_LANGUAGE = "Dummy";


  /**
   * Java.
   */
  static final String JAVA_LANGUAGE = "Java";


  /**
   * C++.
   */
  static final String CPP_LANGUAGE = "C++";

}
