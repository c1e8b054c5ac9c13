/*
 * Collects what a diagram page needs for one shape: its display name, html keys built from the
 * element id, the formatted description, and a view of the shape's bounds at the given scale. All
 * values are fixed at construction.
 */
package app.docs;

import java.awt.Dimension;
import java.awt.Rectangle;

import app.layout.ElementPair;
import app.welbeno.ElementText;
import app.model.ModelElement4;
import app.model.ModelNode;
import app.report.export.ReportContext;

public class ShapeFrame {
  public final ElementPair shape;
  public final String shapeName;
  public final String description;
  public final String shapeId;
  public final String selectKey;
  public final String diagramKey;
  public final String descriptionKey;
  public final String elementsKey;
  public final DiagramView view;
  public final String label;
  public final String tooltip;
  public final Dimension size;

  public ShapeFrame(ElementPair shape,
                    ReportContext context,
                    String label, String tooltip,
                    double scale, Rectangle bounds, Dimension size)
  {
    this.shape = shape;
    ModelNode element = shape.getElement();
    // The shape's element must be a ModelElement4, or this cast fails.
    this.shapeName = ElementText.getElementDisplayName((ModelElement4)element);
    this.shapeId = element.getId();
    // With id 'S5' the keys are 'selectShapeS5', 'diagramS5' and 'elementsS5'; the view below is
    // named by diagramKey.
    this.selectKey = "selectShape" + shapeId;
    this.diagramKey = "diagram" + shapeId;
    // retrieve element description
    String text = ElementText.formatDocumentation(context, element, false);
    // The plain text decides whether an html description is built. An empty or null text gives a
    // null description and the key 'none'.
    if (text != null && text.length() > 0) {
      this.description = ElementText.formatDocumentationHtml(context, element, false);
      this.descriptionKey = "description" + shapeId;
    }
    else {
      this.description = null;
      this.descriptionKey = "none";
    }
    this.elementsKey = "elements" + shapeId;
    this.label = label;
    this.tooltip = tooltip;
    this.view = new DiagramView(diagramKey, bounds, scale);
    this.size = size;
  }
}
