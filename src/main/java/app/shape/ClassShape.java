package app.shape;

/**
 * The shape of a class, with what its compartments show: the attributes and operations (1 all,
 * 2 public only, 0 none), the visibility (1 as symbols, 0 none, 2 as names), whether it is drawn as
 * an interface, and the details of its members. Each is the shape's property of that name.
 */
public interface ClassShape extends BoxShape {

    default void setInterface(boolean isInterface) {
        setBooleanProperty("interface", isInterface);
    }

    default void setAttributeDisplay(int display) {
        setIntProperty("attributeDisplay", display);
    }

    default void setOperationDisplay(int display) {
        setIntProperty("operationDisplay", display);
    }

    default void setVisibilityDisplay(int display) {
        setIntProperty("visibilityDisplay", display);
    }

    default void setAttributeDetailShown(boolean shown) {
        setBooleanProperty("attributeDetailShown", shown);
    }

    default void setOperationDetailShown(boolean shown) {
        setBooleanProperty("operationDetailShown", shown);
    }

    default void setTypeDisplay(boolean shown) {
        setBooleanProperty("typeDisplay", shown);
    }

    default void setInitialValueDisplay(boolean shown) {
        setBooleanProperty("initialValueDisplay", shown);
    }

    default void setParameterDisplay(boolean shown) {
        setBooleanProperty("parameterDisplay", shown);
    }
}
