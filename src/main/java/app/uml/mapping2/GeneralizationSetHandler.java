/*
 * Imports a generalization set. createCore builds the "GeneralizationSet" element with its name,
 * visibility and two boolean flags. resolveReferences then attaches the powertype and the member
 * generalizations by looking their ids up in the context. References that do not resolve are
 * skipped without error.
 */
package app.uml.mapping2;

import app.mapping2.AbstractElementMapper;
import app.diagram12.DiagramContext;
import app.model.Generalization;
import app.model.GeneralizationSet;
import app.model.ModelElement3;
import app.model.ModelProperty;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

public class GeneralizationSetHandler extends AbstractElementMapper {
    @Override
    protected void prepare(XmlElement handle, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty prop, DiagramContext context) {
        ModelElement3 elem = createForHandle(handle, "GeneralizationSet", XmiPropertyIo.readAnchorName(handle, context), context, parent, prop, this);
        XmiPropertyIo.importName(handle, elem, context);
        XmiPropertyIo.importVisibility(handle, elem, context);
        GeneralizationSet set = (GeneralizationSet) elem;
        // Both isCovering and isDisjoint default to false when the handle does not state them.
        set.setCovering(app.xmi.util.XmiUtil.readBoolean(handle, "isCovering", Boolean.valueOf(false)));
        boolean v = app.xmi.util.XmiUtil.readBoolean(handle, "isDisjoint", Boolean.valueOf(false));
        set.setDisjoint(v);
        return elem;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        GeneralizationSet set = (GeneralizationSet) getElement();
        XmlElement handle = getHandle();
        String id = app.xmi.util.XmiUtil.readString(handle, "powertype", null, context);
        if (id != null) {
            ModelElement3 ref = context.findModel(id);
            if (ref != null) {
                set.setPowertype(ref);
            }
        }
        // The generalization property holds a list of ids. Each id that resolves to a
        // Generalization is added, and unknown ids or other element kinds are ignored: given ids
        // g1, g2 and x, where x is a class, only g1 and g2 are added.
        String[] ids = app.xmi.util2.XmiValues.getTokenValues(handle, "generalization");
        if (ids != null && ids.length > 0) {
            for (String n : ids) {
                ModelElement3 ref = context.findModel(n);
                if (ref instanceof Generalization) {
                    set.getGeneralizations().add((Generalization) ref);
                }
            }
        }
    }
}
