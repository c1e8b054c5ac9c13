package app.model13;

/**
 * A trigger or a rule of a database model: its name, the table it is on, its timing (type), event,
 * statement text (comment) and remarks.
 */
public class Trigger {

   private final Database2 database;
   private String name;
   private String schemaName;
   private String table;
   private String type;
   private String event;
   private String comment;
   private String remarks;
   private boolean active;

   public Trigger(Database2 database) {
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

   public String getSchemaName() {
      return schemaName;
   }

   public void setSchemaName(String schemaName) {
      this.schemaName = schemaName;
   }

   public String getTable() {
      return table;
   }

   public void setTable(String table) {
      this.table = table;
   }

   public String getType() {
      return type;
   }

   public void setType(String type) {
      this.type = type;
   }

   public String getTiming() {
      return getType();
   }

   public void setTiming(String timing) {
      setType(timing);
   }

   public String getEvent() {
      return event;
   }

   public void setEvent(String event) {
      this.event = event;
   }

   public String getComment() {
      return comment;
   }

   public void setComment(String comment) {
      this.comment = comment;
   }

   public String getCreateStatement() {
      return getComment();
   }

   public String getRemarks() {
      return remarks;
   }

   public void setRemarks(String remarks) {
      this.remarks = remarks;
   }

   public String getDescription() {
      return getRemarks();
   }

   public boolean isActive() {
      return active;
   }

   public void setActive(boolean active) {
      this.active = active;
   }
}
