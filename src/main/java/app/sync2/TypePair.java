package app.sync2;

/**
 * Holds one project file apart from an array of the others.
 */
class TypePair {

   public final app.session.ProjectFile first;
   public final app.session.ProjectFile[] rest;

   public TypePair(app.session.ProjectFile first, app.session.ProjectFile[] rest) {
      this.first = first;
      this.rest = rest;
   }
}
