/*
 * Base for registry views: holds the owning ViewRegistry and the id under which the registry
 * stores both the diagram element and the view. The constructor fixes both, subclasses rebuild
 * their links in update, and toString reads the element's display name through the owner.
 */
package app.diagram.model;

import app.diagram.DiagramElement;

public abstract class ViewElementBase
{
   public ViewElementBase(ViewRegistry owner, String id)
   {
      init(owner, id);
   }
   
   /**
    * Initializes the model element
    */
   void init(ViewRegistry owner, String id)
   {
      //set owner
      setOwner(owner);
      
      //set id
      setId(id);
   }
   
   /**
    * Updating internals
    */
   public abstract void update();

   private ViewRegistry owner = null;

   private void setOwner(ViewRegistry owner)
   {
      this.owner = owner;
   }
   
   public ViewRegistry getOwner()
   {
      return owner;
   }
   
   private String id = null;
   
   private void setId(String id)
   {
      this.id = id;
   }

   public String getId()
   {
      return id;
   }

   @Override
   public String toString()
   {
      ViewRegistry registry = getOwner();
      String id = getId();
      
      DiagramElement element = registry.elementOf(this);
      
      String output = "";
      if (element!=null)
      {
         output = element.getDisplayName();
      }
      
      // For display name "Task" and id "n7" this gives "Task(n7)"; with no registered element it
      // gives "(n7)".
      return output +"("+ id + ")";
   }
}
