package app.context;

import java.util.ArrayList;
import java.util.List;

import app.model13.Database2;

/**
 * The result of loading one DDL file: the database model that the loader's actions fill, whether
 * the load ran through, and the message of a parse error. The number given to the constructor is
 * the loader's version code, kept as the database version.
 */
public class Context {

   private final Database2 database;
   private boolean valid;
   private String message;
   private final List<String> missingNames = new ArrayList<String>();

   public Context(int version) {
      database = new Database2();
      database.setVersion(version);
   }

   public Database2 getDatabase() {
      return database;
   }

   public boolean isValid() {
      return valid;
   }

   public void setValid(boolean valid) {
      this.valid = valid;
   }

   public void setComplete(boolean complete) {
      setValid(complete);
   }

   public void setSuccess(boolean success) {
      setValid(success);
   }

   public String getMessage() {
      return message;
   }

   public void setMessage(String message) {
      this.message = message;
   }

   public void setErrorMessage(String message) {
      setMessage(message);
   }

   /** Records the name of an object that a statement named and the model lacks. */
   public void addMissingName(String name) {
      missingNames.add(name);
   }

   public List<String> getMissingNames() {
      return missingNames;
   }
}
