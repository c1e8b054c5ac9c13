package app.model13;

import java.util.Vector;

/**
 * A database model: its tables and views (SchemaObject), triggers and procedures, and the
 * version code of the loader or dialect that filled it.
 */
public class Database2 {

   private final Vector objects = new Vector();
   private final Vector triggers = new Vector();
   private final Vector procedures = new Vector();
   private int version;

   public Database2() {
   }

   public int getVersion() {
      return version;
   }

   public void setVersion(int version) {
      this.version = version;
   }

   public Vector getObjects() {
      return objects;
   }

   public void addObject(SchemaObject object) {
      objects.add(object);
   }

   public Vector getTriggers() {
      return triggers;
   }

   public void addTrigger(Trigger trigger) {
      triggers.add(trigger);
   }

   public Vector getProcedures() {
      return procedures;
   }

   public void addProcedure(Procedure procedure) {
      procedures.add(procedure);
   }
}
