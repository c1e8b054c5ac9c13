package app.buy;

/**
 * Holds a name, a type and a status taken from the owning element; the status stays null until
 * set.
 */
class ItemInfo {

   private final String name;
   private final app.definitions.ModelReference type;
   private app.definitions.ModelDefinition status;
   private final app.elements.DiagramElement2 owner;

   public ItemInfo(app.definitions.ModelReference type, String name, app.elements.DiagramElement2 owner) {
      this.type = type;
      this.name = name;
      this.owner = owner;
   }

   public app.definitions.ModelReference getType() {
      return type;
   }

   public String getTypeName() {
      return type.getName();
   }

   public String getName() {
      return name;
   }

   public app.definitions.ModelDefinition getStatus() {
      return status;
   }

   public void setStatus(app.definitions.ModelDefinition definition) {
      status = definition;
   }

   public app.elements.DiagramElement2 getOwner() {
      return owner;
   }

   /**
    * Both status getters need setStatus to have been called first, because status starts as null.
    */
   public String getStatusName() {
      return status.getName();
   }

   public String getStatusValue() {
      return status.getValue();
   }

}
