/*
 * Holds the symbols of one namespace in insertion order, and creates each symbol so that it points
 * back to this namespace.
 */
package syntax;

import java.util.ArrayList;
import java.util.Iterator;

public class NodeBuilder {
   private String name;
   private ArrayList symbols;

   public NodeBuilder(String name) {
      this.name = name;
      symbols = new ArrayList();
   }

   public String getName() {
      return name;
   }

   public Node2 addSymbol(short kind, String name, int index, Node2 outer) {
      Node2 result;

      result = new Node2(kind, name, index, this, outer);
      symbols.add(result);
      return result;
   }

   public Node2 add(short kind, String name, int index, Node2 outer) {
      return addSymbol(kind, name, index, outer);
   }

   public void clearSymbols() {
      // Afterwards the builder holds no list, so it must not be used to add or find symbols.
      symbols.clear();
      symbols = null;
   }

   /**
    * Linear search against each symbol's qualified name, so a nested type must be asked for as
    * "Outer.Inner". When names repeat, the first one added wins.
    */
   public Node2 findSymbol(String name) {
      Iterator it;
      Node2 result;

      result = null;
      it = symbols.iterator();
      while (it.hasNext() && result == null) {
         Node2 symbol = (Node2)it.next();
         if (symbol.getQualifiedName().equals(name)) {
            result = symbol;
         }
      }
      return result;
   }

}
