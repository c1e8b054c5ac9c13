/*
 * Represents an imported type that is missing from the symbol table; it keeps its own package name
 * because it has no NodeBuilder scope.
 */
package syntax;

public class ImportedType extends Node2 {
   private String packageName;
   
   public ImportedType(String typeName, String packageName) {
      super(KIND_NONE, typeName, 0, null, null);
      this.packageName = packageName;
   }
   
   @Override
   public String getPackageName() {
      return packageName;
   }

}
