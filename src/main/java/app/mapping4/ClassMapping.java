package app.mapping4;

import app.model.Operation;
import app.codesync5.ActionBatch;
import model.convert.NameContext;
import app.model.PackageElement;
import app.model.OperationElement;
import app.model.ModelElement3;
import app.model.Association4;
import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.EnumerationLiteral;
import app.model18.ClassDeclaration;
import app.signature.ClassKind;
import app.signature.MemberList;
import app.signature.NameSet;

/**
 * Mapping of one class, holding its attributes, operations, associations and nested classes, and
 * the package and qualified names used to place it.
 */
public interface ClassMapping extends ElementMapping {

    /**
     * Sets class that this member inhabits
     */
    public void setParent(ClassMapping classMapping);

    /**
     * Gets class that this member inhabits
     */
    public ClassMapping getParent();

    /** The name with its enclosing classes and no package: inner class B of A gives "A.B". */
    @Override
    default String getFullName() {
        return getParent() == null ? getName() : getParent().getFullName() + "." + getName();
    }


    /**
     * Sets the package name
     */
    public void setPackageName(String packageName);

    /** The mapping as last stored, whose lists this one shares; the mapping itself when none. */
    public ClassMapping getDelegate();

    default ClassMapping getOriginal() {
        return getDelegate();
    }

    public String getPackageName();

    /** The source file the class was read from or written to. */
    public String getPath();

    public void setPath(String path);

    default ClassKind getKind() {
        return getModelInfo();
    }

    default void setKind(ClassKind kind) {
        setModelInfo(kind);
    }

    default MemberList getExtends() {
        return getMembers();
    }

    default MemberList getImplements() {
        return getOwnedMembers();
    }

    default NameSet getTemplateParameters() {
        return getNameSet();
    }

    /** The type parameters the mapping holds. */
    default NameSet getSuperType() {
        return getTemplateParameters();
    }

    default NameSet getNamespace() {
        return getNameSet();
    }

    default ClassMapping[] getChildClasses() {
        return getNestedClasses();
    }

    default void addChildClass(ClassMapping child) {
        addNestedClass(child);
    }

    /**
     * Gets stereotype
     */
    public String getStereotype();

    /**
     * Gets the qualified name
     */
    public String getQualifiedName();

    /** The access word (public, protected, private) the class was last written under. */
    public String getVisibility();

    public void setVisibility(String visibility);

    /**
     * Sets class model
     */
    public void setModelInfo(ClassKind classModel);

    /**
     * Gets model
     */
    public ClassKind getModelInfo();

    /**
     * Sets the stereotype
     */
    public void setStereotype(String stereotype);

    /**
     * Gets documentation
     */
    public String getDocumentation2();

    /**
     * Members as seen through this class mapping.
     */
    public MemberList getMembers();

    /**
     * Members owned directly by this class mapping.
     */
    public MemberList getOwnedMembers();

    /**
     * Names known to this class mapping.
     */
    public NameSet getNameSet();

    /** The registry the mapping belongs to, where a written class registers again. */
    public ClassMappingRegistry getRegistry();

    /**
     * Removes an attribute
     */
    public void removeAttribute(AttributeMapping attribute);

    /**
     * Adds an attribute
     */
    public void addAttribute(AttributeMapping attribute);

    /**
     * Updates an attribute
     */
    public void updateAttribute(AttributeMapping attribute);

    /**
     * Returns all attributes
     */
    public AttributeMapping[] getAttributes();

    /**
     * Returns the attribute that matches an element
     */
    public AttributeMapping findAttribute(AssociationEnd3 attribute);

    /**
     * Returns the attribute that matches an association end
     */
    public AttributeMapping findAttributeByEnd(AssociationEnd2 end);

    /**
     * Returns the attribute that matches an association
     */
    public AttributeMapping findAttributeByAssoc(Association4 assoc);

    /**
     * Adds an operation
     */
    public void addOperation(OperationMapping oper);

    /**
     * Removes an operation
     */
    public void removeOperation(OperationMapping oper);

    /**
     * Returns all operations
     */
    public OperationMapping[] getOperations();

    /**
     * Returns the operation that matches an element
     */
    public OperationMapping findOperation(OperationElement oper);

    /**
     * Returns the operation that matches an element
     */
    public OperationMapping findOperationFor(AssociationEnd3 attribute);

    /**
     * Updates an operation
     */
    public void updateOperation(OperationMapping operation);

    /**
     * Adds an association
     */
    public void addAssociation(AssociationMapping assoc);

    /**
     * Removes an association
     */
    public void removeAssociation(AssociationMapping assoc);

    /**
     * Returns all associations
     */
    public AssociationMapping[] getAssociations();

    /**
     * Returns the association that matches an association end
     */
    public AssociationMapping findAssociation(OperationElement assocEnd);

    /**
     * Updates an association
     */
    public void updateAssociation(AssociationMapping association);

    /**
     * Removes a nested class
     */
    public void removeNestedClass(ClassMapping nestedClass);

    /**
     * Adds a nested class
     */
    public void addNestedClass(ClassMapping nestedClass);

    // a member's mapping added by its kind, under the names the declaration writer calls; one the
    // class mapping holds already (the sync made it before the code was written) is not added twice
    default void addMember(AttributeMapping attribute) {
        if (!java.util.Arrays.asList(getAttributes()).contains(attribute)) {
            addAttribute(attribute);
        }
    }

    default void addMember(OperationMapping literal) {
        if (!java.util.Arrays.asList(getOperations()).contains(literal)) {
            addOperation(literal);
        }
    }

    default void addMember(AssociationMapping operation) {
        if (!java.util.Arrays.asList(getAssociations()).contains(operation)) {
            addAssociation(operation);
        }
    }

    // a member's mapping brought up to date by its kind once its source is synced (the removal of a
    // member goes through removeAttribute and the like)
    default void removeMember(AttributeMapping attribute) {
        updateAttribute(attribute);
    }

    default void removeMember(OperationMapping operation) {
        updateOperation(operation);
    }

    default void removeMember(AssociationMapping association) {
        updateAssociation(association);
    }

    default void addNested(ClassMapping nestedClass) {
        addNestedClass(nestedClass);
    }

    /**
     * Returns all nested classes
     */
    public ClassMapping[] getNestedClasses();

    /**
     * Returns the nested class that matches an element
     */
    public ClassMapping findNestedClass(PackageElement element);

    /**
     * Replaces a nested class
     */
    public void replaceNestedClass(ClassMapping nestedClass);

    /**
     * Sets the qualified name
     */
    public void setQualifiedName(String qualifiedName);

    /**
     * Gets the model name
     */
    public String getModelName();

    /**
     * Sets metamodel
     */
    public void setMetaModel(NameContext metaModel);

    /**
     * Gets metamodel
     */
    public NameContext getMetaModel();

    /**
     * Sets the enclosing class
     */
    public void setEnclosingClass(ClassMapping enclosingClass);

    /**
     * Gets the enclosing class
     */
    public ClassMapping getEnclosingClass();

    /**
     * Loads from an element
     */
    public void loadFromElement(PackageElement element);

    /**
     * Applies to an element
     */
    public void applyToElement(PackageElement element, ActionBatch batch);

    /**
     * Checks whether this maps to an element
     */
    public boolean matchesElement(PackageElement element);

    /**
     * Sets owner
     */
    public void setOwner(ClassDeclaration owner);

    /**
     * Writes state to owner
     */
    public void writeTo(ClassDeclaration owner);

    /**
     * Checks whether this matches an equivalent owner
     */
    public boolean isSameAs(ClassDeclaration equivOwner);

    /**
     * Gets the package name from an element
     */
    public String getElementName(PackageElement element);

    /**
     * Gets the package qualifier from an element
     */
    public String getElementQualifier(PackageElement element);

    /**
     * Sets name on an element
     */
    public void setElementName(PackageElement element, String name);

    /**
     * Sets qualifier on an element
     */
    public void setElementQualifier(PackageElement element, String packageName);

    /**
     * Applies to an element
     */
    public void applyToElement(PackageElement otOwner, ActionBatch batch, boolean isUndoable);

        /**
     * Sets element
     */
    public void setElement(ModelElement3 element);

    /**
     * Gets element
     */
    public ModelElement3 getElement();


    /** The names of the element's general classes that name no class of the model, joined by ", ". */
    public String getUnresolvedGeneralizations(PackageElement element);

    public void setUnresolvedGeneralizations(PackageElement element, String names);

    /** The names of the interfaces the element realizes that name none of the model, joined by ", ". */
    public String getUnresolvedRealizations(PackageElement element);

    public void setUnresolvedRealizations(PackageElement element, String names);

    /** The mapping whose state the code node is written from: the replacement, where one is set, else this. */
    default ClassMapping getNode() {
        return getDelegate();
    }

    /** Reads the mapping from the code node, as setOwner(ClassDeclaration). */
    default void setNode(ClassDeclaration node) {
        setOwner(node);
    }

    /** Writes the mapping into the code node, as writeTo. */
    default void attachNode(ClassDeclaration node) {
        writeTo(node);
    }

    /**
     * The binary name of the class: the package, then the enclosing classes and the class joined
     * by '$', such as "a.b.Outer$Inner".
     */
    default String getBinaryName() {
        String name = getParent() == null ? getName() : getParent().getBinaryName() + "$" + getName();
        if (getParent() == null && getPackageName() != null && getPackageName().length() > 0) {
            return getPackageName() + "." + name;
        }
        return name;
    }

    /**
     * The source file the class was last written to or read from (its path); null while it has
     * none, so the synchronizer asks whether that file is up to date only where there is one.
     */
    default String getDisplayName() {
        return getPath();
    }

    /** Makes the mapping stand for the given one, which shares its member lists. */
    public void setDelegate(ClassMapping delegate);

    /** The old mapping stays registered and points at the replacement made from the changed element. */
    default void setReplacement(ClassMapping replacement) {
        setDelegate(replacement);
    }

    default ClassMapping getOwnerClass() {
        return getEnclosingClass();
    }

    default void setOwnerClass(ClassMapping ownerClass) {
        setEnclosingClass(ownerClass);
    }

    default boolean isSameAs(PackageElement element) {
        return matchesElement(element);
    }

    default OperationMapping findEnumLiteral(EnumerationLiteral literal) {
        for (OperationMapping operation : getOperations()) {
            if (literal.equals(operation.getModelElement())) {
                return operation;
            }
        }
        return null;
    }

    default OperationMapping findEnumLiteralFor(AssociationEnd3 attribute) {
        return findOperationFor(attribute);
    }

    /** The package (or class) a class read from code is created in when it has no model element yet. */
    default void setTargetPackage(ModelElement3 targetPackage) {
        setElement(targetPackage);
    }

    default ModelElement3 getParentElement() {
        return getElement();
    }

    /** The mapping of a model operation, which the association mappings hold. */
    default AssociationMapping findOperation(Operation operation) {
        for (AssociationMapping test : getAssociations()) {
            if (operation.equals(test.getModelElement())) {
                return test;
            }
        }
        return null;
    }

    /** Keeps the source path of the code node, as setPath. */
    default void setSourceNode(String path) {
        setPath(path);
    }

    default String getSourcePath() {
        return getPath();
    }

    /** Applies the mapping to the model element, as applyToElement. */
    default void syncElement(PackageElement element, ActionBatch batch) {
        applyToElement(element, batch);
    }

    default void syncElement(PackageElement element, ActionBatch batch, boolean isUndoable) {
        applyToElement(element, batch, isUndoable);
    }

    /** The enumeration literal mappings among the operation mappings. */
    default LiteralMapping[] getLiterals() {
        java.util.List<LiteralMapping> literals = new java.util.ArrayList<LiteralMapping>();
        for (OperationMapping operation : getOperations()) {
            if (operation instanceof LiteralMapping) {
                literals.add((LiteralMapping) operation);
            }
        }
        return literals.toArray(new LiteralMapping[literals.size()]);
    }

    default ClassMapping[] getInnerClasses() {
        return getNestedClasses();
    }

    /** The source file of the class, its path. */
    default String getFilePath() {
        return getPath();
    }

    default String getFileName() {
        return getPath();
    }

    /** The name the class stands under in its source file: its qualified name. */
    default String getSymbolName() {
        return getQualifiedName();
    }

    /** The class name the source file is named after: the name with its enclosing classes. */
    default String getClassName() {
        return getFullName();
    }

    /** The types the class's source imports. */
    public MemberList getImports();

    /** The class mapping that holds the settings of this one: the mapping it stands for (getDelegate). */
    default ClassMapping getOwnerMapping() {
        return getDelegate();
    }

}
