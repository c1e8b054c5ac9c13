/*
 * Offers the element names of one repository as keys for text links. getKeys builds the
 * name-to-element map from LinkParser once and reuses it, and createEntry reads that map, so
 * getKeys must be called first.
 */
package app.report.export;

import java.util.Map;

import app.model.ModelElement4;
import app.model.ModelRepository2;
import app.diagram.ElementSource;
import app.links.LinkMatch;
import app.links.LinkMatchElement;
import app.diagram.LinkParser;

public class ModelElementSource implements ElementSource{
    public ModelRepository2 element;
    private Map cache = null;
    public ModelElementSource(ModelRepository2 element){
        this.element = element;

    }

    public String[] getKeys() {
        if (cache == null) {
            cache = LinkParser.getElementNameMap(element, true, true);
        }

        String[] keys = new String[cache.size()];
        cache.keySet().toArray(keys);
        return keys;
    }

    public LinkMatch createEntry(int start, int end, String value){
        // A value that is not a key of the map yields an entry whose element is null.
        return new LinkMatchElement(value, start, end, (ModelElement4)cache.get(value));
    }

    //model elements have no label
    public String resolveLabel(String key) {
        return null;
    }
}
