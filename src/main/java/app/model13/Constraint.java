package app.model13;

/** A sequence of a database model. */
public class Constraint {

   private final Database2 database;
   private final String name;

   public Constraint(Database2 database, String name) {
      this.database = database;
      this.name = name;
   }

   public Database2 getDatabase() {
      return database;
   }

   public String getName() {
      return name;
   }
}
