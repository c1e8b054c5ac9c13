/*
 * Watches model elements for property changes and reruns the host's reverse steps on the classes
 * they affect. register(GeneratorBase) must run first: it creates the shared instance and fills
 * the child-type table that addListener and removeListener use to walk the tree.
 * register(ModelElement3) attaches the listener to an element, its "prineVio" detail and its
 * descendants. On a change, the listener maps a detail back to its owner, decides which classes
 * are affected and detaches itself from that subtree. It then passes the matching GenerateItems
 * through prepareReport, prepareUnitReport for each item, and finishReport. This state is static,
 * so calling register(GeneratorBase) again replaces the instance and the table.
 */
package app.codegen5;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import app.talmeza.ClassCodeInterface;
import app.talmeza.GenerateItem;
import app.util.Logger;
import app.model.ModelElement3;
import codegen.engine.CodeReverseOptions;

public class JavaCodeSyncListener implements PropertyChangeListener {
    private final GeneratorBase host;
    /**
     * Only Package, Class and Operation are keys; every other type is treated as a leaf when
     * adding or removing listeners.
     */
    private static HashMap childTypesByParent; // model type -> child model types
    /**
     * The container types collectInto descends through when gathering classes.
     */
    private static String[] topLevelTypes = { "Package", "Subsystem", "Model",
            "Collaboration" };
    private static JavaCodeSyncListener instance;
    /**
     * Maps each detail element to the element owning it; addListener fills it and removeListener
     * clears it, so events fired on a detail can be redirected to the owner.
     */
    private static HashMap detailToElement = new HashMap();

    private JavaCodeSyncListener(GeneratorBase holder) {
        host = holder;
    }

    /**
     * Until this runs, getInstance returns null and the child-type table is unset.
     */
    static JavaCodeSyncListener register(GeneratorBase holder) {
        instance = new JavaCodeSyncListener(holder);

        childTypesByParent = new HashMap(3);
        String[] arr = { "Package", "Subsystem", "Model", "Collaboration",
                "Class" };
        childTypesByParent.put("Package", arr);

        arr = new String[] { "Attribute", "Operation", "Class" };
        childTypesByParent.put("Class", arr);

        arr = new String[] { "Parameter" };
        childTypesByParent.put("Operation", arr);
        return instance;
    }

    public static JavaCodeSyncListener getInstance() {
        return instance;
    }

    public void propertyChange(PropertyChangeEvent e) {
        Object source = e.getSource();
        if (!(source instanceof ModelElement3)) {
            return;
        }

        ModelElement3 mep = (ModelElement3)source;
        // If the detail is not in the map, mep becomes null and neither branch below matches. The
        // reverse then runs with no items.
        if (isPrineVio(mep)) {
            mep = (ModelElement3)detailToElement.get(mep);
        }

        ModelElement3[] changed = null;
        // The listener is removed after collecting because collectInto only gathers elements that
        // still carry it.
        if (isContainer(mep)) {
            // reverse all classes under the changed container
            changed = collectClassesOf(mep);

            // remove listen
            removeListener(mep, getInstance());
        } else if (isCodeElement(mep)) {
            ModelElement3 parent = findContainerChild(mep);
            // Without a class-level element directly under a container, only this element's
            // listeners are dropped and nothing is reversed.
            if (parent != null) {
                // remove listen
                removeListener(parent, getInstance());

                changed = new ModelElement3[]{parent};
            } else {
                // remove listen
                removeListener(mep, getInstance());
            }
        }

        // Changed elements with no GenerateItem in the host cache are dropped here.
        GenerateItem[] items = toReverseFiles(changed);

        // reverse
        CodeReverseOptions option = host.getSettings().getCodeReverseOptions(host.getTypeName());
        host.prepareReport(items, option);
        // prepareReport and finishReport still run when there are no items.
        int cr = items != null ? items.length : 0;
        for (int i = 0; i < cr; i++) {
            GenerateItem item = items[i];
            host.prepareUnitReport(item, option);
            Logger.info("reverse: " + item.getClassModel().getName());
        }
        host.finishReport();
    }

    private GenerateItem[] toReverseFiles(ModelElement3[] arr) {
        Vector v = new Vector();
        ClassCodeInterface cis = host.getCache().getGenerateItems();
        GenerateItem item;

        int cr = arr != null ? arr.length : 0;
        for (int i = 0; i < cr; i++) {
            item = cis.findByModel(arr[i]);
            if (item != null) {
                v.add(item);
            }
        }

        return (GenerateItem[]) v.toArray(new GenerateItem[v.size()]);
    }

    /**
     * Null gives false, as in the other type tests below.
     */
    private static boolean isCodeElement(ModelElement3 mep) {
        String type = mep != null ? mep.getModelType() : null;
        return "Class".equals(type)
                || "Attribute".equals(type)
                || "Operation".equals(type)
                || "Parameter".equals(type);
    }

    private static boolean isContainer(ModelElement3 mep) {
        String type = mep != null ? mep.getModelType() : null;
        return "Package".equals(type) || "Subsystem".equals(type)
                || "Model".equals(type) || "Collaboration".equals(type);//no Java Interface
    }

    private static boolean isPrineVio(ModelElement3 mep) {
        String type = mep != null ? mep.getModelType() : null;
        return "JavaClassCodeDetail".equals(type)
                || "JavaAttributeCodeDetail".equals(type)
                || "JavaOperationCodeDetail".equals(type)
                || "JavaParameterCodeDetail".equals(type);
    }

    /**
     * Walks up through code elements and returns the one whose parent is a container. For example,
     * a Parameter in an Operation in a Class in a Package yields the Class. The walk returns null
     * as soon as a parent is neither a code element nor a container.
     */
    private static ModelElement3 findContainerChild(ModelElement3 mep) {
        ModelElement3 child = mep;
        do {
            ModelElement3 parent = child.getParent();
            if (isContainer(parent)) {
                return child;
            }

            if (isCodeElement(parent)) {
                child = parent;
                continue;
            }
            break;
        } while (true);

        return null;
    }

    private ModelElement3[] collectClassesOf(ModelElement3 parent) {
        Vector v = new Vector();
        collectInto(parent, v);
        return (ModelElement3[]) v
                .toArray(new ModelElement3[v.size()]);
    }

    /**
     * Recursion stops at any element without this listener, so an unlistened package hides every
     * class below it. Only direct Class children are added, not classes nested inside classes.
     */
    private void collectInto(ModelElement3 parent, Vector v) {
        // only elements that are listened to are collected
        if (!parent.hasPropertyChangeListener(this)) {
            return;
        }

        Iterator iter;
        int cr = topLevelTypes.length;
        for (int i = 0; i < cr; i++) {
            iter = parent.childIterator(topLevelTypes[i]);
            if (iter == null) {
                continue;
            }

            while (iter.hasNext()) {
                ModelElement3 mep = (ModelElement3) iter.next();
                collectInto(mep, v);
            }
        }

        // collect Class(s)
        iter = parent.childIterator("Class");
        if (iter == null) {
            return;
        }

        while (iter.hasNext()) {
            ModelElement3 cep = (ModelElement3) iter.next();
            if (cep.hasPropertyChangeListener(this)) {
                v.add(cep);
            }
        }
    }

    private void removeListener(ModelElement3 mep, PropertyChangeListener listener) {
        // Returning early on an unlistened element also stops the recursion into its subtree.
        if (!mep.hasPropertyChangeListener(listener)) {
            return;
        }

        mep.removePropertyChangeListener(listener);
        // The detail's listener and its map entry are removed together with the element's.
        ModelElement3 detail = mep.getModelPropertyAsCompositeMetaModelElement("prineVio");
        if (detail != null) {
            detail.removePropertyChangeListener(listener);
            detailToElement.remove(detail);
        }

        String[] arr = (String[]) childTypesByParent.get(mep.getModelType());
        int cr = arr != null ? arr.length : 0;

        Iterator iter;

        // remove children listen recursively
        for (int i = 0; i < cr; i++) {
            iter = mep.childIterator(arr[i]);
            if (iter == null) {
                continue;
            }

            while (iter.hasNext()) {
                removeListener((ModelElement3) iter.next(), listener);
            }
        }
    }

    public static void register(ModelElement3 mep) {
        JavaCodeSyncListener instance = JavaCodeSyncListener.getInstance();
        ModelElement3 parent = mep.getParent();
        while (parent != null && parent.hasPropertyChangeListener(instance)) {
            parent.addPropertyChangeListener(instance);
            parent = parent.getParent();
        }

        // Attaches the listener to the element, its detail and its descendants of the tabled
        // types.
        addListener(mep, instance);
    }

    private static void addListener(ModelElement3 mep,
            PropertyChangeListener listener) {
        // Skipping already-listened elements prevents double registration and halts recursion into
        // subtrees that are already listened to.
        if (mep.hasPropertyChangeListener(listener)) {
            return;
        }

        mep.addPropertyChangeListener(listener);

        ModelElement3 detail = mep
                .getModelPropertyAsCompositeMetaModelElement("prineVio");
        if (detail != null) {
            detail.addPropertyChangeListener(listener);
            detailToElement.put(detail, mep); // record
        }

        String[] arr = (String[]) childTypesByParent.get(mep.getModelType());
        int cr = arr != null ? arr.length : 0;

        Iterator iter;

        // add children listen recursively
        for (int i = 0; i < cr; i++) {
            iter = mep.childIterator(arr[i]);
            if (iter == null) {
                continue;
            }

            while (iter.hasNext()) {
                addListener((ModelElement3) iter.next(), listener);
            }
        }
    }
}
