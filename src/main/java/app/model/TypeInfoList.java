package app.model;

/**
 * The type infos of a template parameter, in order.
 */
public interface TypeInfoList extends ModelElementCollection {

    default ModelElement3 getMetaModelElement(int index) {
        return getMetaModelElementAt(index);
    }

    default app.model2.TypeInfo getTypeInfo(int index) {
        return (app.model2.TypeInfo) getMetaModelElementAt(index);
    }
}
