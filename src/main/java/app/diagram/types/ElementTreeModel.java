/*
 * Holds two alternative roots, a SimpleOptionGroup and a DiagramOptionGroup, both built for the
 * same diagram type, and shows one of them at a time. A view switch copies the names held by the
 * showing root into the other root before swapping, so the chosen names carry across the switch.
 * loadNames, getNames and refreshTypes act on whichever root is current.
 */
package app.diagram.types;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class ElementTreeModel extends DefaultTreeModel {

   private SimpleOptionGroup hierarchicalRoot;
   private DiagramOptionGroup flatRoot;

   // view modes for model element types
   public static final int VIEW_HIERARCHICAL = 0;
   public static final int VIEW_FLAT = 1;

   public static final String HIERARCHICAL_LABEL = "Hierarchial View";
   public static final String FLAT_LABEL = "Flat View";

   // initial view mode
   public int viewMode = VIEW_HIERARCHICAL;

   public ElementTreeModel(byte diagramType) {
      super(null);
      hierarchicalRoot = new SimpleOptionGroup(diagramType);
      flatRoot = new DiagramOptionGroup(diagramType);
      if (viewMode == VIEW_FLAT) {
         setRoot(hierarchicalRoot);
      } else {
         setRoot(flatRoot);
      }
   }

   /**
    * Does nothing, and fires no event, when mode already equals viewMode. Otherwise the incoming
    * root first takes the outgoing root's names and then rebuilds its nodes from types. It then
    * becomes the root, and nodeStructureChanged makes the tree redraw everything below it.
    */
   public void setViewMode(int mode, String[] types) {
      if (viewMode != mode) {
         viewMode = mode;
         if (viewMode == VIEW_FLAT) {
            hierarchicalRoot.loadNames(flatRoot.getNames());
            hierarchicalRoot.createNodes(types);
            setRoot(hierarchicalRoot);
            nodeStructureChanged(hierarchicalRoot);
         } else {
            flatRoot.loadNames(hierarchicalRoot.getNames());
            flatRoot.createNodes(types);
            setRoot(flatRoot);
            nodeStructureChanged(flatRoot);
         }
      }
   }

   /**
    * Handles only Boolean edits on a DiagramNode or an EvneRenNode; any other node or value is
    * ignored, so this model never stores edited text.
    */
   @Override
   public void valueForPathChanged(TreePath path, Object newValue) {
      Object obj = path.getLastPathComponent();
      if (obj instanceof DiagramNode && newValue instanceof Boolean) {
         DiagramNode node = (DiagramNode)obj;
         node.setSelected(((Boolean)newValue).booleanValue());
         node.getParent();
         
         // The node row and then every child row are reported changed, for example indices 0, 1
         // and 2 for three children, so all of them repaint with the new selection.
         nodeChanged(node);
         int childCount = node.getChildCount();
         int[] index = new int[childCount];
         for (int i=0; i<childCount; i++) {
            index[i] = i;
         }
         nodesChanged(node, index);
      } else if (obj instanceof EvneRenNode && newValue instanceof Boolean) {
         EvneRenNode node = (EvneRenNode)obj;
         node.setSelected(((Boolean)newValue).booleanValue());
         
         // The parent row is reported as well as the node itself, so both repaint after the
         // change.
         nodeChanged(node.getParent());
         nodeChanged(node);
      }
   }

   /**
    * This method and getNames both cast the current root to DiagramGroupNode, so any root set on
    * this model must be one. loadNames fires no model event itself.
    */
   public void loadNames(String[] newNames) {
      ((DiagramGroupNode)getRoot()).loadNames(newNames);
   }

   public String[] getNames() {
      return ((DiagramGroupNode)getRoot()).getNames();
   }

   /** The filter's types are the names the current root holds. */
   public void setTypes(String[] types) {
      loadNames(types);
   }

   public String[] getTypes() {
      return getNames();
   }

   /**
    * Unlike loadNames, this rebuilds the current root's nodes and then fires a structure change,
    * so the tree shows the new nodes.
    */
   public void refreshTypes(String[] newNames) {
      ((DiagramGroupNode)getRoot()).createNodes(newNames);
      nodeStructureChanged((DiagramGroupNode)getRoot());
   }

}
