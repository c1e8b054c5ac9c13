/*
 * Binding node that carries references to a model element, a converter view, an icon set context
 * and two owner elements, all set through plain setters. Its name comes from the model element's
 * id and its kind from the context's id, each null while that reference is unset. The view and the
 * two owners are only stored and returned.
 */
package v.binding;

import app.convert.collaboration.CollaborationMessageConverter;
import v.elements.OwnerElement;
import app.model.ModelElement4;
import app.shapes.IconSet;

/**
 * Referencing the real element
 */
public abstract class ViewBinding extends BindingCarrier
{
   /**
    * @see v.model.MappingNode#getName9()
    */
   @Override
   public String getName9()
   {
      return (umlElement!=null) ? umlElement.getId() : null;
   }
   
   @Override
   public String getKind()
   {
      // Kind is taken from the IconSet context, not from the model element, so setting only
      // umlElement leaves getKind null.
      return (context!=null) ? context.getId() : null;
   }

   public ModelElement4 getUmlElement()
   {
      return umlElement;
   }

   public CollaborationMessageConverter getView()
   {
      return view;
   }

   public OwnerElement getOwner()
   {
      return owner;
   }

   public IconSet getContext()
   {
      return context;
   }

   /**
    * The referenced model element
    */
   private CollaborationMessageConverter view = null;

   /**
    * The referenced model element
    */
   private ModelElement4 umlElement = null;

   /**
    * The referenced model element
    */
   private IconSet context = null;

   /**
    * The referenced model element
    */
   private OwnerElement owner = null;

   /**
    * The referenced model element
    */
   private OwnerElement secondaryOwner = null;
   
   public void setUmlElement(ModelElement4 umlElement)
   {
      this.umlElement = umlElement;
   }
   
   public void setView(CollaborationMessageConverter view)
   {
      this.view = view;
   }
   
   public void setOwner(OwnerElement owner)
   {
      this.owner = owner;
   }
   
   public void setContext(IconSet context)
   {
      this.context = context;
   }
   
   public OwnerElement getSecondaryOwner()
   {
      return secondaryOwner;
   }
   
   /**
    * secondaryOwner takes no part in getName9 or getKind.
    */
   public void setSecondaryOwner(OwnerElement secondaryOwner)
   {
      this.secondaryOwner = secondaryOwner;
   }
}
