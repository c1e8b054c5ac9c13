package app.lookup;

import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelReference;
import app.welbeno.ElementText;

/** The titles the report gives what refers to a diagram. */
public class ReferenceTitles {

    private ReferenceTitles() {
    }

    /** A referring diagram's name. */
    public static String getReferenceTitle(ModelReference reference) {
        return reference.getDiagram() == null ? reference.getName() : reference.getDiagram().getName();
    }

    /** A referring element's name, or "Unnamed" and its type. */
    public static String getElementTitle(ModelElement3 element) {
        return ElementText.getNameOrUnnamed(element);
    }
}
