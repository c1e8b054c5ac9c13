/*
 * Pairs a swimlane lane's node, its compartment shape and the source XML so that SwimlaneLayout
 * can sort the lanes and size them. Lanes are ordered by the position of their nodes' model
 * elements among the owned elements of the first entry's package.
 */
package app.uml.mapping3;

import app.model.ModelElement3;
import app.model.ModelPackage;
import app.shapes.CompartmentShape;
import app.shape.NamedNode;
import app.xml.XmlElement;

class SwimlaneEntry implements Comparable {

   public final NamedNode element;
   public final CompartmentShape compartment;
   public final XmlElement xmlElement;

   public SwimlaneEntry(final NamedNode element, final CompartmentShape compartm, final XmlElement xml) {
      this.element = element;
      this.compartment = compartm;
      this.xmlElement = xml;
   }

   /**
    * Only a's parent package is consulted, and b is looked up in that same list; an entry not
    * found there sorts after found ones, and if a has no package parent the result is -1 whatever
    * the other entry is.
    */
   public int compareTo(final Object object) {
      final ModelElement3 a = element.getModelElement();
      final ModelElement3 b = ((SwimlaneEntry)object).element.getModelElement();
      if (a.getParent() instanceof ModelPackage) {
         final ModelPackage parent = (ModelPackage)a.getParent();
         final int
            a1 = parent.getOwnedElements().indexOfMetaModelElement(a),
            b1 = parent.getOwnedElements().indexOfMetaModelElement(b);
         if (b1 < 0) return -1;
         if (a1 < 0) return 1;
         return a1 - b1;
      }
      return -1;
   }
}
