/*
 * Filter that lets every object through, reports null as its types and ignores setTypes.
 */
package app.diagram.types;

public class NullElementFilter implements ElementFilter {
   
   public String[] getTypes() {
      return null;
   }
   
   public void setTypes(String[] types) {
      // do nothing 
   }
   
   public boolean accepts(Object obj) {
      return true;
   }
   
}
