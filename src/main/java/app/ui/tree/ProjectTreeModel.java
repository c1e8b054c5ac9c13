/*
 * Tree model whose root is a ProjectTreeNode built from the current Project2. setProject moves a
 * ModelChangeListener from the old project to the new one. Each projectChanged notice from the
 * current project then calls rebuildRoot, which replaces the whole root. The filter, panel and
 * diagram type methods hold no state.
 */
package app.ui.tree;

import app.project.DiagramObserver;
import app.project.Project2;
import app.galriza.ObservableTreeModel;
import app.galriza.ProjectHolder;
import app.galriza.SelectablePanel;
import app.diagram.types.ElementFilter;
import app.diagram.types.FilterHolder;

public class ProjectTreeModel extends ObservableTreeModel implements
   ProjectHolder, SelectablePanel, FilterHolder {

   /**
    * The project being shown; it is null until setProject runs and whenever null is passed.
    */
   private Project2 model;

   // package-private method used by observer
   final void rebuildRoot() {
      // Called from ModelChangeListener, which is attached only while model is non-null, so the
      // new node is built from a real project.
      setRoot(new ProjectTreeNode(model));
   }
   
   // set the project model
   public void setProject(Project2 newModel) {
      // The old project is detached first, so its later changes no longer rebuild this model's
      // root.
      if (model != null) {
         model.removeObserver(listener);
      }
      model = newModel;
      if (model != null) {
         model.addObserver(listener);
      }
      // ProjectTreeNode reads the project, so a null project clears the root instead.
      setRoot(model != null ? new ProjectTreeNode(model) : null);
   }
   
   public Project2 getProject() {
      return model;
   }
   
   public void setFilter(ElementFilter filter) {
      // do nothing
   }

   public ElementFilter getFilter() {
      return null;
   }

   public void setAllPanelsEnabled(boolean enabled) {
   }

   public boolean isAllPanelsValid() {
      return false;
   }

   @Override
   public void setDiagramType(byte type) {
   }

   @Override
   public byte getDiagramType() {
      return 0;
   }

   /**
    * Although it is declared last, this initializer runs at construction, before any setProject
    * call can register the listener.
    */
   private DiagramObserver listener = new ModelChangeListener(this);

}
