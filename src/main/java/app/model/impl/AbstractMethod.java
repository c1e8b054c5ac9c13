/*
 * Holds one method declaration: name, parameters, return type, descriptor, signature, exceptions,
 * type parameter names, tagged values, annotations, thrown types and a dependency kind. Parameters
 * are stored in insertion order. Every getParameters call returns a new array sorted by index
 * through ParameterComparator, and getFullName builds its name-with-parameter-types key from that
 * sorted array. findParameter pairs a mapping with the first parameter at the mapping's position
 * whose parameterRef is still null, so a parameter stays available until its mapping is set.
 */
package app.model.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.mapping4.AssociationMapping;
import app.mapping4.ParameterMapping;
import app.model18.FieldModel;
import app.model18.MethodDeclaration2;
import app.signature.EnumLiteralList;
import app.model12.AnnotationSet;
import app.signature.NameSet;
import app.signature.TypeReference;

public class AbstractMethod extends ElementModelImpl implements
        MethodDeclaration2 {

    // identification
    private AssociationMapping methodRef;
    /**
     * A raw list of FieldModel in insertion order, not index order. getParameters does the
     * sorting.
     */
    private List parameters = new ArrayList();
    private TypeReference returnType;
    private String descriptor;

    private String signature;
    /**
     * Both arrays are stored and returned exactly as passed, and both stay null until set.
     */
    private String[] exceptions;
    private String[] typeParameterNames;

    public AbstractMethod() {
        super();
    }

    public void setMethodRef(AssociationMapping methodRef) {
        this.methodRef = methodRef;
    }

    public AssociationMapping getMethodRef() {
        return methodRef;
    }

    /**
     * For name "put" with parameters at index 1 of type "java.lang.String" and index 0 of type
     * "int", the result is "put(int, java.lang.String)". A method without parameters gives
     * "put()". Parameters whose type is null are left out entirely. A null name throws
     * NullPointerException from the StringBuffer constructor.
     */
    public String getFullName() {
        StringBuffer sb = new StringBuffer(getName());
        sb.append("(");
        FieldModel[] params = getParameters();
        for (int i = 0; i < params.length; i++) {
            TypeReference type = params[i].getType();
            if (type != null) {
                // Adds the separator only when a type is already written, judged by whether the
                // buffer still ends with the opening parenthesis.
                if (sb.charAt(sb.length() - 1) != '(') sb.append(", ");
                sb.append(type.toFullString());
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /** The method as its signature reads, the name with its parameter types (getFullName). */
    public String describe() {
        return getFullName();
    }

    public void addParameter(FieldModel p) {
        parameters.add(p);
    }

    public FieldModel findParameter(ParameterMapping ref) {
        // Matches by position only. The mapping's direction is compared with each parameter's
        // index in insertion order, and parameters that already carry a mapping are passed over.
        // Two mappings with the same position therefore claim two different parameters, once the
        // first is bound. Returns null when no unbound parameter has that index. A null ref throws
        // here.
        int idx = ref.getDirection();
        for (Iterator pit = parameters.iterator(); pit.hasNext(); ) {
            FieldModel p = (FieldModel) pit.next();
            if (p.getIndex() == idx && p.getParameterRef() == null) {
                // return the first parameter at this index that is still unmapped
                return p;
            }
        }
        return null;
    }

    public FieldModel[] getParameters() {
        // Sorts a copy, so the stored order never changes. Arrays.sort on objects is stable, so
        // parameters with equal indexes keep their insertion order.
        FieldModel[] params = (FieldModel[]) parameters.toArray(new FieldModel[parameters.size()]);
        Arrays.sort(params, new ParameterComparator(this));
        return params;
    }

    public void setReturnType(TypeReference returnType) {
        this.returnType = returnType;
    }

    public TypeReference getReturnType() {
        return returnType;
    }

    public void setDescriptor(String descriptor) {
        this.descriptor = descriptor;
    }

    public String getDescriptor() {
        return descriptor;
    }

    private NameSet taggedValues = new NameSet();

    public NameSet getTaggedValues() {
        return taggedValues;
    }

    /**
     * Copies the given entries into the existing set. Passing getTaggedValues() itself leaves it
     * empty.
     */
    public void setTaggedValues(NameSet newTaggedValues) {
        taggedValues.clear();
        taggedValues.addAll(newTaggedValues);
    }

    private AnnotationSet annotations = new AnnotationSet();

    public AnnotationSet getAnnotations() {
        return annotations;
    }

    public void setAnnotations(AnnotationSet annotations) {
        this.annotations = annotations;
    }

    /**
     * setThrownTypes refills this list just as setTaggedValues refills its set, so passing
     * getThrownTypes() itself leaves it empty. setAnnotations instead replaces its object.
     */
    private EnumLiteralList thrownTypes = new EnumLiteralList();

    public EnumLiteralList getThrownTypes() {
        return thrownTypes;
    }

    public void setThrownTypes(EnumLiteralList newThrownTypes) {
        thrownTypes.clear();
        thrownTypes.addAll(newThrownTypes);
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String[] getTypeParameterNames() {
        return typeParameterNames;
    }

    public void setTypeParameterNames(String[] typeParameterNames) {
        this.typeParameterNames = typeParameterNames;
    }

    public String[] getExceptions() {
        return exceptions;
    }

    public void setExceptions(String[] exceptions) {
        this.exceptions = exceptions;
    }

    private String dependencyKind;

    public void setDependencyKind(String dependencyKind) {
        this.dependencyKind = dependencyKind;
    }

    public String getDependencyKind() {
        return dependencyKind;
    }
}
