package app.eclipse.integration;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jdt.internal.corext.refactoring.reorg.IConfirmQuery;

/**
  * Confirm query that always answers yes.
  * Obtain the singleton instance with <b>getInstance()</b>.
  */
 class AlwaysConfirmQuery implements IConfirmQuery {
  private static AlwaysConfirmQuery instance;

 
 /**
  * Private constructor for the singleton pattern.
  */
 private AlwaysConfirmQuery(){ 
 } // end constructor


  public static AlwaysConfirmQuery getInstance() {
   if (instance == null)
    instance = new AlwaysConfirmQuery();

   return instance;

  } // end getInstance()


  /**
   * Both overloads return true for any question, so every skip, yes/no and yes-to-all prompt is
   * answered yes and never cancels.
   */
  public boolean confirm(String question) throws OperationCanceledException {
    return true;
  } // end confirm


  public boolean confirm(String question, Object[] elements)  throws OperationCanceledException {
    return true;
  } // end confirm


 } // end Class
