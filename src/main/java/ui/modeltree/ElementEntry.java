package ui.modeltree;

import app.model.ModelElement4;
import app.project.Project2;
import app.usecase.ElementInfo;

/**
 * A row of the model tree: a model element or a user story of a project. Two entries of the same
 * project and element (or story id) are equal, so a new entry finds the node of an old one.
 */
public class ElementEntry {
   private final Project2 project;
   private final ModelElement4 model;
   private final ElementInfo story;

   public ElementEntry( Project2 project, ModelElement4 model ) {
      this.project = project;
      this.model = model;
      this.story = null;
   }

   public ElementEntry( Project2 project, ElementInfo story ) {
      this.project = project;
      this.model = null;
      this.story = story;
   }

   public Project2 getProject() {
      return project;
   }

   public ModelElement4 getModel() {
      return model;
   }

   public ModelElement4 getModelElement() {
      return model;
   }

   public ElementInfo getElement() {
      return story;
   }

   public ElementInfo getUserStory() {
      return story;
   }

   /** The text the row shows: the story's name, or the element's display name. */
   public String getName() {
      if( story != null ) {
         return story.getName();
      }
      return model == null ? null : TreeCheckBoxEditor.getDisplayName( model );
   }

   private Object key() {
      return story != null ? story.getId() : model;
   }

   @Override
   public boolean equals( Object o ) {
      if( !(o instanceof ElementEntry) ) {
         return false;
      }
      ElementEntry other = (ElementEntry)o;
      return project == other.project && key() != null && key().equals( other.key() );
   }

   @Override
   public int hashCode() {
      Object key = key();
      return key == null ? 0 : key.hashCode();
   }

   @Override
   public String toString() {
      String name = getName();
      return name == null ? "" : name;
   }
}
