package app.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The annotations of a code detail, in the order they were added, found by name.
 */
public class AnnotationList extends ItemList {

    /** The annotations held, leaving out any other item. */
    public Annotation2[] getAnnotations() {
        List<Annotation2> annotations = new ArrayList<>();
        for (Iterator it = iterator(); it.hasNext();) {
            Object item = it.next();
            if (item instanceof Annotation2) {
                annotations.add((Annotation2) item);
            }
        }
        return annotations.toArray(new Annotation2[0]);
    }

    /** The first annotation of the given name, or null. */
    public Annotation2 find(String name) {
        for (Annotation2 annotation : getAnnotations()) {
            if (name != null && name.equals(annotation.getCaption())) {
                return annotation;
            }
        }
        return null;
    }

    public Annotation2 findByName(String name) {
        return find(name);
    }

    public Annotation2 findAnnotation(String name) {
        return find(name);
    }

    public Annotation2 get(String name) {
        return find(name);
    }

    public void addAnnotation(Annotation2 annotation) {
        add(annotation);
    }

    /**
     * True when the list holds no annotation; isEmpty, as for every item container, is true when
     * it holds one.
     */
    public boolean isMetaModelElementEmpty() {
        return metaModelElementCount() == 0;
    }

    /** The number of annotations the list holds. */
    public int metaModelElementCount() {
        return getAnnotations().length;
    }
}
