/*
 * Orders FormField objects by name with String.compareTo, so uppercase names sort before lowercase
 * ones. Any other object type fails the cast.
 */
package app.license3;

import java.util.Comparator;

import app.http.FormField;

final class NameComparator implements Comparator {
   public int compareNames(FormField f1, FormField f2) {
      return f1.name.compareTo(f2.name);
   }

   public int compare(Object o1, Object o2) {
      return this.compareNames((FormField)o1, (FormField)o2);
   }
}
