/*
 * Builds the property-name list for a class element, and some entries depend on its stereotypes. A
 * class stereotyped "ORM Persistable" gains ORM detail and qualifier entries; one stereotyped
 * "Entity Bean" gains an EJB code-detail entry. The list is built fresh on each call rather than
 * cached.
 */
package app.model.namelist;

import java.util.ArrayList;
import java.util.List;

import app.model.helpers.TagBuilder;
import app.model.StereotypeProperty;

public class ClassPropertyNames extends PropertySet {

    @Override
    protected String[] buildPropertyNames() {
        boolean ormFlag = false;
        boolean ejbFlag = false;

        // The cast assumes that the "stereotypes" model property, when present, is a
        // StereotypeProperty; if it is null, both flags stay false.
        StereotypeProperty sp = (StereotypeProperty) getElement()
                .getModelPropertyByName("stereotypes");
        if (sp != null) {
            // The checks exclude each other: a class carrying both stereotypes is treated as ORM
            // only, because the else-if branch is skipped.
            if (sp.hasStereotype("ORM Persistable")) {
                ormFlag = true;
            } else if (sp.hasStereotype("Entity Bean")) {
                ejbFlag = true;
            }
        }

        TagBuilder tb = TagBuilder.getInstance();
        List names = new ArrayList();
        names.add(tb.buildPropertyTag("visibility"));
        names.add(tb.buildPropertyTag("abstract"));
        names.add(tb.buildPropertyTag("leaf"));
        names.add(tb.buildPropertyTag("root"));
        names.add(tb.buildPropertyTag("active"));
        names.add(tb.buildPropertyTag("businessModel"));

        // Attributes and operations are added as connection-end entries, keyed by element kind and
        // given display labels.
        names.add(tb.buildConnectionEnd(ElementKinds.attributeKind,
                "Attributes"));
        names.add(tb.buildConnectionEnd(ElementKinds.operationKind,
                "Operations"));
        names.add(tb.buildPropertyTag("templateParameters"));

        if (ormFlag) {
            names.add(tb.buildProperty("ormDetail", "ORM detail"));
            names.add(tb.buildPropertyTag("ormQualifiers"));
        }

        if (ejbFlag) {
            names.add(tb.buildPropertyTag("ejbCodeDetail"));
        }

        names.add(tb.buildPropertyTag("stereotypes"));
        names.add(tb.buildPropertyTag("taggedValues"));

        String[] propNames = new String[names.size()];
        names.toArray(propNames);
        return propNames;
    }
}
