package app.dependents;

import java.util.ArrayList;
import java.util.Collection;

import app.project.Project2;
import app.model.Classifier;
import app.model.ModelElement2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.ModelView;
import app.query.ModelQuery;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;

/**
   This class provides a general approach for collecting
   dangling model elements for a given type.
*/
public abstract class ModelCollector<R> {
    private void collectElements
        (Classifier type, Project2 domain, ModelView[] views,
         Collection<R> elems) {
        // Throws NullPointerException if views is null; collectFor prevents that.
        for (ModelView cur : views) {
            ModelElement2 e = cur.getElement();
            if (e instanceof DiagramElement) {
                DiagramElement cast = (DiagramElement) e;
                Project2 repo = getElementDomain(cast);
                // Only elements whose diagram project differs from the type's reference project
                // are searched.
                if (repo != domain)
                    collectOperations(type, domain, elems, cast);
            }
        }
        return;
    }
    private void collectOperations
        (Classifier type, Project2 domain, Collection<R> elems,
         DiagramElement cast) {
        Connector[] ops = getOperations(cast);
        // A null or empty connector array adds nothing.
        if (ops != null && ops.length > 0)
            for (Connector conn : ops)
                collectOperation(type, domain, elems, conn);
        return;
    }
    /**
        Retrieve the operations.
        @param elem the diagram element to check.
        @return the operations array.
    */
    protected abstract Connector[] getOperations(DiagramElement elem);
    private void collectOperation
        (Classifier type, Project2 domain, Collection<R> elems,
         Connector conn) {
        ModelElement3 elem = conn.getModelElement();
        if (accepts(elem)) {
            Project2 repo = getRepositoryDomain(elem);
            // Elements that belong to the type's own reference project are skipped.
            if (repo != domain) {
                R process = toResult(elem);
                // contains is asked about the converted result, so a duplicate already present
                // is skipped.
                if (getType(process) == type && !elems.contains(process))
                    elems.add(process);
            }
        }
        return;
    }

    /**
       Gets the result instance.
       @param elem the repository element.
       @return the result instance.
    */
    protected abstract R toResult(ModelElement3 elem);

    /**
       Gets the element type.
       @param t the result instance.
       @return the compatible Classifier.
    */
    protected abstract Classifier getType(R t);

    /**
       Checks whether an element is of the collected kind.
    */
    protected abstract boolean accepts(ModelElement3 elem);

    private static Project2 getElementDomain(DiagramElement elem) {
        Project2 ret = null;
        if (elem != null) {
            Diagram2 doc = elem.getDiagram();
            if (doc != null)
                ret = doc.getProject();
        }
        return ret;
    }

    private static Project2 getRepositoryDomain(ModelElement3 elem) {
        Project2 ret = null;
        // Only elements that cannot be modified and belong to a reference project have a domain;
        // otherwise the result is null.
        if (elem != null && !elem.canModify()) {
            ModelRepository2 repo = elem.getModelRepository();
            if (repo != null) {
                Project2 domain = repo.getOwnerProject();
                if (domain != null && domain.isReference())
                    ret = domain;
            }
        }
        return ret;
    }

    private void copyInto(R[] arr, Collection<R> sink) {
        // Keeps the caller's order so earlier items come first.
        if (arr != null && arr.length > 0)
            for (R e: arr)
                sink.add(e);
        return;
    }

    /**
       Collects an array of orphan items. The array received
       is not modified.
       @param type the type to look for.
       @param array a previous array of orphan items.
       @return the previous array, or a new larger array of orphan items.
    */
    public R[] collectFor(Classifier type, R[] array) {
        R[] result = array;
        // A type outside any reference project returns the input array unchanged.
        Project2 domain = getRepositoryDomain(type);
        if (domain != null) {
            ModelView[] nodes = ModelQuery.findViews(type, null);
            if (nodes != null && nodes.length > 0)
                result = collectAll(type, array, domain, nodes);
        }
        return result;
    }

    private R[] collectAll
        (Classifier type, R[] array, Project2 d, ModelView[] n) {
        ArrayList<R> elems = new ArrayList<R>(50);
        // Copy the previous elements
        copyInto(array, elems);
        // Collect additional elements.
        collectElements(type, d, n, elems);
        // Returns a new array only when more items were found than were passed in.
        return toResultArray(array, elems);
    }

    private R[] toResultArray(R[] array, Collection<R> elems) {
        R[] result = array;
        if (!elems.isEmpty()) {
            // A null previous array counts as size zero.
            int size = array != null ? array.length : 0;
            if (elems.size() > size)
                result = elems.toArray(newArray(elems.size()));
        }
        return result;
    }

    /**
       Creates a new array of proper element type.
       @param size the size of the result.
       @return the array.
    */
    protected abstract R[] newArray(int size);
}
