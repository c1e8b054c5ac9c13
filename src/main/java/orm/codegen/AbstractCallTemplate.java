package orm.codegen;

/**
 * Base for the call-text styles; holds a calling mode that subclasses may read and reset.
 */
abstract class AbstractCallTemplate {

  /**
   * Defines the mode of calling. Instance mode calls using the session from persistence manager instance.
   * This is also the default mode.
   */
  public static final int MODE_INSTANCE = 1;
	
  /**
   * Defines the mode of calling. Session mode calls using the session defined in the method itself.
   */
  public static final int MODE_SESSION = 2;
  
  /**
   * stores the mode and can be consumed immediately
   */
  private int mode;

  /**
   * Subclasses declare their own generator field, so this one is shadowed in each of them.
   */
  final PersistentCodeGenerator generator;
  
  AbstractCallTemplate(PersistentCodeGenerator generator) {
    this.generator = generator;
    // New templates start in instance mode, the default that reset() restores.
    this.mode = MODE_INSTANCE;
  }
  
  /**
   * 
   * @param elementName
   * @return e.g. Applicant applicant = ApplicantFactory.CreateApplicant();
   */
  public abstract String createObject(String elementName);

  /**
   * 
   * @param elementName
   * @param columnNames
   * @return
   * 
   * e.g.
   * 1. applicant = ApplicantDAO.LoadApplicantByORMID(id);
   */
  public abstract String loadByOrmId(String elementName, String[] columnNames);

  /**
   * 
   * @param elementName
   * @param columnNames
   * @return
   * 
   * e.g.
   * 1. applicant = ApplicantFactory.LoadApplicantByQuery("Applicant.Name = " + name, null);
   *                
   */
  public abstract String loadByQuery(String elementName, String[] columnNames);

  /**
   * 
   * @param elementName
   * @param methodPostfix optional
   * @param columnNames
   * @return
   * 
   * e.g.
   * 1. applicant = ApplicantFactory.LoadByName(name);
   */
  public abstract String loadBy(String elementName, String methodPostfix, String[] columnNames);
  
  public abstract String save(String elementName);
  
  public abstract String delete(String elementName);
  
  /**
   * Sets the current calling mode.
   * 
   * @param mode the new mode.
   * 
   * @see AbstractCallTemplate#MODE_INSTANCE
   * @see AbstractCallTemplate#MODE_SESSION
   */
  public void setMode(int mode) {
    // Any int is kept; only MODE_INSTANCE and MODE_SESSION are compared against.
    this.mode = mode;
  }
  
  /**
   * Returns the current calling mode.
   * 
   * @return the current mode.
   * 
   * @see AbstractCallTemplate#MODE_INSTANCE
   * @see AbstractCallTemplate#MODE_SESSION
   */
  public int getMode() {
    return mode;
  }
  
  /**
   * Resets the mode to default <code>MODE_INSTANCE</code>.
   * 
   * @see #setMode(int)
   */
  protected void reset() {
    // Called by subclasses after reading the mode so a session-mode request is used only once.
    this.mode = MODE_INSTANCE;
  }
}
