package model.elements;

import app.model.ModelElement3;

/**
 * The occurrence content of an XML element detail: its least and most occurrences, kept in the
 * "minOccurrence" and "maxOccurrence" properties.
 */
public interface XmlOccurrenceDetail extends ModelElement3 {

    default int getMinOccurs() {
        return getModelPropertyAsInt("minOccurrence");
    }

    default String getMaxOccurs() {
        return getModelPropertyAsString("maxOccurrence");
    }
}
