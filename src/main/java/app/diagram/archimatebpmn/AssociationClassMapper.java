/*
 * Builds a curve widget for an association-class shape. After the base properties are applied, it
 * moves the curve's name and end labels into a new DualLabel and adds that label back to the
 * curve. The Shape and Association feature keys are resolved at the curve's own position into its
 * key and a tag; every other key goes to the parent handler.
 */
package app.diagram.archimatebpmn;

import v.form.CurveWidget;
import v.form.DualLabel;
import v.form.Names;
import v.form.Widget;
import app.diagram6.ShapeList;
import app.xml.XmlElement;

public class AssociationClassMapper extends BaseShapeHandler {

    @Override
    protected Widget createModelElement(Names source) {
        return new CurveWidget(source);
    }

    @Override
    protected boolean isNameEnabled() {
        return false;
    }

    @Override
    protected String[] getNameKeys() {
        return new String[]{
                "Association", "Shape", "Class",
                "end1_name", "end1_mp", "end2_name", "end2_mp"
        };
    }

    @Override
    protected void applyProperties(Widget source, XmlElement shape, Widget parent) {
        super.applyProperties(source, shape, parent);

        CurveWidget curve = (CurveWidget) source;

        DualLabel label = new DualLabel(new Names("Association"));
        // The label takes the curve's points so its text follows the line geometry.
        label.setPoints(curve.getCurvePoints());

        ShapeList children = curve.copyChildren();

        // Association labels move from the curve to the label
        if (children != null) {
            String[] names = NamedElementMapper.keyNames;
            // Walks the shared key names from last to first (end2_mp down to Name); each child
            // found moves from the curve to the label, and keys with no matching child are
            // skipped.
            for (int i = names.length - 1; i >= 0; i--) {
                Widget child = children.findByName(names[i]);
                if (child != null) {
                    label.addChild(child);
                    curve.removeChild(child);
                }
            }
        }

        // The label is attached even when no children were moved.
        curve.addChild(label);
    }

    @Override
    protected void mapFeature(String key, XmlElement end, Widget parent) {
        CurveWidget curve = (CurveWidget) parent;

        if ("Shape".equals(key)) {
            // Nothing is resolved while the handler reports the shape as not visible.
            if (super.isVisible()) {
                curve.setKey(GeneralizationHandler.resolveName(end, parent.getX(), parent.getY()));
            }
        } else if ("Association".equals(key)) {
            if (super.isVisible()) {
                curve.addTag(GeneralizationHandler.resolveName(end, parent.getX(), parent.getY()));
            }
        } else {
            super.mapFeature(key, end, parent);
        }
    }

}
