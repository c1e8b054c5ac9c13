package generated;

import app.diagram.Diagram2;

/**
 * The package option most diagrams keep among their properties: whether the default package is
 * shown.
 */
public interface PackageOptions extends Diagram2 {

    default boolean isShowDefaultPackage() {
        return Boolean.parseBoolean(getStringProperty("showDefaultPackage"));
    }

    default void setShowDefaultPackage(boolean value) {
        setStringProperty("showDefaultPackage", Boolean.toString(value));
    }
}
