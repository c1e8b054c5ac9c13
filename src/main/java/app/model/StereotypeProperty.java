package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The "stereotypes" property of an element: the stereotypes applied to it, held as its values.
 * A stereotype is the repository's "Stereotype" element of that name, found or created when it is
 * added with a repository, else its name.
 */
public class StereotypeProperty extends ModelProperty {

    public StereotypeProperty(ModelPropertyOwner owner, String name) {
        super(owner, name);
    }

    /** The stereotypes applied, also when the element's getStereotypes set is held as the value. */
    @Override
    public Object[] getValues() {
        Object value = getValue();
        return value instanceof StereotypeSet ? ((StereotypeSet) value).toMetaModelElementArray() : super.getValues();
    }

    public boolean hasStereotype(String stereotype) {
        return indexOf(stereotype) >= 0;
    }

    public boolean contains(String stereotype) {
        return hasStereotype(stereotype);
    }

    public boolean containsStereotype(String stereotype) {
        return hasStereotype(stereotype);
    }

    /** Applies the stereotype of that name, finding or creating its element in the repository. */
    public void addStereotype(String stereotype, ModelRepository2 repository) {
        if (hasStereotype(stereotype)) {
            return;
        }
        Object item = repository != null ? findOrCreateStereotype(stereotype, repository) : stereotype;
        List<Object> values = new ArrayList<>(List.of(getValues()));
        values.add(item);
        setValue(values.toArray());
    }

    /** Applies each stereotype of the comma separated list, as addStereotype does. */
    public void addStereotypes(String stereotypes, ModelRepository2 repository) {
        for (String stereotype : stereotypes.split(",")) {
            if (stereotype.trim().length() > 0) {
                addStereotype(stereotype.trim(), repository);
            }
        }
    }

    /** The repository's "Stereotype" element of that name, created when there is none. */
    public ModelElement3 findOrCreateStereotype(String stereotype, ModelRepository2 repository) {
        ModelElement3 element = repository.findElement("Stereotype", stereotype);
        return element != null ? element : repository.createElement("Stereotype", stereotype);
    }

    /** The stereotype elements applied (a stereotype held by its name only is left out). */
    public ModelElement3[] toMetaModelElementArray() {
        List<ModelElement3> elements = new ArrayList<>();
        for (Object value : getValues()) {
            if (value instanceof ModelElement3) {
                elements.add((ModelElement3) value);
            }
        }
        return elements.toArray(new ModelElement3[0]);
    }

    /** The stereotype elements applied, as a collection to look them up by name or id. */
    public ModelElementCollection getStereotypeList() {
        ModelElementList list = new ModelElementList();
        for (ModelElement3 stereotype : toMetaModelElementArray()) {
            list.add(stereotype);
        }
        return list;
    }

    public void ensureHasStereotype(String stereotype, ModelRepository2 repository) {
        addStereotype(stereotype, repository);
    }

    public void addByName(String stereotype, ModelRepository2 repository) {
        addStereotype(stereotype, repository);
    }

    /** Applies the stereotype element itself, unless one of its name is applied already. */
    public void addStereotype(ModelElement3 stereotype) {
        if (hasStereotype(stereotype.getName())) {
            return;
        }
        List<Object> values = new ArrayList<>(List.of(getValues()));
        values.add(stereotype);
        setValue(values.toArray());
    }

    public void add(String stereotype, ModelRepository2 repository) {
        addStereotype(stereotype, repository);
    }

    public void apply(String stereotype, ModelRepository2 repository) {
        addStereotype(stereotype, repository);
    }

    public void addStereotype(String stereotype) {
        addStereotype(stereotype, null);
    }

    public void applyStereotype(String stereotype, ModelRepository2 repository) {
        addStereotype(stereotype, repository);
    }

    public void removeStereotype(String stereotype) {
        int index = indexOf(stereotype);
        if (index >= 0) {
            List<Object> values = new ArrayList<>(List.of(getValues()));
            values.remove(index);
            setValue(values.toArray());
        }
    }

    public void remove(String stereotype) {
        removeStereotype(stereotype);
    }

    private int indexOf(String stereotype) {
        Object[] values = getValues();
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            String name = value instanceof ModelElement3 ? ((ModelElement3) value).getName() : String.valueOf(value);
            if (name.equals(stereotype)) {
                return i;
            }
        }
        return -1;
    }

    /** The stereotype elements applied, as a collection (a stereotype held by its name only is left out). */
    public ModelElementCollection getElements() {
        ModelElementList elements = new ModelElementList();
        for (ModelElement3 element : toMetaModelElementArray()) {
            elements.addMetaModelElement(element);
        }
        return elements;
    }
}
