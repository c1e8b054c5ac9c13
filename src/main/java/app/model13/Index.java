package app.model13;

/**
 * A column domain of a database model: a named type (JDBC type, length, scale, the data-source
 * type name as user type) with its null rule, default value, check (NamePair) and documentation.
 */
public class Index {

   private final Database2 database;
   private String name;
   private int type;
   private int length;
   private int scale;
   private String userType;
   private boolean nullable = true;
   private String defaultValue;
   private NamePair pair;
   private String documentation;

   public Index(Database2 database) {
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

   public int getType() {
      return type;
   }

   public void setType(int type) {
      this.type = type;
   }

   public int getLength() {
      return length;
   }

   public void setLength(int length) {
      this.length = length;
   }

   public int getScale() {
      return scale;
   }

   public void setScale(int scale) {
      this.scale = scale;
   }

   public String getUserType() {
      return userType;
   }

   public void setUserType(String userType) {
      this.userType = userType;
   }

   public boolean isNullable() {
      return nullable;
   }

   public void setNullable(boolean nullable) {
      this.nullable = nullable;
   }

   public String getDefaultValue() {
      return defaultValue;
   }

   public void setDefaultValue(String defaultValue) {
      this.defaultValue = defaultValue;
   }

   public NamePair getPair() {
      return pair;
   }

   public void setPair(NamePair pair) {
      this.pair = pair;
   }

   public String getDocumentation() {
      return documentation;
   }

   public void setDocumentation(String documentation) {
      this.documentation = documentation;
   }
}
