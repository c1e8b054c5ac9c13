/*
 * Gathers the inherited operations, attributes and association ends that still need copying into
 * one target element, and decides by signature which operations are already covered.
 * OperationPropagator creates one collector per target and feeds it while walking generalizations
 * and realizations. It then drains the three queues through the iterate methods. matchesAny skips
 * a candidate once the target, a registered concrete operation or an earlier queued operation has
 * the same signature, so the order of additions decides which of two duplicates is copied.
 */
package app.modelsync3;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import app.model.ModelElement3;
import app.model.ModelProperty2;
import app.model.Relationship;

public class OperationCollector {
    private final ModelElement3 model;
    /**
     * Holds concrete operations found in generalization chains. They are only consulted by
     * matchesAny to block same-signature candidates and are never copied.
     */
    private final Vector operationSources = new Vector();
    /**
     * Queue of (operation, relationship) pairs to copy. iterateOperationSources returns this
     * vector, not operationSources.
     */
    private final Vector realizationSources = new Vector();
    private final Vector attributeSources = new Vector();
    /**
     * Holds one ModelEntry per association end, with its name, type element, three flags and the
     * relationship it was reached through.
     */
    private final Vector associationSources = new Vector();

    public OperationCollector(ModelElement3 model) {
        this.model = model;
    }

    /**
     * Checks, in order, the target's own operations, the registered concrete operations and the
     * queued operations. Each loop stops on the first match, so the result is true as soon as any
     * one shares the signature.
     */
    public boolean matchesAny(ModelElement3 operation) {
        boolean result = false;
        if (result == false) {
            // A null iterator is treated as a target with no operations.
            Iterator operations = this.model.childIterator("Operation");
            while (!result) {
                if (!(operations != null && operations.hasNext())) break;
                result = this.sameSignature(operation, (ModelElement3)operations.next());
            }
        }
        if (result == false) {
            Enumeration source = this.operationSources.elements();
            while (!result) {
                if (!(source.hasMoreElements())) break;
                result = this.sameSignature(operation, (ModelElement3)source.nextElement());
            }
        }
        if (result == false) {
            Enumeration realization = this.realizationSources.elements();
            while (!result) {
                if (!(realization.hasMoreElements())) break;
                result = this.sameSignature(operation, ((ModelPair)realization.nextElement()).getElement());
            }
        }
        return result;
    }

    /**
     * Records a concrete operation, but takes it out again if a same-signature operation is
     * already queued for copying. In that case the queued operation stays and is still copied.
     */
    public void registerOperation(ModelElement3 operation) {
        this.operationSources.add(operation);
        boolean existsRealization = false;
        Enumeration realization = this.realizationSources.elements();
        while (!existsRealization) {
            if (!(realization.hasMoreElements())) break;
            existsRealization = this.sameSignature(operation, ((ModelPair)realization.nextElement()).getElement());
        }
        if (existsRealization) {
            this.operationSources.remove(operation);
        }
    }

    public void addOperationSource(ModelElement3 source, Relationship relationship) {
        this.realizationSources.add(new ModelPair(source, relationship));
    }

    public void addAttributeSource(ModelElement3 source, Relationship relationship) {
        this.attributeSources.add(new ModelPair(source, relationship));
    }

    public void addAssociation(String name, ModelElement3 source, boolean firstFlag, boolean secondFlag, boolean thirdFlag, Relationship relationship) {
        this.associationSources.add(new ModelEntry(name, source, firstFlag, secondFlag, thirdFlag, relationship));
    }

    public Iterator iterateOperationSources() {
        return this.realizationSources.iterator();
    }

    public Iterator iterateAttributeSources() {
        return this.attributeSources.iterator();
    }

    public Iterator iterateAssociations() {
        return this.associationSources.iterator();
    }

    // Same name and pairwise equal parameter types.
    public boolean sameSignature(ModelElement3 a, ModelElement3 b) {
        // The first element's name must not be null, or equals throws NullPointerException.
        boolean flag = a.getName().equals(b.getName());
        if (flag) {
            // Parameters are compared by position, so f(int, String) and f(String, int) differ, as
            // do f(int) and f(int, int).
            int pa = a.childrenCount("Parameter");
            int pb = b.childrenCount("Parameter");
            flag = pa == pb;
            if (flag) {
                for (int k = 0; flag && k < pb; ++k) {
                    flag = this.sameParameterTypes(a.getChildAt("Parameter", k), b.getChildAt("Parameter", k));
                }
            }
        }
        return flag;
    }

    /**
     * Reduces each parameter's type to a string: either the string value itself or the name of the
     * referenced element. A blank result counts as no type, and the type modifier is appended only
     * when a type is present. For example, an element named List with modifier [] gives List[],
     * which differs from plain List. Two missing types count as equal; one missing and one present
     * count as different.
     */
    public boolean sameParameterTypes(ModelElement3 a, ModelElement3 b) {
        boolean result = true;
        if (result) {
            String typeA = null;
            String typeB = null;
            Object value = ((ModelProperty2)a.getModelPropertyByName("type")).getValue();
            if (value instanceof String) {
                typeA = (String)value;
            } else if (value instanceof ModelElement3) {
                typeA = ((ModelElement3)value).getName();
            }
            if (typeA != null && typeA.trim().length() == 0) {
                typeA = null;
            }
            String modifierA = a.getModelPropertyAsString("typeModifier");
            if (typeA != null && modifierA != null) {
                typeA = typeA + modifierA;
            }
            value = ((ModelProperty2)b.getModelPropertyByName("type")).getValue();
            if (value instanceof String) {
                typeB = (String)value;
            } else if (value instanceof ModelElement3) {
                typeB = ((ModelElement3)value).getName();
            }
            if (typeB != null && typeB.trim().length() == 0) {
                typeB = null;
            }
            String modifierB = b.getModelPropertyAsString("typeModifier");
            if (typeB != null && modifierB != null) {
                typeB = typeB + modifierB;
            }
            result = typeA == null && typeB == null ? true : (typeA != null && typeB != null ? typeA.equals(typeB) : false);
        }
        return result;
    }
}
