package app.lookup3;

/**
 * Defines basic modifiers for both operation elements and fields.
 */
public interface Modifiers {

  static final short NONE = 0;
  /**
   * The field visibility rule tests flags against the value 1.
   */
  static final short FLAG = 1;
  
  public void setModifiers(short modifiers);

  public short getModifiers();
}
