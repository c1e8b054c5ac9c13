package app.xmi.export;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelReference;
import app.reference.NamedReference;

public class ReferenceFinder
{
    public static ModelElement3 findReferencedElement(ModelElement3 elem,
                                                      String refName)
    {
        // Only named references are matched, and the first one whose name equals refName wins;
        // refName must not be null.
        Iterator it = elem.referencedByIterator();
        if (it != null) {
            while (it.hasNext()) {
                ModelReference ref = (ModelReference)it.next();
                if (ref instanceof NamedReference) {
                    NamedReference nref = (NamedReference)ref;
                    // checks whether the name of the reference
                    // is our searched name
                    if (refName.equals(nref.getName())) {
                        // gets to the origin model element
                        return nref.getReferencedElement();
                    }
                }
            }
        }
        // could not resolve : strange, but no exception ...
        return null;
    }
}
