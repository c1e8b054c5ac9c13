package app.duplication;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelParent;
import app.model.ModelProperty;
import app.model.ModelRepository2;

/**
 * Duplicates model elements into another repository (the current project's). A duplicate is a new
 * element of the same model type, name and property values, with duplicates of the children; it
 * records the original's id in its "duplicateOf" property, by which the duplicates of an element
 * are found again. The table that duplicate fills maps each original to its duplicate, so that
 * applyReferences can point the duplicates' references between duplicated elements at the copies.
 */
public class ModelCopier {

    /** The property of a duplicate that holds the id of the element it was duplicated from. */
    public static final String DUPLICATE_OF = "duplicateOf";

    /** The elements none of whose ancestors is among the elements. */
    public static ModelElement3[] collectRoots(ModelElement3[] elements) {
        List<ModelElement3> roots = new ArrayList<ModelElement3>();
        for (ModelElement3 element : elements) {
            if (!hasAncestorIn(element, elements)) {
                roots.add(element);
            }
        }
        return roots.toArray(new ModelElement3[roots.size()]);
    }

    private static boolean hasAncestorIn(ModelElement3 element, ModelElement3[] elements) {
        for (ModelParent parent = element.getParent(); parent instanceof ModelElement3;
                parent = ((ModelElement3) parent).getParent()) {
            for (ModelElement3 other : elements) {
                if (other == parent) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The elements of the repository that were duplicated from the element. */
    public static ModelElement3[] findDuplicates(ModelElement3 element, ModelRepository2 repository) {
        List<ModelElement3> duplicates = new ArrayList<ModelElement3>();
        for (Iterator it = repository.elementIterator(element.getModelType()); it.hasNext();) {
            ModelElement3 candidate = (ModelElement3) it.next();
            if (candidate != element && element.getId().equals(candidate.getModelPropertyAsString(DUPLICATE_OF))) {
                duplicates.add(candidate);
            }
        }
        return duplicates.toArray(new ModelElement3[duplicates.size()]);
    }

    /**
     * Duplicates the element and its children into the repository, as a root element; each
     * original and its duplicate go into the table. Null when the repository cannot create an
     * element of the element's type.
     */
    public static ModelElement3 duplicate(ModelElement3 element, ModelRepository2 repository, Hashtable table) {
        return duplicate(element, repository, null, table, true);
    }

    /**
     * The tree's Duplicate: each selected element that has no selected ancestor is duplicated in
     * its own repository, under its own parent, with its children where the options are
     * recursive; references between the duplicated elements then point at the copies.
     */
    public static void copy(javax.swing.JTree tree, ModelElement3[] elements, app.transfer.CopyOptions options) {
        Hashtable table = new Hashtable();
        for (ModelElement3 element : collectRoots(elements)) {
            ModelParent parent = element.getParent();
            duplicate(element, element.getModelRepository(), parent instanceof ModelElement3 ? (ModelElement3) parent : null,
                    table, options.isRecursive());
        }
        applyReferences(table);
    }

    private static ModelElement3 duplicate(ModelElement3 element, ModelRepository2 repository, ModelElement3 parent, Map table) {
        return duplicate(element, repository, parent, table, true);
    }

    private static ModelElement3 duplicate(ModelElement3 element, ModelRepository2 repository, ModelElement3 parent, Map table,
            boolean recursive) {
        ModelElement3 copy = repository.createElement(element.getModelType(), null, null, parent == null);
        if (copy == null) {
            return null;
        }
        for (ModelProperty property : element.toModelPropertyArray()) {
            Object value = property.getValue();
            if (value instanceof ModelElementCollection) {
                ModelElementList list = new ModelElementList();
                for (ModelElement3 item : ((ModelElementCollection) value).toMetaModelElementArray()) {
                    list.addMetaModelElement(item);
                }
                value = list;
            }
            copy.getModelPropertyByName(property.getName()).setValue(value);
        }
        copy.setName(element.getName());
        copy.setModelPropertyAsString(DUPLICATE_OF, element.getId());
        table.put(element, copy);
        if (parent != null) {
            parent.addChild(copy);
        }
        for (ModelElement3 child : recursive ? element.toChildrenArray() : new ModelElement3[0]) {
            if (duplicate(child, repository, copy, table) == null) {
                return null;
            }
        }
        return copy;
    }

    /**
     * Points each duplicate's references to a duplicated original (a property or a list item) at
     * that original's duplicate.
     */
    public static void applyReferences(Hashtable table) {
        for (Object o : table.values()) {
            ModelElement3 copy = (ModelElement3) o;
            for (ModelProperty property : copy.toModelPropertyArray()) {
                Object value = property.getValue();
                if (value instanceof ModelElement3 && table.containsKey(value)) {
                    property.setValue(table.get(value));
                } else if (value instanceof ModelElementCollection) {
                    ModelElementList list = new ModelElementList();
                    boolean changed = false;
                    for (ModelElement3 item : ((ModelElementCollection) value).toMetaModelElementArray()) {
                        ModelElement3 target = (ModelElement3) table.get(item);
                        changed |= target != null;
                        list.addMetaModelElement(target != null ? target : item);
                    }
                    if (changed) {
                        property.setValue(list);
                    }
                }
            }
        }
    }

    public static void commitDuplicates(Hashtable table) {
        applyReferences(table);
    }

    /**
     * Converts a mirror of an element of a referenced project into a duplicate of it: the element
     * takes the source's property values and name as its own and records the source as the element
     * it was duplicated from. An element that mirrors nothing stays as it is.
     */
    public static void exportElement(ModelElement3 element) {
        ModelElement3 source = element.getMirrorSource();
        if (source == null) {
            return;
        }
        for (ModelProperty property : source.toModelPropertyArray()) {
            element.getModelPropertyByName(property.getName()).setValue(property.getValue());
        }
        element.setName(source.getName());
        element.setModelPropertyAsString(DUPLICATE_OF, source.getId());
    }

    /** Puts the element's reference (its address) on the system clipboard. */
    public static void copyReference(ModelElement3 element) {
        StringSelection selection = new StringSelection(element.getAddress());
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
    }
}
