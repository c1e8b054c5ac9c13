package app.model13;

import java.util.Vector;

import org.hibernate.dialect.Dialect;

/**
 * A database model: its tables and views (SchemaObject), triggers and procedures, and the
 * version code of the loader or dialect that filled it.
 */
public class Database2 {

   private final Vector objects = new Vector();
   private final Vector triggers = new Vector();
   private final Vector procedures = new Vector();
   private final Vector grants = new Vector();
   private final Vector indexes = new Vector();
   private final Vector constraints = new Vector();
   private int version;
   private String name;
   private Dialect dialect;

   public Database2() {
   }

   public int getVersion() {
      return version;
   }

   public void setVersion(int version) {
      this.version = version;
   }

   /** The type of database, as the version code of its loader or dialect. */
   public int getDbType() {
      return getVersion();
   }

   /** The type of database, as the reverse and diff code compares it (getDbType). */
   public int getType() {
      return getDbType();
   }

   public int getTypeId() {
      return getDbType();
   }

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public Dialect getDialect() {
      return dialect;
   }

   public void setDialect(Dialect dialect) {
      this.dialect = dialect;
   }

   /** The schemas (Grant) that a reverse run reads. */
   public Vector getGrants() {
      return grants;
   }

   public void addGrant(Grant grant) {
      grants.add(grant);
   }

   public Index[] getIndexes() {
      return (Index[]) indexes.toArray(new Index[indexes.size()]);
   }

   public void addIndex(Index index) {
      indexes.add(index);
   }

   public Constraint[] getConstraints() {
      return (Constraint[]) constraints.toArray(new Constraint[constraints.size()]);
   }

   public void addConstraint(Constraint constraint) {
      constraints.add(constraint);
   }

   public Vector getObjects() {
      return objects;
   }

   public void addObject(SchemaObject object) {
      objects.add(object);
   }

   public void removeObject(SchemaObject object) {
      objects.remove(object);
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
