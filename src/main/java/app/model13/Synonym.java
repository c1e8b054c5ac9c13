package app.model13;

/**
 * A view of a database model: a table whose name (as SchemaObject) holds its defining statement
 * and whose options are its stereotypes.
 */
public class Synonym extends Schema {

   public Synonym(Database2 database) {
      super(database);
   }

   public String getViewName() {
      return getSchemaName();
   }

   /** The schema that holds the view. */
   public String getSchema() {
      return getCatalog();
   }

   public String getDocumentation() {
      return getRemarks();
   }

   public String[] getStereotypes() {
      return getOptions();
   }

   public boolean isIncluded() {
      return isVisible();
   }
}
