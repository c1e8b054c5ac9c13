/*
 * Represents one symbol in the table: a kind code, a name, an index, the NodeBuilder namespace
 * that owns it, and an optional enclosing symbol. Names are built by walking the outer links.
 * getQualifiedName joins the outer names without the package, while getFullName also puts the
 * scope's package in front.
 */
package syntax;

public class Node2 {
   public static final short KIND_NONE = 0;
   public static final short KIND_CLASS = 1;
   public static final short KIND_INTERFACE = 2;
   public static final short KIND_METHOD = 3;
   public static final short KIND_FIELD = 4;

   private short kind;
   private NodeBuilder scope;
   private String name;
   private Node2 outer;
   private int index;

   public Node2(short kind, String name, int index, NodeBuilder scope, Node2 outer) {
      this.kind = kind;
      this.name = name;
      this.scope = scope;
      this.outer = outer;
      this.index = index;
   }

   public NodeBuilder getScope() {
      return scope;
   }

   public short getKind() {
      return kind;
   }

   public String getName() {
      return name;
   }

   public String getShortName() {
      return getName();
   }

   public int getIndex() {
      return index;
   }

   /**
    * Builds the name recursively: for C nested in B nested in A, the result is "A.B.C".
    */
   public String getQualifiedName() {
      String result;
      Node2 outer;

      result = getName();
      outer = getOuter();
      if (outer != null) {
         result = outer.getQualifiedName() + "." + result;
      }
      return result;
   }

   /** The name with its package and outer classes, which the rewriter writes in place of the name. */
   public String getAlternateName() {
      return getFullName();
   }

   /**
    * Needs a non-null scope; ImportedType overrides this method because it is built without one.
    */
   public String getPackageName() {
      return scope.getName();
   }

   public Node2 getOuter() {
      return outer;
   }

   public String getFullName() {
      String result;
      Node2 outer;

      result = getName();
      outer = getOuter();
      while (outer != null) {
         result = outer.getName() + "." + result;
         outer = outer.getOuter();
      }
      // A null or empty package, such as the default namespace "", adds no prefix. For example,
      // Order in package shop gives "shop.Order".
      if (getPackageName() != null && getPackageName().length() > 0) {
         result = getPackageName() + "." + result;
      }
      return result;
   }

}
