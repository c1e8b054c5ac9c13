package app.importer3;

/**
 * A custom property that an XPDL file's tool settings define for one element type: its type
 * ("Text", "LongText", "Number", ...), name, description and default value.
 */
class CustomPropertyDefinition {

    final String type;
    final String name;
    final String description;
    final String defaultValue;

    CustomPropertyDefinition(String type, String name, String description, String defaultValue) {
        this.type = type;
        this.name = name;
        this.description = description;
        this.defaultValue = defaultValue;
    }
}
