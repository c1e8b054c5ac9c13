package app.model;

/**
 * Copies model elements: map and copyProperties give the target the name and the plain property
 * values (texts, flags, numbers) of the source; create makes a new element of the source's type in
 * a repository and copies into it. References and owned elements are not copied.
 */
public class ElementMapperRegistry {

    private static final ElementMapperRegistry INSTANCE = new ElementMapperRegistry();

    public static ElementMapperRegistry getInstance() {
        return INSTANCE;
    }

    public void map(ModelElement3 source, ModelElement3 target, ConversionContext context) {
        copyProperties(source, target, context);
    }

    public void copyProperties(ModelElement3 source, ModelElement3 target, ConversionContext context) {
        if (source == null || target == null) {
            return;
        }
        target.setName(source.getName());
        ModelProperty[] properties = source.toModelPropertyArray();
        for (int i = 0; properties != null && i < properties.length; i++) {
            Object value = properties[i].getValue();
            if (value instanceof String || value instanceof Boolean || value instanceof Number) {
                ModelProperty property = target.getModelPropertyByName(properties[i].getName());
                if (property != null) {
                    property.setValue(value);
                }
            }
        }
    }

    /** A copy of the source, new in the repository; held there as a root element when addToRepository is set. */
    public ModelElement3 create(ModelElement3 source, ModelRepository2 repository, ConversionContext context, boolean addToRepository) {
        ModelElement3 copy = repository.createElement(source.getModelType(), addToRepository);
        copyProperties(source, copy, context);
        return copy;
    }
}
