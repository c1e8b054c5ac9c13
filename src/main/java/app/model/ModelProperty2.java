package app.model;

/**
 * A model property as an element hands it out by name: its value as text, or as the meta model
 * element it refers to.
 */
public class ModelProperty2 extends ModelProperty implements MetaModelElementProperty {
    private final String[] allowModelTypes;

    public ModelProperty2(ModelPropertyOwner owner, String name) {
        this(owner, name, null);
    }

    public ModelProperty2(ModelPropertyOwner owner, String name, String[] allowModelTypes) {
        super(owner, name);
        this.allowModelTypes = allowModelTypes;
    }

    /** The element that the property refers to; null when its value is not an element. */
    public ModelElement3 getMetaModelElementValue() {
        return isMetaModelElement() ? (ModelElement3) getValue() : null;
    }

    /** The model types that an element value may have; null where the property names none: any type. */
    public String[] getAllowModelTypes() {
        return allowModelTypes;
    }

    /** Whether an element of the model type may be the property's value: any where it names no types. */
    public boolean isAllowedModelType(String modelType) {
        String[] types = getAllowModelTypes();
        return types == null || java.util.Arrays.asList(types).contains(modelType);
    }

    /** Whether every model type is allowed but those getAllowModelTypes names; no, as it names none. */
    public boolean isAllowAllModelTypes() {
        return false;
    }

    /**
     * The elements of the repository that may be the property's value: those of its allowed model
     * types, every element where it names none. The flag (whether elements not loaded yet count) has
     * no effect here, as the repository holds every element loaded.
     */
    public ModelElement3[] getAllowedMetaModelProxiesInModelRepository(ModelRepository2 repository, boolean unloaded) {
        String[] types = getAllowModelTypes();
        if (types == null) {
            return repository.getModelElements();
        }
        java.util.List<ModelElement3> elements = new java.util.ArrayList<ModelElement3>();
        for (java.util.Iterator it = repository.elementsOfType(types); it.hasNext();) {
            elements.add((ModelElement3) it.next());
        }
        return elements.toArray(new ModelElement3[0]);
    }

    public boolean isMetaModelElement() {
        return getValue() instanceof ModelElement3;
    }

    public String getTextValue() {
        return getValueAsString();
    }

    public boolean isText() {
        return getValue() instanceof String;
    }
}
