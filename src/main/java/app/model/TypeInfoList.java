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

    default app.model2.TypeInfo[] toArray() {
        return getTypes();
    }
    /** All the type infos, in order. */
    default app.model2.TypeInfo[] getTypes() {
        app.model2.TypeInfo[] types = new app.model2.TypeInfo[metaModelElementCount()];
        for (int i = 0; i < types.length; i++) {
            types[i] = getTypeInfo(i);
        }
        return types;
    }
}
