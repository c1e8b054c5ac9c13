package app.model13;

import java.util.Vector;

/**
 * A stored procedure, function or sequence of a database model. The source is the schema that
 * holds it; the remarks hold its text. Parameters and type checks are Parameter2 objects.
 */
public class Procedure {

   private final Database2 database;
   private String name;
   private String source;
   private String remarks;
   private String specificName;
   private String returnType;
   private boolean deterministic;
   private int argCount;
   private final Vector parameters = new Vector();
   private final Vector typeChecks = new Vector();

   public Procedure(Database2 database) {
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

   public String getSource() {
      return source;
   }

   public void setSource(String source) {
      this.source = source;
   }

   public String getRemarks() {
      return remarks;
   }

   public void setRemarks(String remarks) {
      this.remarks = remarks;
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

   public boolean isDeterministic() {
      return deterministic;
   }

   public void setDeterministic(boolean deterministic) {
      this.deterministic = deterministic;
   }

   public int getArgCount() {
      return argCount;
   }

   public void setArgCount(int argCount) {
      this.argCount = argCount;
   }

   public Vector getParameters() {
      return parameters;
   }

   public void addParameter(Parameter2 parameter) {
      parameters.add(parameter);
   }

   public Vector getTypeChecks() {
      return typeChecks;
   }

   public void addTypeCheck(Parameter2 parameter) {
      typeChecks.add(parameter);
   }
}
