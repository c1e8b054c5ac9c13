/*
 * Selection panel for picking the sub-diagrams of one model element. gatherDiagrams builds the
 * candidate list in this order: the diagrams of the given diagram elements and, recursively, of
 * their parent models' diagram views; then the element's current sub-diagrams when
 * includeSubDiagrams is set; then the diagrams it may not contain; then the nearest master-view
 * diagram up the parent chain. addDiagram attaches a chosen diagram to the element and records
 * undoable move edits. Each hook here receives the SubDiagramParams built by the constructors and
 * casts it back.
 */
package app.diagram.view;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import app.i18n.LanguageManager;
import app.undo4.UndoManager2;
import app.project.Project2;
import app.model.ModelElement2;
import app.model.ModelElement3;
import app.model.ModelView;
import app.undo.MoveDiagramEdit;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;

public class SubDiagramPanel extends DiagramSelectionPanel {
  public SubDiagramPanel(ModelElement3 diagram, DiagramElement[] elements, Project2 pid) {
    super(new SubDiagramParams(diagram, elements), pid);
  }


  @Override
  protected void configureTree(SelectedDiagramFilter tree, Object args) {
    // An argument that is not a SubDiagramParams fails here with ClassCastException, before the
    // base configuration runs.
    SubDiagramParams params = (SubDiagramParams) args;
    super.configureTree(tree, args);
  }


  public SubDiagramPanel(ModelElement3 diagram, DiagramElement[] elements, Diagram2[] diagrams, Project2 pid) {
    super(new SubDiagramParams(diagram, elements), diagrams, pid);
  }

  public SubDiagramPanel(ModelElement3 diagram, DiagramElement[] elements, Diagram2[] diagrams, boolean cachedActivated, Project2 pid) {
    super(new SubDiagramParams(diagram, elements, cachedActivated), diagrams, pid);
  }

  // walks up the parents until one has a master view in the diagram model
  private void addMasterElement(ModelElement3 diagram, Vector list, DiagramModel2 diagramModel) {
    // The search starts at the element itself, so its own master view wins over any parent's; if
    // no ancestor has one, nothing is added.
    ModelElement3 toSearch = diagram;
    DiagramElement found = null;
    while (found == null && toSearch != null) {
      found = toSearch.getMasterModelViewDiagramElement(diagramModel);
      toSearch = toSearch.getParent();
    }
    if (found != null) {
      list.add(found.getDiagram());
    }
  }


  // "handled" keeps parent elements from being visited twice
  private void collectDiagrams(DiagramElement de, Vector list, Vector handled) {
    Diagram2 d = de.getDiagram();
    // An element with no diagram adds nothing, and its parent model's views are not visited.
    if (d != null) {
      list.addElement(d);
      ModelElement3 elem = d.getParentModel();
      if (elem != null && !handled.contains(elem)) {
        handled.add(elem);
        // Recursion stops at a parent model already in handled, so a loop among parents ends after
        // one visit.
        DiagramElement[] mvds = getChildDiagrams(elem);
        if (mvds != null) {
          for (int i = 0; i < mvds.length; i++) {
            collectDiagrams(mvds[i], list, handled);
          }
        }
      }
    }
  }


  private DiagramElement[] getChildDiagrams(ModelElement3 elem) {
    // Returns null when the element is null or has no model views, and an empty array when it has
    // views but none is a DiagramElement.
    if (elem != null && elem.modelViewCount() > 0) {
      ArrayList result = new ArrayList();
      Iterator mvIter = elem.modelViewIterator();
      while (mvIter.hasNext()) {
        ModelView mv = (ModelView) mvIter.next();
        ModelElement2 that = mv.getViewElement();
        if (that instanceof DiagramElement) {
          result.add(that);
        }
      }
      return (DiagramElement[]) result.toArray(new DiagramElement[result.size()]);
    }
    return null;
  }

  @Override
  protected final void gatherDiagrams(Vector diagrams, Object args, Project2 pid) {
    SubDiagramParams params = (SubDiagramParams) args;
    DiagramElement[] elements = params.elements;
    if (elements != null) {
      for (int i = 0; i < elements.length; i++) {
        // Each top-level element gets a fresh handled list, so a parent model reached from two
        // elements is walked twice and its diagrams can appear twice.
        collectDiagrams(elements[i], diagrams, new Vector());
      }
    }
    ModelElement3 modelElement = params.diagram;
    if (params.includeSubDiagrams) {
      Diagram2[] children = modelElement.toSubDiagramArrayForUI();
      if (children != null) {
        for (Diagram2 subdia : children) {
          diagrams.addElement(subdia);
        }
      }
    }
    // This step and the master lookup run whether or not includeSubDiagrams is set, and both need
    // params.diagram to be non-null.
    Diagram2[] notContained = modelElement.getNotAllowContainSubDiagramsInProject(pid);
    if (notContained != null) {
      for (Diagram2 d: notContained) {
        diagrams.add(d);
      }
    }
    addMasterElement(modelElement, diagrams, pid.getDiagramModel());
  }

  @Override
  protected final void addDiagram(Object parent, Diagram2 diagram, boolean asLink) {
    SubDiagramParams params = (SubDiagramParams) parent;
    UndoManager2 undoer = UndoManager2.getCurrent();
    // Edits are recorded only when an undo manager exists, is enabled and is not running;
    // otherwise the move happens without being recorded.
    if (undoer != null) {
      if (undoer.isEnabled() && !undoer.isRunning()) {
        // The old parent is read before addSubDiagramFromUI moves the diagram, so the first edit
        // records the removal from it and the second the addition to params.diagram.
        ModelElement3 oldParent = diagram.getParentModel();
        if (oldParent != null) {


          undoer.remember(new MoveDiagramEdit(oldParent, diagram, false));
        }


        undoer.remember(new MoveDiagramEdit(params.diagram, diagram, true));
      }
    }
    params.diagram.addSubDiagramFromUI(diagram, asLink);
  }

  @Override
  protected final String getTitle(Object args) {
    SubDiagramParams params = (SubDiagramParams) args;
    return LanguageManager.getInstance().translate("Sub diagram for ") + params.diagram.getNickname();
  }
}
