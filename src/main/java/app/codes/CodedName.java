package app.codes;

import java.io.Serializable;

/**
 *  Superclass for coded names - combinations of a code (or key) and a name.
 */
public abstract class CodedName implements Serializable {

  /* Member Tags */
  private final String name;
  private final int code;

  /**
   *  Constructor.
   *  @param code Code for described object
   *  @param name name for described object
   */
  protected CodedName(String name, int code) {
    // The constructor takes name first and code second, the reverse of the order in the parameter
    // documentation.
    this.name = name;
    this.code = code;
  }

  /**
   *  Get the name.
   *  @return name
   */
  public String getName() {
    return name;
  }

  /**
   *  Get the code.
   *  @return code
   */
  public int getCode() {
    return code;
  }

  /**
   *  Get the name as a string. This class's string conversion method does NOT
   *  combine the name and the key (or code). It just returns the name. This allows coded
   *  names to be used in "live" drop-down lists and the like.
   *  @return Same as getName()
   */
  public String toString() {
    // Only the name is returned, so two objects with different codes but equal names show the same
    // text in a list.
    return name;
  }

}
