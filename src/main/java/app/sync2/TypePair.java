/*
 * Holds one ProjectFile and an array of further ones; the array is stored as given.
 */
package app.sync2;

class TypePair {

   public final app.project.ProjectFile first;
   public final app.project.ProjectFile[] rest;

   public TypePair(app.project.ProjectFile first, app.project.ProjectFile[] rest) {
      this.first = first;
      this.rest = rest;
   }
}
