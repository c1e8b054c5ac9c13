/*
 * Base class for round-trip operations. Subclasses supply a FileAccess and the conversions from
 * selected objects to string arrays. Each operation asks getContext for a RoundTripper built for
 * that access and hands the work to it. The frame/project overloads call the canRoundTrip methods
 * and then refresh the IDE view; the overloads that take a monitor call roundTrip or
 * roundTripPaths and do not refresh. run maps model elements to code mappings and reports class
 * names back through onNameResolved, while resolve maps names back to model elements.
 */
package v.handler;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import model.convert.ModelUtils;
import app.core.IdeSession;
import app.model.ModelElement3;
import app.mapping4.AssociationMapping;
import app.mapping4.AttributeMapping;
import app.mapping4.ClassMapping;
import app.mapping4.ElementMapping;
import app.codesync4.FileAccess;
import app.codesync4.RoundTripFactory;
import app.codesync4.RoundTripper;
import app.codesync4.RunMonitor;
import app.project.Project2;

public abstract class OperationHandler {

    public void execute(Component frame, Project2 project) {
        getContext().canRoundTrip(frame, project);
        IdeSession.getInstance().getBridge().refreshView();
    }

    public void execute(Component frame, Project2 project, ModelElement3[] elements) {
        // Passes on the result of ModelUtils.collectClassesIn(elements) rather than the elements
        // themselves.
        getContext().canRoundTripElements(frame, project, ModelUtils.collectClassesIn(elements));
        IdeSession.getInstance().getBridge().refreshView();
    }

    public void execute(Component frame, Project2 project, RunMonitor progressMonitor) {
        getContext().roundTrip(frame, project, progressMonitor);
    }

    public void execute(Component frame, Project2 project, RunMonitor progressMonitor, Object[] elements) {
        // execute converts with toKeys and executeBatch with toLabels, yet both call
        // roundTripPaths, so the subclass's conversion decides which strings reach the context.
        getContext().roundTripPaths(frame, project, progressMonitor, toKeys(elements));
    }

    public void executeBatch(Component frame, Project2 project, RunMonitor progressMonitor, Object[] keys) {
        getContext().roundTripPaths(frame, project, progressMonitor, toLabels(keys));
    }

    /**
     * These are subclass hooks: the file access for getContext, the three object-to-string
     * conversions, and a callback for each name collected by collectNames.
     */
    protected abstract FileAccess getFactory();

    protected abstract String[] toNames(Object[] elements);

    protected abstract String[] toLabels(Object[] elements);

    protected abstract String[] toKeys(Object[] elements);

    protected abstract void onNameResolved(String name);

    /**
     * For each mapping, the code picks a class: the mapping itself, an attribute's owner class, or
     * an association's delegate. Other types and null entries are skipped. It then climbs to the
     * outermost class and records that class's name once. For example, [attribute of Inner whose
     * parent is Outer, class Outer] yields ["Outer"], and onNameResolved is called once.
     */
    protected void collectNames(ElementMapping[] elements) {
        ClassMapping cls;
        // The ArrayList with a contains check keeps names in first-seen order and drops repeats.
        Collection names = new ArrayList();

        // A null array is treated as empty.
        for (int i = 0, len = (elements == null) ? 0 : elements.length; i < len; i++) {
            if (elements[i] instanceof ClassMapping) {
                cls = (ClassMapping)elements[i];
            } else if (elements[i] instanceof AttributeMapping) {
                cls = ((AttributeMapping)elements[i]).getOwnerClass();
            } else if (elements[i] instanceof AssociationMapping) {
                cls = ((AssociationMapping)elements[i]).getDelegate();
            } else {
                cls = null;
            }

            if (cls != null) {
                // This climbs until getParent returns null, so the name recorded belongs to the
                // outermost enclosing class.
                while (cls.getParent() != null) {
                    cls = cls.getParent();
                }

                String key = cls.getName();
                // Classes with a null name are skipped.
                if (key != null && !names.contains(key)) {
                    names.add(key);
                }
            }
        }

        // Callbacks run only after all mappings are scanned, so onNameResolved sees the complete
        // list in order.
        if (names.size() > 0) {
            String[] results = new String[names.size()];
            names.toArray(results);
            for (int i = 0; i < results.length; i++) {
                onNameResolved(results[i]);
            }
        }
    }

    /**
     * The context is looked up again on each call; nothing is stored in this class.
     */
    protected RoundTripper getContext() {
        return RoundTripFactory.loaderForAccess(getFactory());
    }
    
    public void run(Project2 project, ModelElement3[] elements) {
        collectNames(getContext().toCodeModels(project, elements));
        IdeSession.getInstance().getBridge().refreshView();
    }

    /**
     * Returns null when toNames gives null or an empty array. Otherwise it returns an array,
     * possibly empty, holding the model element of each ClassMapping result that has one.
     * Non-class mappings and classes without a model element are dropped. For example, three
     * mappings where one is an attribute and one class has no model element yield a one-element
     * array.
     */
    public ModelElement3[] resolve(Project2 project, Object[] elements) {
        ModelElement3[] results = null;

        String[] keys = toNames(elements);
        if (keys != null && keys.length >= 1) {
            ElementMapping[] codeModels = getContext().toCodeModelsFromPaths(project, keys);
            List list = new ArrayList(codeModels.length);
            for (int i = 0; i < codeModels.length; i++) {
                if (codeModels[i] instanceof ClassMapping) {
                    ModelElement3 currentModelNode = ((ClassMapping)codeModels[i]).getModelElement();
                    if (currentModelNode != null) {
                        list.add(currentModelNode);
                    }
                }
            }
            results = (ModelElement3[])list.toArray(new ModelElement3[list.size()]);
        }

        return results;
    }

}
