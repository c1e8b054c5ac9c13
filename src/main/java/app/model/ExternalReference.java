package app.model;

/**
 * A reference of a model element to something outside it, as the model hands it out: a location
 * (a file or folder path, a URL, or the id of a diagram or element), the kind of that location and
 * a description, kept in the element's "url", "type" and "description" properties. Kinds 0 and 3
 * are file paths, 1 and 6 URLs, 2 a diagram or element of the project.
 */
public interface ExternalReference extends ModelElement3 {

    int TYPE_FILE = 0;

    int TYPE_URL = 1;

    int TYPE_DIAGRAM = 2;

    int TYPE_FOLDER = 3;

    default String getUrl() {
        return getModelPropertyAsString("url");
    }

    default void setUrl(String url) {
        setModelPropertyAsString("url", url);
    }

    default int getType() {
        return getModelPropertyAsInt("type");
    }

    default void setType(int type) {
        setModelPropertyAsInt("type", type);
    }

    default String getDescription() {
        return getModelPropertyAsString("description");
    }

    default void setDescription(String description) {
        setModelPropertyAsString("description", description);
    }

    /** The location, as getUrl holds it. */
    default String getPath() {
        return getUrl();
    }

    default void setLocation(String location) {
        setUrl(location);
    }

    /** The kind of the location, as getType holds it. */
    default int getKind() {
        return getType();
    }

    default int getTargetType() {
        return getType();
    }

    default void setLocationType(int type) {
        setType(type);
    }

    /** The id of the referenced diagram or element when the kind is TYPE_DIAGRAM. */
    default String getTargetId() {
        return getUrl();
    }
}
