package app.action2;

import app.model13.Schema;

/**
 * An action on the table of a table-scoped builder, which must be applied before it. The kind
 * flags tell the subclasses what to do; each is off unless a subclass turns it on. ActionRunner
 * runs the actions in column-definition mode after all others.
 */
public abstract class DeferredAction extends Action2 {

   private final TableScopedBuilder table;

   protected DeferredAction(TableScopedBuilder table) {
      this.table = table;
   }

   /** The table of the builder given at construction, or null when there was none. */
   protected Schema getTargetTable() {
      return table != null ? table.getTable() : null;
   }

   public boolean isPrimaryKey() {
      return isDropMode();
   }

   public boolean isForeignKey() {
      return isForeignKeyMode();
   }

   public boolean isUniqueKey() {
      return isConstraintCreate();
   }

   /** The primary-key flag under the name that the index builders of the other loaders give it. */
   public boolean isDropMode() {
      return false;
   }

   /** The foreign-key flag under the name that the index builders of the other loaders give it. */
   public boolean isForeignKeyMode() {
      return false;
   }

   /** The unique-key flag under the name that the index builders of the other loaders give it. */
   public boolean isConstraintCreate() {
      return false;
   }

   public boolean isCheckConstraint() {
      return false;
   }

   public boolean isResetMode() {
      return false;
   }

   public boolean isTableMode() {
      return false;
   }

   public boolean isColumnDefMode() {
      return false;
   }
}
