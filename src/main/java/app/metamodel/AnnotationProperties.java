package app.metamodel;

import java.util.ArrayList;
import java.util.List;

import app.model.AnnotationProperty;

/**
 * The properties of a Java annotation (app.model.Annotation2), in the order they were added,
 * found by name.
 */
public class AnnotationProperties {

    private final List<AnnotationProperty> items = new ArrayList<>();

    public void add(AnnotationProperty property) {
        items.add(property);
    }

    public void addProperty(AnnotationProperty property) {
        add(property);
    }

    /** The first property of the given name, or null. */
    public AnnotationProperty find(String name) {
        for (AnnotationProperty property : items) {
            if (name != null && name.equals(property.getName())) {
                return property;
            }
        }
        return null;
    }

    public AnnotationProperty findByName(String name) {
        return find(name);
    }

    public AnnotationProperty findProperty(String name) {
        return find(name);
    }

    public AnnotationProperty get(String name) {
        return find(name);
    }

    public AnnotationProperty[] getItems() {
        return items.toArray(new AnnotationProperty[0]);
    }

    public AnnotationProperty[] getProperties() {
        return getItems();
    }
}
