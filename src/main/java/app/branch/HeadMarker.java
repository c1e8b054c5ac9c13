/*
 * Stands for the HEAD entry in branch lists and prints as HEAD.
 */
package app.branch;

final class HeadMarker {

   public String toString() {
      return "HEAD";
   }

}
