package app2.model;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.Stereotype2;
import app.model.StereotypeSet;

/**
 * The stereotype of a name and base type (the model type it extends) as the XMI importers read
 * one: the repository's "Stereotype" element of that name and base type, made when there is none,
 * and applied to the stereotype set when one is given.
 */
public final class StereotypeSupport {

    private StereotypeSupport() {
    }

    public static Stereotype2 ensureHasStereotype(String name, ModelRepository2 repository, StereotypeSet stereotypes,
            String baseType) {
        Stereotype2 stereotype = null;
        ModelElement3[] found = repository.findElementsOfType("Stereotype");
        for (int i = 0; stereotype == null && found != null && i < found.length; i++) {
            Stereotype2 each = (Stereotype2) found[i];
            if (name.equals(each.getName()) && (baseType == null || baseType.equals(each.getBaseType()))) {
                stereotype = each;
            }
        }
        if (stereotype == null) {
            stereotype = (Stereotype2) repository.createElement("Stereotype", name);
            stereotype.setBaseType(baseType);
        }
        if (stereotypes != null && !stereotypes.hasStereotype(name)) {
            stereotypes.addMetaModelElement(stereotype);
        }
        return stereotype;
    }
}
