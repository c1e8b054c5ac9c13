/*
 * Keeps OperationBase entries in insertion order and finds one by any of its aliases.
 */
package app.sync2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

class AttributeRegistry {

   /**
    * Duplicates are kept, and lookups scan this list front to back.
    */
   private final Collection<app.change.OperationBase> items = new ArrayList();

   public AttributeRegistry() {
      // empty
   }

   public void addItem(app.change.OperationBase item) {
      this.items.add(item);
   }

   /**
    * Returns the first entry, in insertion order, whose alias array holds name, or null if none
    * does; name must not be null, since equals is called on it.
    */
   public app.change.OperationBase findByName(String name) {
      Iterator<app.change.OperationBase> iterator = this.items.iterator();

      while (iterator.hasNext()) {
         app.change.OperationBase repo = iterator.next();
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

   public app.change.OperationBase[] toArray() {
      return this.items.toArray(new app.change.OperationBase[this.items.size()]);
   }
}
