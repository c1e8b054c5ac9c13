/*
 * Pairs a resolved symbol with the import that led to it. One constructor stores a ChainNode
 * binding and the other a CompositeAstNode import binding, so the field the chosen constructor
 * does not set stays null. The later getters are aliases that return the same three fields.
 */
package syntax;

import app.ast2.ChainNode;
import app.ast2.CompositeAstNode;

public class BeanEntry {
   private Node2 symbol;
   private ChainNode binding;
   private CompositeAstNode importBinding;

   public BeanEntry(Node2 symbol, ChainNode binding) {
      this.symbol = symbol;
      this.binding = binding;
   }

   public BeanEntry(Node2 symbol, CompositeAstNode importBinding) {
      this.symbol = symbol;
      this.importBinding = importBinding;
   }

   public CompositeAstNode getImportBinding() {
      return importBinding;
   }

   public ChainNode getBinding() {
      return binding;
   }

   public Node2 getSymbol() {
      return symbol;
   }


   // the names the declaration rewriter reads them by

   public ChainNode getNodeRef() {
      return getBinding();
   }

   public CompositeAstNode getGroup() {
      return getImportBinding();
   }

   public Node2 getNode() {
      return getSymbol();
   }

   public Node2 getType() {
      return getSymbol();
   }

   public Node2 getDescriptor() {
      return getSymbol();
   }
}
