/*
 * Holds the id and name key strings as shared interface constants.
 */
package app.report2;

public interface CommonTags {

    String idKey= "id";
    String nameKey= "name";
}   // CommonTags.
