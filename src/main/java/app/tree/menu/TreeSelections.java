/*
 * Static helpers that turn selected JTree paths into arrays of diagrams, model elements or
 * projects, plus two prompts used by the tree menu. Each extractor reads the NodeItem user object
 * of the last DefaultMutableTreeNode on each path. The result either keeps one slot per path (null
 * for other kinds when includeNulls is set), keeps only nodes that belong to a given project, or
 * strips the nulls from such an array. Null paths give an empty array, while the stripping helpers
 * return null for null input.
 */
package app.tree.menu;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import app.config.AppSettings;
import app.config2.PlatformFlags;
import app.config2.ProductEnvironment;
import app.diagram.Diagram2;
import explorer.nodes.ElementNode;
import explorer.nodes.ModelElementNode;
import explorer.nodes.NodeItem;
import explorer.nodes.ProjectNode;
import app.model.ModelElement3;
import app.navigator.DiagramNavigator;
import app.newdiagram.NewDiagramDialog;
import app.project.Project2;

/**
 * Utility methods for tree selection processing.
 *
 */
public class TreeSelections {

   /** @return true if editing is allowed. */
   public static boolean isEditingAllowed() {
      // Requires the EL2 platform flag and an inactive VP setting. When the edition code is 'a',
      // AppSettings must also not be enabled.
      return PlatformFlags.enabledEL2
            && !AppSettings.getInstance().isVpActive()
            && (ProductEnvironment.editionCode != 'a'
                  || !AppSettings.getInstance().isEnabled());
   }

   // ------------------------------------------------------------------
   // Model operations
   // ------------------------------------------------------------------

   public static void addNewDiagram(Project2 project, DiagramNavigator navigator, JTree tree) {
      // A null from the dialog means no diagram was made, so nothing is selected.
      Diagram2 diagram = NewDiagramDialog.showDiagramDialog(SwingUtilities.getRoot(tree), project.getDiagramFactory());
      if (diagram != null) {
         navigator.select(new Diagram2[] { diagram });
      }
   }

   /**
    * A cancelled, unchanged or blank name leaves the project alone. Otherwise the name is trimmed
    * before renaming, so "  Shop " becomes "Shop". The unchanged test compares the untrimmed
    * input.
    */
   public static void renameProject(Project2 project, JTree tree) {
      String name = AsyncCommand.promptName(project.getName(), tree);
      if (name != null && name.equals(project.getName())) {
         name = null;
      }
      if (name != null && name.trim().length() > 0) {
         project.rename(name.trim());
      }
      tree.requestFocus();
   }

   // ------------------------------------------------------------------
   // Diagram extraction from tree paths
   // ------------------------------------------------------------------

   public static Diagram2[] diagramsFromPaths(TreePath[] paths, boolean includeNulls) {
      Collection<Diagram2> collection = new ArrayList<Diagram2>();
      if (paths != null) {
         for (TreePath path : paths) {
            // Every node must be a DefaultMutableTreeNode holding a NodeItem; otherwise the casts
            // throw ClassCastException.
            NodeItem item = (NodeItem) ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
            if (item instanceof ElementNode) {
               // With includeNulls, result index i matches paths[i]. Without it, non-diagram paths
               // are dropped and later positions shift down.
               collection.add(((ElementNode) item).getElement());
            } else if (includeNulls) {
               collection.add(null);
            }
         }
      }
      return collection.toArray(new Diagram2[collection.size()]);
   }

   /**
    * Keeps ElementNode entries only when DiagramNavigator.findDiagram(node) returns this very
    * project object (an == test), and adds no null placeholders.
    */
   public static Diagram2[] diagramsOfProject(TreePath[] paths, Project2 project) {
      Collection<Diagram2> collection = new ArrayList<Diagram2>();
      if (paths != null) {
         for (TreePath path : paths) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
            NodeItem item = (NodeItem) node.getUserObject();
            if (item instanceof ElementNode
                  && DiagramNavigator.findDiagram(node) == project) {
               collection.add(((ElementNode) item).getElement());
            }
         }
      }
      return collection.toArray(new Diagram2[collection.size()]);
   }

   /**
    * Copies the non-null entries into a new array; null input is returned as null.
    */
   public static Diagram2[] nonNullDiagrams(Diagram2[] diagrams) {
      if (diagrams != null) {
         Collection<Diagram2> collection = new ArrayList<Diagram2>();
         for (Diagram2 d : diagrams) {
            if (d != null) {
               collection.add(d);
            }
         }
         return collection.toArray(new Diagram2[collection.size()]);
      }
      return diagrams;
   }

   // ------------------------------------------------------------------
   // Model element extraction from tree paths
   // ------------------------------------------------------------------

   public static ModelElement3[] modelElementsFromPaths(TreePath[] paths, boolean includeNulls) {
      Collection<ModelElement3> collection = new ArrayList<ModelElement3>();
      if (paths != null) {
         for (TreePath path : paths) {
            NodeItem item = (NodeItem) ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
            if (item instanceof ModelElementNode) {
               collection.add(((ModelElementNode) item).getElement());
            } else if (includeNulls) {
               collection.add(null);
            }
         }
      }
      return collection.toArray(new ModelElement3[collection.size()]);
   }

   public static ModelElement3[] nonNullModelElements(ModelElement3[] elements) {
      if (elements != null) {
         Collection<ModelElement3> collection = new ArrayList<ModelElement3>();
         for (ModelElement3 e : elements) {
            if (e != null) {
               collection.add(e);
            }
         }
         return collection.toArray(new ModelElement3[collection.size()]);
      }
      return elements;
   }

   /**
    * Project-filtered counterpart of modelElementsFromPaths, using the same identity test against
    * findDiagram.
    */
   public static ModelElement3[] modelElementsOfProject(TreePath[] paths, Project2 project) {
      Collection<ModelElement3> collection = new ArrayList<ModelElement3>();
      if (paths != null) {
         for (TreePath path : paths) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
            NodeItem item = (NodeItem) node.getUserObject();
            if (item instanceof ModelElementNode
                  && DiagramNavigator.findDiagram(node) == project) {
               collection.add(((ModelElementNode) item).getElement());
            }
         }
      }
      return collection.toArray(new ModelElement3[collection.size()]);
   }

   // ------------------------------------------------------------------
   // Project extraction from tree paths
   // ------------------------------------------------------------------

   public static Project2[] projectsFromPaths(TreePath[] paths, boolean includeNulls) {
      Collection<Project2> collection = new ArrayList<Project2>();
      if (paths != null) {
         for (TreePath path : paths) {
            NodeItem item = (NodeItem) ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
            if (item instanceof ProjectNode) {
               collection.add(((ProjectNode) item).getProject());
            } else if (includeNulls) {
               collection.add(null);
            }
         }
      }
      return collection.toArray(new Project2[collection.size()]);
   }

   /**
    * Copy without nulls; null input is returned unchanged.
    */
   public static Project2[] nonNullProjects(Project2[] projects) {
      if (projects != null) {
         Collection<Project2> collection = new ArrayList<Project2>();
         for (Project2 p : projects) {
            if (p != null) {
               collection.add(p);
            }
         }
         return collection.toArray(new Project2[collection.size()]);
      }
      return projects;
   }
}
