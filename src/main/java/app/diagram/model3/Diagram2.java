package app.diagram.model3;

import java.awt.Rectangle;

/**
 * A diagram whose figures are looked up by qualified name and drawn at a zoom level.
 */
public interface Diagram2 {

  public String getName();
  public String getTypeName();
  public String getTitle();

  public void clear();
  public void reset();

  public Port[] getPorts();
  public Container2[] getContainers();

  /** Its figures that hold ports and children, as getContainers gives them. */
  public default Container2[] getElements() {
    return getContainers();
  }

  /**
   * May return several figures, since one qualified name can appear more than once.
   */
  public Figure[] findFigures(String qualifiedName);
  public Figure findFigure(String qualifiedName);
  public void addFigure(Figure figure);

  public int getWidth();
  public int getHeight();

  public int getZoom();

  public boolean isVisible();
  public void setVisible(boolean value);

  public Rectangle getBounds();
  public Rectangle getViewport();

  public Figure[] getFigures();
  public void setFigures(Figure[] figures);
  public void setZoom(int value);
  public void validate();
  public void repaint();
  public void dispose();

  public app.diagram.Diagram2 getConcept();

  /** Starts a batch of changes, painted once endUpdate ends it. */
  public void beginUpdate();
  public void refresh();
  public void endUpdate();

  /** Its diagram type name, as the layouts read it (getDiagramKind, getDiagramType). */
  public default String getDiagramKind() {
    return getTypeName();
  }

  public default String getDiagramType() {
    return getTypeName();
  }

  public default java.awt.Dimension getSize() {
    return new java.awt.Dimension(getWidth(), getHeight());
  }

  /** The rectangle its figures take, as the layouts read it. */
  public default Rectangle getExtent() {
    return getBounds();
  }

  public default Rectangle getDiagramBounds() {
    return getBounds();
  }

  /** The diagram model of the project's diagram this one draws (its layout key, its editor). */
  public default app.diagram.DiagramModel2 getModel() {
    return getConcept().getModel();
  }

  /** Readies the project's diagram for a layout (getConcept's prepareLayout). */
  public default void prepareLayout() {
    getConcept().prepareLayout();
  }

  public default Object getController() {
    return getConcept().getController();
  }

  /** Its connectors, as the layout tools name its ports (getConnectors, getEdges). */
  public default Port[] getConnectors() {
    return getPorts();
  }

  public default Port[] getEdges() {
    return getPorts();
  }

  /** Its containers, as the layout tools name them. */
  public default Container2[] getNodes() {
    return getContainers();
  }

  /** Its figures of the type name. */
  public default Figure[] getFiguresOfType(String typeName) {
    java.util.List<Figure> found = new java.util.ArrayList<Figure>();
    for (Figure figure : getFigures()) {
      if (typeName.equals(figure.getTypeName())) {
        found.add(figure);
      }
    }
    return found.toArray(new Figure[0]);
  }

  /** Gives it the containers that getContainers answers from now on (a subtree's, for a layout of the subtree). */
  public void setContainers(Container2[] containers);

  /** The container whose diagram element has the id, or null. */
  public default Container2 getElement(int id) {
    for (Container2 c : getContainers()) {
      if (c.getDiagramElement() != null && String.valueOf(id).equals(c.getDiagramElement().getId())) {
        return c;
      }
    }
    return null;
  }

  /** The figure (container or connector) whose diagram element has the id, or null. */
  public default Figure findElement(int id) {
    for (Figure f : getFigures()) {
      if (f.getDiagramElement() != null && String.valueOf(id).equals(f.getDiagramElement().getId())) {
        return f;
      }
    }
    return null;
  }

  /** The figure (container or connector) of the diagram element with the id, or null. */
  public default Figure getView(String id) {
    for (Figure f : getContainers()) {
      if (f.getDiagramElement() != null && id.equals(f.getDiagramElement().getId())) {
        return f;
      }
    }
    for (Figure f : getPorts()) {
      if (f.getDiagramElement() != null && id.equals(f.getDiagramElement().getId())) {
        return f;
      }
    }
    return null;
  }

  /** Shows the figures where a layout put them. */
  public default void refreshViews() {
    refresh();
  }

  /** A layout's changes are one batch: painted once it ends. */
  public default void beginLayout() {
    beginUpdate();
  }

  public default void endLayout() {
    endUpdate();
  }

  /** Its connectors and the rectangle the layouts may use, as the sequence layouts name them. */
  public default Port[] getConnections() {
    return getPorts();
  }

  public default Rectangle getLayoutArea() {
    return getBounds();
  }

  public default Figure[] getElementsOfType(String typeName) {
    return getFiguresOfType(typeName);
  }

  /** Brings its figures up to date before a layout reads them. */
  public default void prepare() {
    validate();
  }

  /** Shows the figures where a layout put them. */
  public default void updateGeometry() {
    refresh();
  }

  /** The project's diagram it draws, which its listeners hear changes of. */
  public default app.diagram.Diagram2 getOwner() {
    return getConcept();
  }
}
