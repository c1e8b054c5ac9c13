/*
 * Maps text box shapes with no type name and the TextBox style, and copies the widget text, or the
 * alias when there is no text, into the NoteShape element.
 */
package app.diagram.archimatebpmn;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.shape.NoteShape;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import v.form.Widget;
import app.diagram6.ConnectionPlan;

public class TextBoxMapper extends BaseShapeMapper {

    @Override
    protected String getTypeName() {
        return null;
    }

    @Override
    protected String getStyleName() {
        return "TextBox";
    }

    @Override
    protected void applyExtras(Widget source, ModelRepository2 repository, Diagram2 diagram,
                               DiagramElement element, ModelElement3 modelElement, ConnectionPlan plan) {
        super.applyExtras(source, repository, diagram, element, modelElement, plan);

        String text = source.getText();
        if (text == null) {
            text = source.getAlias();
        }

        // With neither text nor alias the note text is left untouched; the element must be a
        // NoteShape for the cast.
        if (text != null) {
            ((NoteShape) element).setText(text);
        }
    }

}
