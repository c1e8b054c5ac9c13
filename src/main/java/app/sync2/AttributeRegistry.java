package app.sync2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Linear list of repositories looked up by alias in insertion order.
 */
class AttributeRegistry {

   private final Collection<app.diff.OperationBase> items = new ArrayList();

   public AttributeRegistry() {
      // empty
   }

   public void addItem(app.diff.OperationBase item) {
      this.items.add(item);
   }

   /**
    * Returns the first repository listing name among its aliases, or null if none does. name must
    * not be null.
    */
   public app.diff.OperationBase findByName(String name) {
      Iterator<app.diff.OperationBase> iterator = this.items.iterator();

      while (iterator.hasNext()) {
         app.diff.OperationBase repo = iterator.next();
         String[] aliases = repo.getAliases();
         String[] candidates = aliases;
         int count = aliases.length;

         for (int index = 0; index < count; ++index) {
            String alias = candidates[index];
            if (name.equals(alias)) {
               return repo;
            }
         }
      }

      return null;
   }

   public app.diff.OperationBase[] toArray() {
      return this.items.toArray(new app.diff.OperationBase[this.items.size()]);
   }
}
