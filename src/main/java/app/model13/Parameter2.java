package app.model13;

/**
 * A parameter of a procedure: its name, data-source type name, 1-based position, JDBC type
 * (precision) and direction or type length.
 */
public class Parameter2 {

   private final Database2 database;
   private String name;
   private String dataType;
   private int position;
   private int precision;
   private int direction;
   private String comment;

   public Parameter2(Database2 database) {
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

   public String getDataType() {
      return dataType;
   }

   public void setDataType(String dataType) {
      this.dataType = dataType;
   }

   public int getPosition() {
      return position;
   }

   public void setPosition(int position) {
      this.position = position;
   }

   public int getPrecision() {
      return precision;
   }

   public void setPrecision(int precision) {
      this.precision = precision;
   }

   public int getDirection() {
      return direction;
   }

   public void setDirection(int direction) {
      this.direction = direction;
   }

   public String getComment() {
      return comment;
   }

   public void setComment(String comment) {
      this.comment = comment;
   }

   /** The parameter's JDBC type (its precision). */
   public int getDbType() {
      return getPrecision();
   }
}
