/*
 * Maps a named element as a DualLabel, then sets the label's first line to the fixed text
 * Composited.
 */
package app.diagram.archimatebpmn;

import v.form.DualLabel;
import v.form.Widget;
import app.xml.XmlElement;

public class CompositedMapper extends NamedElementMapper {

    @Override
    protected void applyProperties(Widget source, XmlElement shape, Widget parent) {
        super.applyProperties(source, shape, parent);
        ((DualLabel) source).setFirst("Composited");
    }

}
