/*
 * Holds no state: setSymbol ignores its argument, and both getters always return null.
 */
package app.symbols;

public class Decoration {

   public void setSymbol(Symbol symbol){
      
   }
   
   public Symbol getSymbol(){
      return null;
   }
   
   public Symbol getDefaultSymbol(){
      return null;
   }
   

   
   
}
