package app.model13;

import java.util.Vector;

/**
 * An index or key of a table and its columns (Column). A created index is temporary and, unless it
 * is unique, partitioned; a unique key is virtual when it is indexed.
 */
public class Table2 {

   private final Database2 database;
   private String name;
   private boolean temporary;
   private boolean partitioned;
   private boolean virtual;
   private boolean locked;
   private String storage;
   private String comment;
   private String columnText;
   private String tablespace;
   private String filterCondition;
   private boolean unique;
   private boolean clustered;
   private final Vector columns = new Vector();

   public Table2(Database2 database) {
      this.database = database;
   }

   public Database2 getDatabase() {
      return database;
   }

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public boolean isTemporary() {
      return temporary;
   }

   public void setTemporary(boolean temporary) {
      this.temporary = temporary;
   }

   public boolean isPartitioned() {
      return partitioned;
   }

   public void setPartitioned(boolean partitioned) {
      this.partitioned = partitioned;
   }

   public boolean isVirtual() {
      return virtual;
   }

   public void setVirtual(boolean virtual) {
      this.virtual = virtual;
   }

   public boolean isLocked() {
      return locked;
   }

   public void setLocked(boolean locked) {
      this.locked = locked;
   }

   public String getStorage() {
      return storage;
   }

   public void setStorage(String storage) {
      this.storage = storage;
   }

   public String getComment() {
      return comment;
   }

   public void setComment(String comment) {
      this.comment = comment;
   }

   public Vector getColumns() {
      return columns;
   }

   /** The indexed columns or expression as the database gives them. */
   public String getColumnText() {
      return columnText;
   }

   public void setColumnText(String columnText) {
      this.columnText = columnText;
   }

   public String getTablespace() {
      return tablespace;
   }

   public void setTablespace(String tablespace) {
      this.tablespace = tablespace;
   }

   public String getFilterCondition() {
      return filterCondition;
   }

   public void setFilterCondition(String filterCondition) {
      this.filterCondition = filterCondition;
   }

   public boolean isUnique() {
      return unique;
   }

   public void setUnique(boolean unique) {
      this.unique = unique;
   }

   public boolean isClustered() {
      return clustered;
   }

   public void setClustered(boolean clustered) {
      this.clustered = clustered;
   }
}
