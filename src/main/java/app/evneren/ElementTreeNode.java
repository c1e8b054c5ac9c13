/*
 * Tree node for a single model element, built on ModelElementNode. Each constructor passes its
 * data and diagram mode setting straight to the superclass. The overloads for Column2,
 * CompositeElement, SectionElement and PartitionElement let callers holding those types pick a
 * constructor without a cast; all of them behave like the ModelElement3 form.
 */
package app.evneren;

import app.galriza.DiagramModeSetting2;
import app.model.Column2;
import app.model.CompositeElement;
import app.model.PartitionElement;
import app.model.SectionElement;

public class ElementTreeNode extends ModelElementNode {

   public ElementTreeNode(app.model.ModelElement3 userObject, DiagramModeSetting2 modeSetting) {
      super(userObject, modeSetting);
   }

   public ElementTreeNode(Column2 userObject, DiagramModeSetting2 modeSetting) {
      super(userObject, modeSetting);
   }

   public ElementTreeNode(final CompositeElement data, final DiagramModeSetting2 modeSetting) {
      super(data, modeSetting);
   }

   public ElementTreeNode(SectionElement userObject, DiagramModeSetting2 modeSetting) {
      super(userObject, modeSetting);
   }

   public ElementTreeNode(PartitionElement userObject, DiagramModeSetting2 modeSetting) {
      super(userObject, modeSetting);
   }
   
   

}
