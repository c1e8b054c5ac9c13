package syntax;

import app.ast2.SpecNode;
import app.ast2.CompositeAstNode;

/**
 * Each constructor sets only one of binding and importBinding, and the other stays null.
 */
public class BeanEntry {
   private Node2 symbol;
   private SpecNode binding;
   private CompositeAstNode importBinding;

   public BeanEntry(Node2 symbol, SpecNode binding) {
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

   public SpecNode getBinding() {
      return binding;
   }

   public Node2 getSymbol() {
      return symbol;
   }

}
