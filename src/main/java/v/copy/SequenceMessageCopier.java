/*
 * Copies the properties of one sequence message onto another, with the meta-model element of
 * umlElement as the source and that of context as the target. execute reads the name, sequence
 * number, asynchronous flag and documentation first. It then writes them together with the
 * stereotypes, return value, action type and file container. Both umlElement and context must be
 * set before execute; owner and secondaryOwner are stored but not read by execute.
 */
package v.copy;

import v.elements.OwnerElement;
import app.model.ModelElement4;
import app.model.ConversionContext;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelRepository2;
import app.model.StereotypeProperty;
import app.model4.Operation2;
import app.project.Project2;
import app.shapes.IconSet;

public class SequenceMessageCopier extends Operation2
{
   @Override
   public void execute()
   {
      // source (from)
      ModelElement3 source = umlElement.getMetaModelElement();

      // target (to)
      ModelElement3 target = context.getMetaModelElement();
      // The target's repository is kept for creating a fresh file container when copying the
      // source's one yields none.
      ModelRepository2 maraProject = target.getModelRepository();
      
      String name = source.getModelPropertyAsString("name");
      String sequenceNumber = source.getModelPropertyAsString("sequenceNumber");
      boolean asynchronous = source.getModelPropertyAsBoolean("asynchronous");
      String documentation = source.getModelPropertyAsString("documentation");
      
      //name
      target.setModelPropertyAsString("name", name);

      //replace the target stereotypes by the source ones
      StereotypeProperty stereotypesTarget = (StereotypeProperty)target.getModelPropertyByName("stereotypes");
      ModelElementCollection targetStereotypes = stereotypesTarget.getElements();
      ModelElement3[] elementsToRemove = targetStereotypes.toMetaModelElementArray();
      // Stereotypes are replaced only when the target's collection yields an array. If it yields
      // null, both removal and copying are skipped and the target keeps its stereotypes.
      if (elementsToRemove!=null)
      {
         //remove all stereotypes
         for(int i=elementsToRemove.length-1; i>=0; --i)
         {
            // Removal goes by name, from the last element to the first.
            stereotypesTarget.removeStereotype(elementsToRemove[i].getName());
         }
   
         StereotypeProperty stereotypesSource = (StereotypeProperty)source.getModelPropertyByName("stereotypes");
         ModelElementCollection sourceStereotypes = stereotypesSource.getElements();
         for(int i=0; i<sourceStereotypes.metaModelElementCount(); i++)
         {
            ModelElement3 st = sourceStereotypes.getMetaModelElementAt(i);
            
            //add by name
            String nextName = st.getName();
            
            // Only the name is carried over; the stereotype is added through the target's
            // repository.
            stereotypesTarget.addStereotype(nextName, target.getModelRepository());
         }
      }
      
      //sequence number
      target.setModelPropertyAsString("sequenceNumber", sequenceNumber);

      //asynchronous
      target.setModelPropertyAsBoolean("asynchronous", asynchronous);

      //documentation
      target.setModelPropertyAsString("documentation", documentation);

      //data type (if source not null)
      ModelElement3 returnType = source.getModelPropertyAsCompositeMetaModelElement("returnValue");
      // A source without a return value leaves returnType null, which clears the target's return
      // value below.
      if (returnType!=null)
      {
         //query project
         Project2 mp = returnType.getModelRepository().getProject();
         
         //copy
         returnType = returnType.getCopy(
            new ConversionContext(mp, mp)); // from-to
      }

      // The value stored is the result of getCopy, made with a ConversionContext whose from and to
      // are both the source's project, not the source object itself.
      target.setModelPropertyAsCompositeMetaModelElement("returnValue", returnType);
      
      //action type (not for "SequenceCreateMessage")
      ModelElement3 actionType = null;

      String clazzName = context.getClassName();
      
      // For a context of class "SequenceCreateMessage", actionType stays null, so the target's
      // action type is cleared rather than left unchanged.
      if ("SequenceCreateMessage".equals(clazzName)==false)
      {
         actionType = source.getModelPropertyAsCompositeMetaModelElement("actionType");
         if (actionType!=null)
         {
            //query project
            Project2 mp = actionType.getModelRepository().getProject();
            
            //copy         
            actionType = actionType.getCopy(
               new ConversionContext(mp, mp)); // from-to
         }
               
      }
      target.setModelPropertyAsCompositeMetaModelElement("actionType", actionType);

      //file objects
      ModelElement3 files_ = source.getModelPropertyAsCompositeMetaModelElement("files");
      ModelElement3 files = null;
      
      // With no source files, the target's files property is set to null.
      if (files_!=null)
      {
         //copy, so the target does not share the source's container
         Project2 mp = files_.getModelRepository().getProject();
         files = files_.getCopy(new ConversionContext(mp, mp));
         // This branch is entered only when the copy above yields none.
         if (files==null)
         {
            // The fallback container is created in the target's repository, not the source's.
            files = maraProject.createElement(
               "FileObjectContainer");
         }
         
      }
      //insert object
      target.setModelPropertyAsCompositeMetaModelElement("files", files);
      
   }

   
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
   
   public ModelElement4 getUmlElement()
   {
      return umlElement;
   }

   public OwnerElement getOwner()
   {
      return owner;
   }

   public IconSet getContext()
   {
      return context;
   }

   public OwnerElement getSecondaryOwner()
   {
      return secondaryOwner;
   }

   
   public void setUmlElement(ModelElement4 umlElement)
   {
      this.umlElement = umlElement;
   }
   
   public void setContext(IconSet context)
   {
      this.context = context;
   }
   
   public void setOwner(OwnerElement owner)
   {
      this.owner = owner;
   }
   
   public void setSecondaryOwner(OwnerElement secondaryOwner)
   {
      this.secondaryOwner = secondaryOwner;
   }
}
