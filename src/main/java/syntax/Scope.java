/*
 * Maps namespace names to NodeBuilders and searches symbols across them; a null namespace name is
 * stored under the empty string. findSymbol looks in the named namespace first. If that fails, it
 * reads the namespace as a type's full name and looks for a member nested in that type.
 */
package syntax;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class Scope {
   private HashMap namespaces;

   public Scope() {
      namespaces = new HashMap(20);
   }

   public NodeBuilder getNamespace(String namespace, boolean create) {
      NodeBuilder result;

      if (namespace == null)
         namespace = "";
      result = (NodeBuilder)namespaces.get(namespace);
      // A missing namespace is added only when create is true; otherwise the result is null.
      if (result == null && create) {
         result = new NodeBuilder(namespace);
         namespaces.put(namespace, result);
      }
      return result;
   }

   public NodeBuilder newBuilder(String namespace, boolean create) {
      return getNamespace(namespace, create);
   }

   public Node2 findSymbol(String namespace, String symbolName) {
      Node2 symbol;
      NodeBuilder scope;

      symbol = null;
      scope = getNamespace(namespace, false);
      if (scope != null) {
         symbol = scope.findSymbol(symbolName);
      }
      // Example: namespace "shop.Order" and name "Line" with no "shop.Order" namespace.
      // findSymbolByFullName finds Order in "shop", so "Order.Line" is then searched in the shop
      // namespace.
      if (symbol == null && namespace != null) {
         symbol = findSymbolByFullName(namespace);
         if (symbol != null) {
            if (symbol.getQualifiedName().length() > 0) {
               symbolName = symbol.getQualifiedName() + "." + symbolName;
            }
            symbol = symbol.getScope().findSymbol(symbolName);
         }
      }
      return symbol;
   }

   /**
    * Tries each dot as the package/name split, from the rightmost leftward. For "a.b.C.D" it
    * checks "a.b" with "C", wait, no: it checks "a.b.C" with "D", then "a.b" with "C.D", then "a"
    * with "b.C.D". A name with no dot, or only a leading dot, returns null.
    */
   public Node2 findSymbolByFullName(String fullName) {
      Node2 result;
      int i;

      result = null;
      i = fullName.lastIndexOf(".");
      while (i > 0 && result == null) {
         NodeBuilder scope;

         scope = getNamespace(fullName.substring(0, i), false);
         if (scope != null) {
            result = scope.findSymbol(fullName.substring(i + 1));
         }
         i = fullName.lastIndexOf(".", i - 1);
      }
      return result;
   }

   /**
    * Collects at most one match per namespace, comparing by qualified name. The order follows
    * HashMap iteration and is not defined.
    */
   public Node2[] findAllByName(String resName) {
      ArrayList result;

      result = new ArrayList();
      for (NodeBuilder b : (Collection<NodeBuilder>)namespaces.values()) {
         Node2 node = b.findSymbol(resName);
         if (node != null) {
            result.add(node);
         }
      }
      return (Node2[])result.toArray(new Node2[result.size()]);
   }

   /**
    * Empties every namespace and drops the map, so the Scope cannot be used after this.
    */
   public void dispose() {
      for (NodeBuilder b : (Collection<NodeBuilder>)namespaces.values()) {
         b.clearSymbols();
      }
      namespaces.clear();
      namespaces = null;
   }

}
