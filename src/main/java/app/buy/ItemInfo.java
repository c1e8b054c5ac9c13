/*
 * Holds a model reference, a name and a diagram element, plus a status definition that is set
 * after construction.
 */
package app.buy;

class ItemInfo {

   private final String name;
   private final app.model.ModelReference type;
   private app.model.ModelDefinition status;
   private final app.diagram.DiagramElement2 owner;

   public ItemInfo(app.model.ModelReference type, String name, app.diagram.DiagramElement2 owner) {
      this.type = type;
      this.name = name;
      this.owner = owner;
   }

   public app.model.ModelReference getType() {
      return type;
   }

   /** The reference the info was made for, its id, the record it was read from and the id of that record's parent (the name given). */
   public app.model.ModelReference getReference() {
      // Returns the same reference as getType.
      return type;
   }

   public String getId() {
      return type.getId();
   }

   /**
    * Returns the same element as getOwner.
    */
   public app.diagram.DiagramElement2 getRecord() {
      return owner;
   }

   public String getParentId() {
      // Returns the constructor's name argument, the same value that getName gives.
      return name;
   }

   public String getTypeName() {
      return type.getName();
   }

   public String getName() {
      return name;
   }

   public app.model.ModelDefinition getStatus() {
      return status;
   }

   /**
    * getStatusName and getStatusValue read this definition, so they need setStatus to have been
    * called with a non-null value first. Until then status is null.
    */
   public void setStatus(app.model.ModelDefinition definition) {
      status = definition;
   }

   public app.diagram.DiagramElement2 getOwner() {
      return owner;
   }

   public String getStatusName() {
      return status.getName();
   }

   public String getStatusValue() {
      return status.getValue();
   }

}
