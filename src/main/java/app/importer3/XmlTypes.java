/*
 * Holds the name of the "type" attribute that CustomPropertyManager reads on Element and
 * CustomProperty entries.
 */
package app.importer3;

public class XmlTypes {

    public static final String TYPE = "type";
}
