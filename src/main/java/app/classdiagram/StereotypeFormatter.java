/*
 * Builds the stereotype prefix for labels by wrapping each stereotype's nickname in << >> and
 * separating the parts with spaces. Returns null when the element has no stereotypes.
 */
package app.classdiagram;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelElementCollection;

public class StereotypeFormatter {
    public static String buildStereotypeLabel(ModelElement3 element) {
        String label = null;
        ModelElementCollection modelPropertyAsMetaModelElementCollection = element
                .getModelPropertyAsMetaModelElementCollection("stereotypes", false);
        if (modelPropertyAsMetaModelElementCollection != null) {
            Iterator iterator = modelPropertyAsMetaModelElementCollection.metaModelElementIterator();
            if (iterator != null && iterator.hasNext()) {
                StringBuffer buffer = new StringBuffer();
                while (iterator.hasNext()) {
                    buffer.append("<<").append(((ModelElement3) iterator.next()).getNickname()).append(">>");
                    buffer.append(' ');
                }
                // Drops the trailing space, so stereotypes a and b give "<<a>> <<b>>".
                label = buffer.substring(0, buffer.length() - 1);
            }
        }
        return label;
    }
}
