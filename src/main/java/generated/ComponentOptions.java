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

    /** How the components show: 0 keyword, 1 icon, 2 keyword and icon, 3 neither. */
    default int getComponentOption() {
        return getIntProperty("componentOption");
    }

    default void setComponentOption(int option) {
        setStringProperty("componentOption", Integer.toString(option));
    }
}
