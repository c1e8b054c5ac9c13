/*
 * Tree view over a ProjectTreeModel, drawn with NodeCellRenderer. The view owns its model from
 * construction and shows a project only after setElementModel passes one in. That call makes the
 * model observe the project and rebuild its root. The other overrides return null or false or do
 * nothing, so selection, path lookup and expand or collapse requests have no effect here.
 */
package app.ui.tree;

import javax.swing.event.TreeModelEvent;
import javax.swing.tree.TreePath;

import app.project.Project2;
import app.model.ModelElement3;
import app.diagram.Diagram2;
import app.galriza.BaseTreeView;
import app.galriza.SelectablePanel;

public class ModelTree extends BaseTreeView implements SelectablePanel {

   private ProjectTreeModel model;

   public ModelTree() {
      super();
      // The model is created here and kept, so later setElementModel calls swap the project inside
      // this same model rather than replacing the tree's model.
      this.model = new ProjectTreeModel();
      setModel(model);
      setCellRenderer(new NodeCellRenderer());
   }

   public void setAllPanelsEnabled(boolean enabled) {
   }

   public boolean isAllPanelsValid() {
      return false;
   }

   @Override
   public String[] getPathLabels(TreePath path) {
      return null;
   }

   @Override
   public TreePath getPathForNames(String[] names) {
      return null;
   }

   @Override
   public void onModelEvent(TreeModelEvent e) {
   }

   @Override
   public void onShow() {
   }

   @Override
   protected void reloadTree() {
   }
   
   @Override
   public void onHide() {
   }
   
   @Override
   public void updateActions() {
   }

   @Override
   public void expandAll() {
   }

   @Override
   public void collapseAll() {
   }

   @Override
   public void refreshTree() {
   }

   @Override
   public void setSelectable(boolean selectable) {
   }

   @Override
   public boolean canSelect(Object node, String type) {
      return false;
   }
   
   @Override
   public Project2 getProject() {
      return null;
   }

   public void setDiagrams(Diagram2 models[]) {
   }
   
   public void updateElement(ModelElement3 element) {
   }
   
   public void setRootElements(ModelElement3[] members) {
   }

   public void setElementModel(Project2 model) {
      this.model.setProject(model);
   }

   public String[] getSelectionLabels() {
      return null;
   }

   public boolean isSelectionEnabled() {
      return false;
   }

}
