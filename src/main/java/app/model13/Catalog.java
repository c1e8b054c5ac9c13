package app.model13;

/** A synonym of a database model: a table entry whose table name points at the target object. */
public class Catalog extends Schema {

   public Catalog(Database2 database) {
      super(database);
   }
}
