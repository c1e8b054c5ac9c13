/*
 * Collects model elements handed to addListener and, on flushListeners, gives each one the
 * project's current ticket through setId, then drops the collection. The static methods work apart
 * from any instance: each returns the highest ticket found on a model element and on the composite
 * properties it holds under fixed keys. computeOrmTicket follows one reference out of an ORM
 * detail. A tracker built without a SynchronizeInfo uses the single shared fallback one.
 */
package app.codesync;

import java.util.Iterator;

import app.model3.ElementList;
import app.model3.ModelElement2;
import app.project.Project2;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * <p>
 * This class collects the model elements that are modified and, on flush, gives all of
 * them the current ticket of the project.
 * </p>
 * <p>
 * It also computes the highest ticket of a model element and of its code details.
 * </p>
 */
public class ModificationTracker {
    private Project2 modelRoot;
    private SynchronizeInfo synchronizeInfo;
    private ElementList listeners;

    /**
     * A null synchronizeInfo is replaced by SynchronizeInfo.getInstance, which logs a warning on
     * every call.
     */
    public ModificationTracker(Project2 root, SynchronizeInfo synchronizeInfo) {
        modelRoot = root;
        if (synchronizeInfo == null) {
            synchronizeInfo = SynchronizeInfo.getInstance();
        }
        this.synchronizeInfo = synchronizeInfo;

    }

    public SynchronizeInfo getSynchronizeInfo() {
        return synchronizeInfo;
    }

    /**
     * Reads the project's ticket at call time. With no project it returns Integer.MIN_VALUE, so a
     * flush without a project stamps elements with that value.
     */
    private int currentTicket() {
        int current = Integer.MIN_VALUE;
        if (modelRoot != null)
            current = modelRoot.getTicket();
        return current;
    }

    public ModelRepository2 getRoot() {
        return modelRoot.getRepository();
    }

    public void addListener(ModelElement2 listener) {
        if (listeners == null) {
            listeners = new ElementList();
        }
        listeners.addItem(listener);
    }

    private void clearListeners() {
        if (listeners != null) {
            listeners.clearItems();
            listeners = null;
        }
    }

    /**
     * The ticket is read once before the loop, so all collected elements get the same value; they
     * are visited from last to first. The list is cleared and dropped even when it is empty, so
     * the next addListener starts a new one.
     */
    public void flushListeners() {
        if (listeners != null && listeners.hasItems()) {
            int newTicket = currentTicket();
            ModelElement2[] array = listeners.getItems();
            for (int i = array.length - 1; i >= 0; i--) {
                array[i].setId(newTicket);
            }
        }
        clearListeners();
    }

    /**
     * Keeps the largest of the element's own ticket and that of its dotnetCodeDetail. Only when
     * that detail's type is DotNetClassCodeDetail does it also look at the delegateMethod and each
     * of its Parameter children. Example: element 5, detail 7, method 3, parameters 9 and 4 give
     * 9; with no detail the result is 5.
     */
    public static int computeDotNetTicket(ModelElement3 target) {
        int ticket = target.getTicket();
        ModelElement3 dotnetDetail = target.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
        if (dotnetDetail != null) {
            int temp = dotnetDetail.getTicket();
            if (temp > ticket)
                ticket = temp;
            if ("DotNetClassCodeDetail".equals(dotnetDetail.getModelType())) {
                ModelElement3 methodDetail = dotnetDetail.getModelPropertyAsCompositeMetaModelElement("delegateMethod");
                if (methodDetail != null) {
                    temp = methodDetail.getTicket();
                    if (temp > ticket)
                        ticket = temp;
                    // A null iterator means the parameters are skipped.
                    Iterator iter = methodDetail.childIterator("Parameter");
                    if (iter != null) {
                        while (iter.hasNext()) {
                            ModelElement3 param = (ModelElement3) iter.next();
                            temp = param.getTicket();
                            if (temp > ticket)
                                ticket = temp;
                        }
                    }
                }
            }
        }
        return ticket;
    }

    /**
     * Uses the same running maximum as computeDotNetTicket, after first checking prineVio,
     * ejbCodeDetail and ormDetail. The ORM detail counts with the ticket of its referenced table,
     * column or key. Absent properties are skipped, so an element with none returns its own
     * ticket.
     */
    public static int computeTicket(ModelElement3 target) {
        int ticket = target.getTicket();
        int temp;
        ModelElement3 prineVio = target.getModelPropertyAsCompositeMetaModelElement("prineVio");
        if (prineVio != null) {
            temp = prineVio.getTicket();
            if (temp > ticket)
                ticket = temp;
        }
        ModelElement3 ejbDetail = target.getModelPropertyAsCompositeMetaModelElement("ejbCodeDetail");
        if (ejbDetail != null) {
            temp = ejbDetail.getTicket();
            if (temp > ticket)
                ticket = temp;
        }
        ModelElement3 ormDetail = target.getModelPropertyAsCompositeMetaModelElement("ormDetail");
        if (ormDetail != null) {
            temp = computeOrmTicket(ormDetail);
            if (temp > ticket)
                ticket = temp;
        }
        ModelElement3 dotnetDetail = target.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
        if (dotnetDetail != null) {
            temp = dotnetDetail.getTicket();
            if (temp > ticket)
                ticket = temp;
            if ("DotNetClassCodeDetail".equals(dotnetDetail.getModelType())) {
                ModelElement3 methodDetail = dotnetDetail.getModelPropertyAsCompositeMetaModelElement("delegateMethod");
                if (methodDetail != null) {
                    temp = methodDetail.getTicket();
                    if (temp > ticket)
                        ticket = temp;
                    Iterator iter = methodDetail.childIterator("Parameter");
                    if (iter != null) {
                        while (iter.hasNext()) {
                            ModelElement3 param = (ModelElement3) iter.next();
                            temp = param.getTicket();
                            if (temp > ticket)
                                ticket = temp;
                        }
                    }
                }
            }
        }
        return ticket;
    }

    /**
     * Works like computeTicket without the dotnetCodeDetail step, so .NET detail tickets do not
     * raise the result.
     */
    public static int computeTicketNoCode(ModelElement3 target) {
        int ticket = target.getTicket();
        int temp;
        ModelElement3 prineVio = target.getModelPropertyAsCompositeMetaModelElement("prineVio");
        if (prineVio != null) {
            temp = prineVio.getTicket();
            if (temp > ticket)
                ticket = temp;
        }
        ModelElement3 ejbDetail = target.getModelPropertyAsCompositeMetaModelElement("ejbCodeDetail");
        if (ejbDetail != null) {
            temp = ejbDetail.getTicket();
            if (temp > ticket)
                ticket = temp;
        }
        ModelElement3 ormDetail = target.getModelPropertyAsCompositeMetaModelElement("ormDetail");
        if (ormDetail != null) {
            temp = computeOrmTicket(ormDetail);
            if (temp > ticket)
                ticket = temp;
        }
        return ticket;
    }

    /**
     * Chooses the referenced element by the detail's model type: tableModel for ORMClassDetail,
     * columnModel for ORMAttributeDetail, foreignKeyModel for ORMAssociationEndDetail. Any other
     * type, or a missing reference, returns the detail's own ticket; a detail at 4 with its column
     * at 6 gives 6.
     */
    private static int computeOrmTicket(ModelElement3 ormDetail) {
        int ticket = ormDetail.getTicket();
        String type = ormDetail.getModelType();
        ModelElement3 table = null;
        if ("ORMClassDetail".equals(type)) {
            table = ormDetail.getModelPropertyAsMetaModelElement("tableModel");
        } else if ("ORMAttributeDetail".equals(type)) {
            table = ormDetail.getModelPropertyAsMetaModelElement("columnModel");
        } else if ("ORMAssociationEndDetail".equals(type)) {
            table = ormDetail.getModelPropertyAsMetaModelElement("foreignKeyModel");
        }
        if (table != null) {
            int temp = table.getTicket();
            if (temp > ticket)
                ticket = temp;
        }
        return ticket;
    }
}
