/*
 * Tree node for a relationship element that refreshes itself when the relationship's ends change.
 * Each typed constructor funnels into the Relationship2 one, which registers a
 * ModelPropertyListener3 on the element; onDetach removes it again, so the relationship stops
 * holding this node once it leaves the tree.
 */
package app.evneren;

import java.beans.PropertyChangeListener;

import javax.swing.Icon;

import app.galriza.DiagramModeSetting2;
import app.model.Association;
import app.model.Dependency;
import v.model.ForeignKey;
import app.model.Generalization;
import app.connector.Realization;
import app.model.Relationship2;
import app.format.ElementNameFormatter;
import app.project.IconProvider;

public class ModelElementNode2 extends LockedElementNode {
   protected Relationship2 element=null;
   /**
    * Created per node by field initialisation, which runs before the constructor body registers
    * it, and kept so the same instance can be removed later.
    */
   private PropertyChangeListener modelListener=new ModelPropertyListener3(this);
   
   public ModelElementNode2(Relationship2 modelElement, DiagramModeSetting2 context) {
      super(modelElement, context);
      element = modelElement;
      element.addPropertyChangeListener(modelListener);
   }
   
   public ModelElementNode2(Association modelElement, DiagramModeSetting2 context) {
      this((Relationship2)modelElement, context);
   }
      
   public ModelElementNode2(Generalization modelElement, DiagramModeSetting2 context) {
      this((Relationship2)modelElement, context);
   }

   public ModelElementNode2(Dependency modelElement, DiagramModeSetting2 context) {
      this((Relationship2)modelElement, context);
   }

   public ModelElementNode2(ForeignKey modelElement, DiagramModeSetting2 context) {
      this((Relationship2)modelElement, context);
   }

   public ModelElementNode2(Realization modelElement, DiagramModeSetting2 context) {
      this((Relationship2)modelElement, context);
   }

   @Override
   protected void onDetach() {
      super.onDetach();
      if (element != null) {
         element.removePropertyChangeListener(modelListener);
      }
   }
   
   @Override
   public String getDisplayName() {
      // Casts the inherited modelElement to Relationship2 before formatting its name.
      return ElementNameFormatter.format((Relationship2)modelElement);
   }   

   @Override
   public Icon getIcon(boolean expanded) {
      return IconProvider.getInstance().getIcon(modelElement.getModelType());
   }
}
