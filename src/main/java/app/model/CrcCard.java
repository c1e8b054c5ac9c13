package app.model;

/**
 * A CRC card: the names of its super and sub classes, as text, and its description.
 */
public interface CrcCard extends ModelElement3 {

    String getSuperClasses();

    void setSuperClasses(String superClasses);

    String getSubClasses();

    void setSubClasses(String subClasses);

    String getDescription();

    void setDescription(String description);
}
