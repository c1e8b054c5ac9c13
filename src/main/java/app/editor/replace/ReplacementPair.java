/*
 * Holds one original shape and the shape that will replace it, so the replacer can convert every
 * shape first and swap them in afterwards; setters can reset either side.
 */
package app.editor.replace;

import app.shape.Shape2;

class ReplacementPair {
   
   private Shape2 original;
   private Shape2 replacement;

   public ReplacementPair(Shape2 original, Shape2 replacement) {
      this.original = original;
      this.replacement = replacement;
   }

   public Shape2 getReplacement() {
      return replacement;
   }

   public void setReplacement(Shape2 replacement) {
      this.replacement = replacement;
   }

   public Shape2 getOriginal() {
      return original;
   }

   public void setOriginal(Shape2 original) {
      this.original = original;
   }

}
