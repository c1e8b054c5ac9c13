package app.export.handler;

/**
 * A collection property whose elements an info builder exports as children of the element: the
 * property's name, the model type of the elements taken and whether they are taken whatever the
 * export options allow.
 */
public class CollectionProperty {

    final String propertyName;
    final String childType;
    final boolean flag;

    public CollectionProperty(String propertyName, String childType, boolean flag) {
        this.propertyName = propertyName;
        this.childType = childType;
        this.flag = flag;
    }
}
