/*
 * Shared extra step for the typed mappers. After the parent mapping, it copies the widget text
 * into the model element's name, adds the widget hint to the stereotypes property, and copies the
 * pen settings into the node's font style. Subclasses supply the type name and call this through
 * super before making their own changes.
 */
package app.diagram.archimatebpmn;

import java.awt.Color;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.StereotypeProperty;
import app.shape.PaintSpec;
import v.form.Pen;
import v.form.Widget;
import app.style.FontStyle;
import app.diagram6.ConnectionPlan;

abstract public class BaseMapper extends BaseShapeMapper {

    @Override
    protected void applyExtras(Widget source, ModelRepository2 repository, Diagram2 diagram,
                               DiagramElement element, ModelElement3 modelElement, ConnectionPlan plan) {
        super.applyExtras(source, repository, diagram, element, modelElement, plan);

        Widget shape = source;
        // When the text is an AlvoTor type name it is not used as the element name.
        boolean bpmnType = super.isAlvoTorType(shape.getText(), element.getElementType());
        // Text that is an AlvoTor type name for this element type is kept out of the name, so the
        // name stays as the parent set it.
        if (!bpmnType) {
            modelElement.setName(shape.getText());
        }

        String stereotype = shape.getHint();
        if (stereotype != null) {
            StereotypeProperty property = (StereotypeProperty) modelElement.getModelPropertyByName("stereotypes");
            // Elements without a stereotypes property skip the hint.
            if (property != null) {
                property.addStereotype(stereotype, repository);
            }
        }

        Pen pen = shape.getPen();
        // Font settings reach only DiagramNode elements: the pen's paint gives the family, its
        // width the size, and its dashed and filled flags give bold and italic.
        if (pen != null && element instanceof DiagramNode) {
            FontStyle fontStyle = ((DiagramNode) element).getFontStyle();

            PaintSpec font = pen.getPaint();
            if (font != null) {
                fontStyle.setFontFamily(font.getValue());
            }

            int size = pen.getWidth();
            // A width of zero or less leaves the current font size unchanged.
            if (size > 0) {
                fontStyle.setFontSize(size);
            }

            Color color = pen.getColor();
            if (color != null) {
                fontStyle.setFontColor(color);
            }

            // Bold and italic are always overwritten, so a pen with neither flag clears both.
            fontStyle.setBold(pen.isDashed());
            fontStyle.setItalic(pen.isFilled());
        }
    }

}
