package app.shape;

import app.view.DiagramNode;

/** The shape of a use case. Whether it shows its extension points is its property of that name. */
public interface UseCaseElement extends DiagramNode {

    /** Makes the shape show the use case. */
    default void setUseCase(app.model.UseCase3 useCase) {
        setModelElement(useCase);
    }

    default boolean isExtensionPointVisible() {
        return Boolean.parseBoolean(getStringProperty("extensionPointVisible"));
    }

    default void setExtensionPointVisible(boolean visible) {
        setProperty("extensionPointVisible", Boolean.valueOf(visible));
    }
}
