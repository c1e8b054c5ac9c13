package diagram.layout;

import java.util.Comparator;

import app.diagram.model3.Container2;

/**
 * Accepts two <code>Container2</code> objects and compares them according to
 * name.
 */
class ElementNameComparator implements Comparator
{

   /** compares the two containers by name. **/
   public int compareByName(Container2 container1, Container2 container2) 
   {      
      // If either name is null, the two count as equal, so nulls keep no fixed place in the sort.
      String val1 = container1.getName();
      String val2 = container2.getName();
      int val = 0;
      if ((val1 != null) && (val2 != null))
         val = val1.compareTo(val2);
   
      return val;
   }
   
   /**
    * Implementation of Comparator.compare().
    */
   public int compare(Object object1, Object object2) 
   {      
      // The cast fails if anything other than a Container2 is sorted.
      return compareByName((Container2)object1, (Container2)object2);
   } //end compare
}
