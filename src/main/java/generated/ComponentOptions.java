package generated;

/**
 * The component option of the diagrams that show components, with the package option.
 */
public interface ComponentOptions extends PackageOptions {

    default boolean isShowComponentOption() {
        return Boolean.parseBoolean(getStringProperty("showComponentOption"));
    }

    default void setShowComponentOption(boolean value) {
        setStringProperty("showComponentOption", Boolean.toString(value));
    }
}
