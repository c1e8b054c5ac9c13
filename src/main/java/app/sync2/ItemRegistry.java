package app.sync2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Linear list of elements; lookups scan in insertion order and return the first match.
 */
class ItemRegistry {

   private final Collection<app.model.MemberChange<?>> items = new ArrayList();

   public ItemRegistry() {
      // empty
   }

   /**
    * Duplicates are kept; nothing checks whether the element is already present.
    */
   public void addItem(app.model.MemberChange<?> element) {
      this.items.add(element);
   }

   public void removeItem(app.model.MemberChange<?> element) {
      this.items.remove(element);
   }

   /**
    * Returns the first element that has alias among its alias names, or null if none does. alias
    * must not be null.
    */
   public app.model.MemberChange<?> findByAlias(String alias) {
      Iterator<app.model.MemberChange<?>> iterator = this.items.iterator();

      while (iterator.hasNext()) {
         app.model.MemberChange<?> item = iterator.next();
         String[] names = item.getAliasNames();
         String[] candidates = names;
         int count = names.length;

         for (int index = 0; index < count; ++index) {
            String name = candidates[index];
            if (alias.equals(name)) {
               return item;
            }
         }
      }

      return null;
   }

   /**
    * Returns the first element whose name equals name, or null. name must not be null.
    */
   public app.model.MemberChange<?> findByName(String name) {
      Iterator<app.model.MemberChange<?>> iterator = this.items.iterator();

      while (iterator.hasNext()) {
         app.model.MemberChange<?> item = iterator.next();
         if (name.equals(item.getName())) {
            return item;
         }
      }

      return null;
   }

   public app.model.MemberChange<?>[] toArray() {
      return this.items.toArray(new app.model.MemberChange<?>[this.items.size()]);
   }
}
