package app.model13;

import java.util.Vector;

/**
 * An object of a database model: a table, view or synonym. The object's own name is its schema
 * name; the catalog is the schema that holds it. Name and owner are free texts that each kind
 * uses its own way.
 */
public abstract class SchemaObject {

   private final Database2 database;
   private String schemaName;
   private String tableName;
   private String catalog;
   private String name;
   private String owner;
   private String remarks;
   private final Vector annotations = new Vector();

   protected SchemaObject(Database2 database) {
      this.database = database;
   }

   public Database2 getDatabase() {
      return database;
   }

   public String getSchemaName() {
      return schemaName;
   }

   public void setSchemaName(String schemaName) {
      this.schemaName = schemaName;
   }

   /** The name to ask the database's metadata for: the table name if one was set, else the own name. */
   public String getTableName() {
      return tableName != null ? tableName : schemaName;
   }

   public void setTableName(String tableName) {
      this.tableName = tableName;
   }

   /** The catalog and the name, "catalog.name", or the name alone. */
   public String getQualifiedName() {
      return catalog != null && catalog.length() > 0 ? catalog + "." + schemaName : schemaName;
   }

   public String getCatalog() {
      return catalog;
   }

   public void setCatalog(String catalog) {
      this.catalog = catalog;
   }

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public String getOwner() {
      return owner;
   }

   public void setOwner(String owner) {
      this.owner = owner;
   }

   public String getRemarks() {
      return remarks;
   }

   public void setRemarks(String remarks) {
      this.remarks = remarks;
   }

   /** The tagged values (TaggedValueSpec) of the object. */
   public Vector getAnnotations() {
      return annotations;
   }

   public void addAnnotation(TaggedValueSpec annotation) {
      annotations.add(annotation);
   }

   @Override
   public String toString() {
      return getQualifiedName();
   }
}
