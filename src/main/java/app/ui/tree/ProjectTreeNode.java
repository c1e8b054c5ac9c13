/*
 * Root node of a project tree. Its constructor reads the root elements of the project's repository
 * and logs how long that took and how many roots there are. It then adds one LabeledTreeNode child
 * per root element, built from the element's name and model type. The display name is the project
 * title, and the filter, name, icon and expand callbacks hold nothing.
 */
package app.ui.tree;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;

import app.ui.Labeled;
import app.util.Logger;
import app.project.Project2;
import app.model.ModelElement3;
import app.galriza.ExpandableTreeNode;
import app.evneren.TypeNames;
import app.diagram.types.ElementFilter;
import app.diagram.types.FilterHolder;

public class ProjectTreeNode extends DefaultMutableTreeNode implements
   MutableTreeNode, Labeled, 
   ExpandableTreeNode, TypeNames,
   FilterHolder {

   private final Project2 model;
   
   public ProjectTreeNode(Project2 model) {
      // The project must be non-null because the constructor dereferences it at once. Children are
      // built only here and never refreshed, so ProjectTreeModel replaces the whole node to show
      // changes.
      this.model = model;
      
      // The timing calls bracket the repository call, so the logged load time covers reading the
      // root elements.
      Logger.startTiming();
      ModelElement3[] roots = this.model.getRepository().getRootElements();
      Logger.logTiming("load time");
      Logger.info("root count: " + roots.length);
      for (ModelElement3 oneRoot : roots) {
         add(new LabeledTreeNode(oneRoot.getName(),
            oneRoot.getModelType()));
      }
   }
   
   public String getDisplayName() {
      return model.getTitle();
   }

   public void setFilter(ElementFilter filter) {
      // do nothing
   }

   public ElementFilter getFilter() {
      return null;
   }

   public String getName() {
      return null;
   }

   public void onCollapse() {
   }

   public void onExpand() {
   }

   public void onWillExpand() {
   }

   public Icon getIcon(boolean selected) {
      return null;
   }
   
}
