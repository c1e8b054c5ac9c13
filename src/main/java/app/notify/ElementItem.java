/*
 * Wraps one or two Diagram2 objects plus an optional ElementRef for list display. At construction
 * it caches the id, label, project name and revision table. Index and order are mutable positions,
 * copied from another item by syncFrom when the ids match. The reference accessors delegate to the
 * ElementRef and return null until setReference is called.
 */
package app.notify;

import com.vp.selritia.model.TWKDiagram;

import app.model.ModelElement3;
import app.project.Project2;
import app.project.ProjectInfo;
import app.util.NameComparer;
import app.diagram.ContainerGraphic;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.diagram.RevisionTable;

public class ElementItem implements Marker {
  private String elementId;
  private String diagramName;

  private final String label;
  /**
   * -1 until a position is assigned.
   */
  private int index = -1;
  private int order;
  private RevisionTable style;

  private Diagram2 primary;
  private Diagram2 secondary;
  private ElementRef reference;

  public ElementItem(final Diagram2 diagram) {
    // Uses the same diagram as both primary and secondary.
    this(diagram, diagram);
  }

  public ElementItem(final Diagram2 primary, final Diagram2 secondary) {
    this.primary = primary;
    this.secondary = secondary;
    // At least one diagram must be non-null, or getId throws. Primary wins when both are present,
    // while the label is always computed from primary, even if it is null.
    this.elementId = primary != null ? primary.getId() : secondary.getId();
    this.label = ContainerGraphic.labelFor(primary);
    DiagramModel2 model = primary != null ? primary.getModel() : secondary.getModel();
    // diagramName stays null unless the model, a project with info and the info object are all
    // present.
    if (model != null) {
      Project2 project = model.getProject();
      if (project != null && project.hasProjectInfo()) {
        ProjectInfo projectInfo = project.getProjectInfo();
        if (projectInfo != null) {
          this.diagramName = projectInfo.getName();
        }
      }
    }
    // No revision table without a primary diagram.
    this.style = (primary != null) ? primary.getRevisionTable() : null;
  }

  public Diagram2 getPrimary() {
    return primary;
  }

  public RevisionTable getStyle() {
    return style;
  }

  /**
   * Returns the same object as getStyle.
   */
  public RevisionTable getPresentation() {
    return style;
  }

  public Diagram2 getSelectedNode() {
    return primary;
  }

  /**
   * Same as getReferenceElement, so null without a reference.
   */
  public ModelElement3 getModelElement() {
    return getReferenceElement();
  }

  public String getDiagramName() {
    return diagramName;
  }

  /** The project name, by which the team server groups the members offered as recipients. */
  public String getSearchText() {
    return diagramName;
  }

  public String getElementId() {
    return elementId;
  }

  public String getLabel() {
    return label;
  }

  public void setIndex(final int index) {
    this.index = index;
  }

  public int getIndex() {
    return index;
  }

  public void setOrder(final int order) {
    this.order = order;
  }

  public int getOrder() {
    return order;
  }

  public String getReferenceId() {
    return reference != null ? this.reference.getItemId() : null;
  }

  public void setReference(final ElementRef reference) {
    this.reference = reference;
  }

  public ModelElement3 getReferenceElement() {
    return reference != null ? this.reference.getElement() : null;
  }

  public Diagram2 getSecondary() {
    return secondary;
  }

  /**
   * v must be non-null. Only index and order are copied, and only when NameComparer.matches
   * accepts both ids; otherwise nothing changes.
   */
  public void syncFrom(ElementItem v) {
    if (NameComparer.matches(elementId, v.getElementId())) {
      setIndex(v.getIndex());
      setOrder(v.getOrder());
    }
  }

  public DiagramElement getReferenceContext() {
    return reference != null ? reference.getContext() : null;
  }
  /**
   * Set independently of the primary and secondary diagrams.
   */
  private TWKDiagram diagram = null;
  public void setDiagram(TWKDiagram diagram) {
    this.diagram = diagram;
  }

  public TWKDiagram getDiagram() {
    return diagram;
  }
}
