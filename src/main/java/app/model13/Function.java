package app.model13;

import java.util.Vector;

/** The full-text index of a table, with its catalog, key index, language and columns (Property2). */
public class Function {

   private final Database2 database;
   private String name;
   private String specificName;
   private String returnType;
   private String remarks;
   private String language;
   private String body;
   private final Vector properties = new Vector();

   public Function(Database2 database) {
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

   public String getSpecificName() {
      return specificName;
   }

   public void setSpecificName(String specificName) {
      this.specificName = specificName;
   }

   public String getReturnType() {
      return returnType;
   }

   public void setReturnType(String returnType) {
      this.returnType = returnType;
   }

   public String getRemarks() {
      return remarks;
   }

   public void setRemarks(String remarks) {
      this.remarks = remarks;
   }

   public String getLanguage() {
      return language;
   }

   public void setLanguage(String language) {
      this.language = language;
   }

   public String getBody() {
      return body;
   }

   public void setBody(String body) {
      this.body = body;
   }

   public Vector getProperties() {
      return properties;
   }

   public void addProperty(Property2 property) {
      properties.add(property);
   }
}
