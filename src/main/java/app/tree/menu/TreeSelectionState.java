/*
 * Reads the selected tree paths once and keeps several views of them. For elements and diagrams it
 * stores the entries filtered to the given project, the raw per-path arrays where null marks a
 * path of another kind, and the same arrays with nulls removed. Each has-flag is true only when
 * every selected path yielded a value of that kind.
 */
package app.tree.menu;

import javax.swing.tree.TreePath;

import app.diagram.Diagram2;
import app.model.ModelElement3;
import app.project.Project2;

/**
 * Snapshot of the current tree selection, providing typed arrays
 * (diagrams, model elements, projects) and boolean flags
 * describing the selection.
 *
 */
public class TreeSelectionState {

   /**
    * Project-filtered elements, raw per-path elements with nulls for other nodes, and the raw
    * array with nulls removed; diagrams below follow the same pattern.
    */
   public final ModelElement3[] modelElements;
   public final ModelElement3[] rawModelElements;
   public final ModelElement3[] nonNullModelElements;
   public final boolean hasModelElements;

   public final Diagram2[] diagrams;
   public final Diagram2[] rawDiagrams;
   public final Diagram2[] nonNullDiagrams;
   public final boolean hasDiagrams;

   /**
    * Null-free projects only; unlike elements and diagrams, there is neither a project-filtered
    * nor a raw array.
    */
   public final Project2[] projects;
   public final boolean hasProjects;

   /**
    * Build a snapshot from the currently selected tree paths and project.
    *
    * @param project the project that owns the selected nodes
    * @param paths   the selected tree paths
    */
   public TreeSelectionState(Project2 project, TreePath[] paths) {
      ModelElement3[] openModels = TreeSelections.modelElementsOfProject(paths, project);
      ModelElement3[] allModels = TreeSelections.modelElementsFromPaths(paths, true);
      Diagram2[] openDiagrams = TreeSelections.diagramsOfProject(paths, project);
      Diagram2[] allDiagrams = TreeSelections.diagramsFromPaths(paths, true);
      Project2[] allProjects = TreeSelections.projectsFromPaths(paths, true);

      // Example: three paths holding two element nodes and one diagram node give allModels [a, b,
      // null]. gotModels then becomes false and safeModels is [a, b].
      boolean gotModels = allModels != null && allModels.length > 0;
      if (gotModels) {
         for (ModelElement3 m : allModels) {
            if (m == null) {
               gotModels = false;
               break;
            }
         }
      }
      // When every entry is non-null, the raw array is reused as the null-free one rather than
      // copied.
      ModelElement3[] safeModels = gotModels ? allModels : TreeSelections.nonNullModelElements(allModels);

      boolean gotDiagrams = allDiagrams != null && allDiagrams.length > 0;
      if (gotDiagrams) {
         for (Diagram2 d : allDiagrams) {
            if (d == null) {
               gotDiagrams = false;
               break;
            }
         }
      }
      Diagram2[] safeDiagrams = gotDiagrams ? allDiagrams : TreeSelections.nonNullDiagrams(allDiagrams);

      boolean gotProjects = allProjects != null && allProjects.length > 0;
      if (gotProjects) {
         for (Project2 p : allProjects) {
            if (p == null) {
               gotProjects = false;
               break;
            }
         }
      }
      Project2[] safeProjects = gotProjects ? allProjects : TreeSelections.nonNullProjects(allProjects);

      this.modelElements = openModels;
      this.rawModelElements = allModels;
      this.nonNullModelElements = safeModels;
      this.hasModelElements = gotModels;

      this.diagrams = openDiagrams;
      this.rawDiagrams = allDiagrams;
      this.nonNullDiagrams = safeDiagrams;
      this.hasDiagrams = gotDiagrams;

      this.projects = safeProjects;
      this.hasProjects = gotProjects;
   }
}
