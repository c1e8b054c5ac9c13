/*
 * Maps one model class between a model PackageElement and a stored ClassDeclaration, and keeps the
 * attribute, operation, association and nested-class mappings that belong to it. loadFromElement
 * reads the class from the model, matchesElement compares against it, and applyToElement writes it
 * back. When writing, generalizations and realizations that are not yet in the model are queued as
 * actions in an ActionBatch instead of being created directly. readFrom and writeTo move the same
 * values to and from a ClassDeclaration, and matchesModel compares with one. The add methods set
 * this class as owner or parent of what they store, and setDelegate makes another instance share
 * the four member lists.
 */
package app.mapping.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.mapping4.AssociationMapping;
import app.mapping4.AttributeMapping;
import app.association.ClassInfo;
import app.mapping4.ClassMapping;
import app.mapping4.ClassMappingRegistry;
import app.mapping4.MappingFlags;
import app.mapping4.OperationMapping;
import app.codesync5.ActionBatch;
import app.codesync5.GeneralizationAction;
import app.codesync5.RealizationAction;
import app.model18.ClassDeclaration;
import app.signature.ClassKind;
import app.signature.MemberList;
import app.signature.NameSet;
import app.signature.TypeReference;
import model.convert.ModelUtils;
import model.convert.NameContext;
import app.model.Association4;
import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.Classifier;
import app.model.DependencyKind;
import app.model.Generalization;
import app.model.InterfaceGeneralization;
import app.model.KeyBuilder;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.NameUtil;
import app.model.OperationElement;
import app.model.PackageElement;
import app.model.Relationship2;
import app.util.TypeCompatibility;

public class ModelClass extends ElementBase implements ClassInfo {
    /**
     * Null until setDelegate. getDelegate then falls back to this instance, while getEntity
     * returns the raw field, null included.
     */
    protected ClassMapping delegate = null;

	private String visibility;
    private String alias;
    /**
     * Each of the four lists is the store for one member kind and can be shared with a delegate
     * through setDelegate.
     */
    private List<AttributeMapping> attributes = new ArrayList<AttributeMapping>();
    private List<OperationMapping> properties = new ArrayList<OperationMapping>();
    private List<AssociationMapping> operations = new ArrayList<AssociationMapping>();
    private List<ClassMapping> nestedClasses = new ArrayList<ClassMapping>();

	private String packageName;
	private ClassKind kind = ClassKind.CLASS;

	/**
	 * Filled from the element by ModelUtils.fillProperties and used in applyInheritance as the
	 * wanted general classes; ownedFeatures plays the same role for realizations and is filled by
	 * fillOperations.
	 */
	private MemberList inheritedFeatures = new MemberList();
    private MemberList imports = new MemberList();
    private MemberList ownedFeatures = new MemberList();
	private NameSet stereotypes = new NameSet();
    private ClassMapping parent;
    
    /**
     * modelElement, set by setElement, is separate from the inherited element field set by
     * setModelElement; applyToElement passes this one to findOrCreatePackage.
     */
    private NameContext mapping;
    private ModelElement3 modelElement;
    public ModelClass(ClassMappingRegistry host) {
		super(host);
	}

	@Override
	public String getDocumentation() {
        // Gives the package-qualified name: package "p" and name "A" give "p.A", and with no
        // package only the name. Enclosing classes are not included, unlike in getQualifiedName.
        StringBuffer output = new StringBuffer();
        if (getPackageName() != null) {
            output.append(getPackageName());
            output.append(".");
        }
		output.append(getName());
		return output.toString();
	}
    // The delegate shares this instance's member lists.
    public void setDelegate(ClassMapping source) {
        // The casts need source to be a ModelClass, otherwise ClassCastException. The delegate's
        // own lists are replaced by this instance's, so members added through either object
        // afterwards appear in both, and whatever the delegate held before is dropped from it.
        this.delegate = source;
        ((ModelClass)delegate).attributes = attributes;
        ((ModelClass)delegate).properties = properties;
        ((ModelClass)delegate).operations = operations;
        ((ModelClass)delegate).nestedClasses = nestedClasses;
    }

    public ClassMapping getEntity() {
        return delegate;
    }

    public ClassMapping getDelegate() {
        return delegate == null ? this : delegate;
    }

    public void loadFromElement(PackageElement element) {
    	// The package name is set only when the root package has model type Package or Subsystem;
    	// otherwise the earlier value stays. Abstract is stored as flag value 1, which
    	// applyToElement and matchesElement read back.
    	setModelInfo(ModelUtils.classKindOf(element));
    	setName(element.getName());
		setQualifier(element.getQualifier());
		ModelParent pkg = ModelUtils.getRootPackage((ModelElement3)element);
		if (pkg != null && (pkg.getModelType().equals("Package") || pkg.getModelType().equals("Subsystem"))) {
	    	setPackageName(ModelUtils.getPackagePath(pkg));
		}
    	setVisibility(element.getTypeRef().getName());
    	setFlags(element.isAbstract() ? 1 : 0);
    	ModelUtils.fillProperties(element, getInheritanceText(element), getInheritedFeatures());
    	ModelUtils.fillOperations(element, documentationOf(element), getOwnedFeatures());
    	ModelUtils.copyTemplateParameters(element.getTemplateParameters(), getStereotypes());
    	setModelElement((ModelElement3)element);
	}
    public void applyToElement(PackageElement element, ActionBatch actions) {
    	ModelUtils.setClassKind(element, getModelInfo());
		// The class is moved only for a non-empty package name that differs from the parent's
		// path. A missing parent counts as "", so any non-empty name then leads to
		// findOrCreatePackage.
		if ((getPackageName() != null) && (getPackageName().length() > 0)) {
			ModelParent parent = element.getParent();
			String parentName = ((parent == null) ? "" : ModelUtils.getPackagePath(parent));
            if (!getPackageName().equals(parentName)) {
            	ModelUtils.findOrCreatePackage(element.getModelRepository(), modelElement, getPackageName()).addChild(element);
            }
		}
		element.setName(getName());
        element.setTypeName(getQualifier());
        element.setKey(KeyBuilder.build(getQualifier()));
		element.setDependencyKind(DependencyKind.fromName(getVisibility()));
    	element.setAbstract((getFlags() & 1) > 0);
		ModelUtils.applyTemplateParameters(getStereotypes(), element.getTemplateParameters(), element.getModelRepository());
		// Passes true, so relationships that the mapping no longer lists are removed from the
		// model.
		applyInheritance(element, actions, true);
    }
    // Relationships that are already present are kept; the rest are queued as actions.
    public void applyInheritance(PackageElement element, ActionBatch actions, boolean toDelete) {
		// Works on a copy, so the mapping's own list is untouched. Each generalization found in
		// the model removes one equal entry from the copy, and one with no match is deleted when
		// toDelete is set. What is left is the missing set: wanted A and B with only A in the
		// model queues a single GeneralizationAction for B.
		List<TypeReference> base = new ArrayList<TypeReference>(Arrays.asList(getInheritedFeatures().toArray()));
		// The array is taken once, before any deletion, and the second loop reuses it.
		Relationship2[] relations = element.toToRelationshipArray();
		for (int i = 0; i < relations.length; i++) {
			Relationship2 relation = relations[i];
			if (relation instanceof Generalization) {
				Generalization gen = (Generalization)relation;
				Classifier target = gen.getTarget();
				TypeReference decl;
				// A type reference on the relationship wins; otherwise the key is built from the
				// target's name and path and tied to the target classifier, so contains can match
				// it against the wanted list.
				if (gen.getTypeRef() != null) {
					decl = ModelUtils.toTypeRef(gen.getTypeRef());
				} else {
					decl = new TypeReference(target.getName(), ModelUtils.getPathName(target));
					decl.setClassifier(target);
				}
				if (!base.contains(decl)) {
					if (toDelete) {
						NameUtil.deleteRelationship(relation);
					}
				} else {
					base.remove(decl);
				}
			}
		}
		// setInheritanceText and addRealizations do nothing in this class. They run after the
		// deletions and before the queueing.
		setInheritanceText(element, "");
		for (TypeReference baseClass : base) {
			actions.addAction(new GeneralizationAction(element, this, baseClass));
		}
		// The same matching as above, for interface realizations, against a copy of the owned
		// feature list.
		List<TypeReference> roles = new ArrayList<TypeReference>(Arrays.asList(getOwnedFeatures().toArray()));
		for (int i = 0; i < relations.length; i++) {
			Relationship2 relation = relations[i];
			if (relation instanceof InterfaceGeneralization) {
				InterfaceGeneralization realization = (InterfaceGeneralization)relation;
				Classifier target = relation.getTarget();
				TypeReference decl;
				if (realization.getTypeRef() != null) {
					decl = ModelUtils.toTypeRef(realization.getTypeRef());
				} else {
					decl = new TypeReference(target.getName(), ModelUtils.getPathName(target));
					decl.setClassifier(target);
				}
				if (!roles.contains(decl)) {
					if (toDelete) {
						NameUtil.deleteRelationship(relation);
					}
				} else {
					roles.remove(decl);
				}
			}
		}
		addRealizations(element, "");
		for (TypeReference role : roles) {
			actions.addAction(new RealizationAction(element, this, role));
		}
    }
    public boolean matchesElement(PackageElement element) {
    	// Checks in order and stops at the first difference: kind, name, qualifier, visibility
    	// against the type reference, abstract flag, package, then the member lists and template
    	// parameters rebuilt from the element.
    	if (ModelUtils.classKindOf(element) != getModelInfo()) return false;
    	if (!element.getName().equals(getName())) return false;
    	if (!TypeCompatibility.isCompatible(element.getQualifier(), getQualifier())) return false;
        if (element.getTypeRef() != DependencyKind.parse(getVisibility())) return false;
    	if (element.isAbstract() != MappingFlags.isAbstract(getFlags())) return false;
        ModelParent pkg = ModelUtils.getRootPackage((ModelElement3)element);
		boolean hasPath = (pkg != null && (pkg.getModelType().equals("Package") || pkg.getModelType().equals("Subsystem")));
		// Both sides must agree on having a package. A model path with no mapping package, or a
		// package with no model path, fails; when both have one the paths must be equal, and when
		// neither has one the check passes.
		if (hasPath && getPackageName() != null) {
			if (!getPackageName().equals(ModelUtils.getPackagePath(pkg))) {
				return false;
			}
		} else {
			if (hasPath != (getPackageName() != null)) {
				return false;
			}
		}
    	if (!matchesOwnedFlags(element)) return false;
    	// Features are rebuilt into a new list, so the comparison leaves the mapping's own list
    	// unchanged.
    	MemberList modelFeatures = new MemberList();
    	ModelUtils.fillOperations(element, documentationOf(element), modelFeatures);
    	if (!getOwnedFeatures().equals(modelFeatures)) return false;
    	NameSet modelStereotypes = new NameSet();
    	ModelUtils.copyTemplateParameters(element.getTemplateParameters(), modelStereotypes);
    	if (!getStereotypes().equals(modelStereotypes)) return false;
    	return true;
    }
    protected boolean matchesOwnedFlags(PackageElement element) {
    	// Compares the inherited features the same way, by refilling a new list from the element.
    	MemberList modelFeatures = new MemberList();
    	ModelUtils.fillProperties(element, getInheritanceText(element), modelFeatures);
    	return getInheritedFeatures().equals(modelFeatures);
    }

    public void writeTo(ClassDeclaration element) {
        saveTo(element);
        // the declaration's abstract flag (0x1) that the writer hands to its modifiers
        element.setPosition(MappingFlags.isAbstract(getFlags()) ? 0x1 : 0);
        element.setVisibility(getVisibility());
        element.setPackageName(getPackageName());
        element.setKind(getModelInfo());
        element.setInheritedFeatures(getInheritedFeatures());
        element.setOwnedFeatures(getOwnedFeatures());
        element.setStereotypes(getStereotypes());
        element.setJavadoc(getMetaModel());
    }

    public void readFrom(ClassDeclaration element) {
        // The three member lists are taken as the declaration returns them, with no copy made
        // here, and replace the lists this instance had. Alias and the declaration's source node
        // are read into alias and path.
        loadFrom(element);
        setAlias(element.getAlias());
        setVisibility(element.getVisibility());
        setPackageName(element.getPackageName());
        setModelInfo(element.getKind());
        inheritedFeatures = element.getInheritedFeatures();
        ownedFeatures = element.getOwnedFeatures();
        stereotypes = element.getStereotypes();
        setMetaModel(element.getJavadoc());
        setPath(element.getSourceNode());
    }

    public ClassMapping getParent() {
        return parent;
    }

    public void setParent(ClassMapping parent) {
        this.parent = parent;
    }

    public String getVisibility() {
		return visibility;
	}
	public void setVisibility(String visibility) {
		this.visibility = visibility;
	}

	public void setAlias(String alias) {
        this.alias = alias;
    }

	public String getAlias() {
		return alias;
	}

	/**
	 * Sets this class as the owner before storing. Duplicates are not checked, so adding the same
	 * mapping twice lists it twice.
	 */
	public void addAttribute(AttributeMapping att) {
        att.setOwnerClass(this);
		attributes.add(att);
    }
	public void removeAttribute(AttributeMapping att) {
		attributes.remove(att);
    }
	/**
	 * Returns a new array on each call; changing the array does not change the list.
	 */
	public AttributeMapping[] getAttributes() {
		return attributes.toArray(new AttributeMapping[attributes.size()]);
    }
    /**
     * equals is called on the argument, so a null argument throws NullPointerException. The first
     * mapping whose model element equals it is returned, or null when none does.
     */
    public AttributeMapping findAttribute(AssociationEnd3 attribute) {
		for (AttributeMapping test : attributes) {
			if (attribute.equals(test.getModelElement())) {
				return test;
			}
		}
		return null;
	}
    public AttributeMapping findAttributeByEnd(AssociationEnd2 end) {
        for (AttributeMapping test : attributes) {
            if (end.equals(test.getModelElement())) {
                return test;
            }
        }
        return null;
    }
    public AttributeMapping findAttributeByAssoc(Association4 assoc) {
        for (AttributeMapping test : attributes) {
            if (assoc.equals(test.getModelElement())) {
                return test;
            }
        }
        return null;
    }
	public void replaceAttribute(AttributeMapping att) {
		// indexOf uses equals. The entry found is replaced by att's delegate, which is att itself
		// when none is set; an absent att leaves the list unchanged.
		int i = attributes.indexOf(att);
		if (i != -1) attributes.set(i, att.getDelegate());
	}

	public void addOperation(OperationMapping op) {
        op.setOwnerClass(this);
		properties.add(op);
    }
	public void removeOperation(OperationMapping op) {
		properties.remove(op);
    }
	public OperationMapping[] getOperations() {
		return properties.toArray(new OperationMapping[properties.size()]);
    }
    public OperationMapping findOperation(OperationElement oper) {
        return findOperation((ModelElement3) oper);
    }
    public OperationMapping findOperationFor(AssociationEnd3 attribute) {
        return findOperation((ModelElement3) attribute);
    }
    /**
     * Shared by findOperation and findOperationFor, which both cast their argument to
     * ModelElement3 before the search.
     */
    private OperationMapping findOperation(ModelElement3 attribute) {
		for (OperationMapping test : properties) {
			if (attribute.equals(test.getModelElement())) {
				return test;
			}
		}
		return null;
	}
	public void replaceOperation(OperationMapping op) {
		int i = properties.indexOf(op);
		if (i != -1) properties.set(i, op.getDelegate());
	}

	public void addAssociation(AssociationMapping assoc) {
        assoc.setOwnerClass(this);
		operations.add(assoc);
    }
	public void removeAssociation(AssociationMapping assoc) {
		operations.remove(assoc);
    }
	public AssociationMapping[] getAssociations() {
		return operations.toArray(new AssociationMapping[operations.size()]);
    }
    public AssociationMapping findAssociation(OperationElement operation) {
		for (AssociationMapping test : operations) {
			if (operation.equals(test.getModelElement())) {
				return test;
			}
		}
		return null;
	}
	public void replaceAssociation(AssociationMapping assoc) {
		// Unlike the other replace methods, the stored value is the result of the association's
		// getOwnerAssociation.
		int i = operations.indexOf(assoc);
		if (i != -1) operations.set(i, assoc.getOwnerAssociation());
	}

	public void addNestedClass(ClassMapping nested) {
        // Sets the parent link that getQualifiedName follows upward.
        nested.setParent(this);
		nestedClasses.add(nested);
    }
	public void removeNestedClass(ClassMapping nested) {
		nestedClasses.remove(nested);
    }
	public ClassMapping[] getNestedClasses() {
		return nestedClasses.toArray(new ClassMapping[nestedClasses.size()]);
    }
	public ClassMapping findNestedClass(PackageElement element) {
		for (ClassMapping test : nestedClasses) {
			if (element.equals(test.getModelElement())) {
				return test;
			}
		}
		return null;
	}
	public void replaceNestedClass(ClassMapping test) {
		int i = nestedClasses.indexOf(test);
		if (i != -1) nestedClasses.set(i, test.getDelegate());
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public String getPackageName() {
		return packageName;
	}

	public void setModelInfo(ClassKind kind) {
		this.kind = kind;
	}
	public ClassKind getModelInfo() {
		return kind;
	}

	public MemberList getInheritedFeatures() {
		return inheritedFeatures;
	}

    public MemberList getOwnedFeatures() {
        return ownedFeatures;
    }

    public MemberList getImports() {
        return imports;
    }

    public NameSet getStereotypes() {
		return stereotypes;
	}
    public boolean matchesModel(ClassDeclaration element) {
        // Compares the fields checked by matchesStored, plus visibility, package, kind, template
        // names and both member lists. Alias, path and the NameContext are not compared.
        return matchesStored(element) 
			&& TypeCompatibility.isCompatible(getVisibility(), element.getVisibility())
			&& TypeCompatibility.isCompatible(getPackageName(), element.getPackageName())
			&& getModelInfo() == element.getKind()
			&& getStereotypes().equals(element.getStereotypes())
			&& getInheritedFeatures().equals(element.getInheritedFeatures())
			&& getOwnedFeatures().equals(element.getOwnedFeatures());
    }
    
    public String getQualifiedName() {
        // Walks parent links up to the outermost class, putting each name in front, then puts that
        // outermost class's package in front. For example, B nested in A in package p gives p.A.B;
        // a null or empty package adds nothing.
        StringBuffer qualifier = new StringBuffer(getName());
        ClassMapping current = this;
        while (current.getParent() != null) {
            current = current.getParent();
            qualifier.insert(0, ".");
            qualifier.insert(0, current.getName());
        }
        if (current.getPackageName() != null && current.getPackageName().length() > 0) {
            qualifier.insert(0, ".");
            qualifier.insert(0, current.getPackageName());
        }
        return qualifier.toString();
    }
    /**
     * These four methods return "" or do nothing here. The getUnresolved and setUnresolved methods
     * below route to them.
     */
    public String getInheritanceText(PackageElement element) { return ""; }
	public String documentationOf(PackageElement element) { return ""; }
	public void setInheritanceText(PackageElement element, String documentation) {}
	public void addRealizations(PackageElement element, String documentation) {}
    public NameContext getMetaModel() { 
        return mapping; 
    }
    public void setMetaModel(NameContext mapping) {
        this.mapping = mapping;
    }
    public void setElement(ModelElement3 element) {
        this.modelElement = element;
    }

    public ModelElement3 getElement() {
        return modelElement;
    }

    private String stereotype;
    private String path;

    public void applyToElement(PackageElement element, ActionBatch batch, boolean isUndoable) {
        // The flag is ignored: this always calls the two-argument applyToElement, which deletes
        // relationships the mapping does not list.
        applyToElement(element, batch);
    }

    /** The names of the element's unresolved general classes, as this mapping keeps them (see getInheritanceText). */
    public String getUnresolvedGeneralizations(PackageElement element) {
        return getInheritanceText(element);
    }

    public void setUnresolvedGeneralizations(PackageElement element, String names) {
        setInheritanceText(element, names);
    }

    public String getUnresolvedRealizations(PackageElement element) {
        return documentationOf(element);
    }

    public void setUnresolvedRealizations(PackageElement element, String names) {
        addRealizations(element, names);
    }

    public MemberList getMembers() {
        return getInheritedFeatures();
    }

    public MemberList getOwnedMembers() {
        return getOwnedFeatures();
    }

    public NameSet getNameSet() {
        return getStereotypes();
    }

    public boolean isSameAs(ClassDeclaration equivOwner) {
        return matchesModel(equivOwner);
    }

    /** Reads the mapping from the stored declaration, as readFrom. */
    public void setOwner(ClassDeclaration owner) {
        readFrom(owner);
    }

    public void updateAttribute(AttributeMapping attribute) {
        replaceAttribute(attribute);
    }

    public void updateOperation(OperationMapping operation) {
        replaceOperation(operation);
    }

    public void updateAssociation(AssociationMapping association) {
        replaceAssociation(association);
    }

    public ClassMapping getEnclosingClass() {
        return getParent();
    }

    public void setEnclosingClass(ClassMapping enclosingClass) {
        setParent(enclosingClass);
    }

    public String getDocumentation2() {
        return getDocumentation();
    }

    public String getModelName() {
        return getName();
    }

    /** Sets the package name and the name from a qualified name ("p.A" gives package "p" and name "A"). */
    public void setQualifiedName(String qualifiedName) {
        // Without a dot lastIndexOf gives -1, so the package becomes null and substring(0) keeps
        // the whole name. "a.b.C" gives package "a.b" and name "C".
        int dot = qualifiedName.lastIndexOf('.');
        setPackageName(dot < 0 ? null : qualifiedName.substring(0, dot));
        setName(qualifiedName.substring(dot + 1));
    }

    public String getStereotype() {
        return stereotype;
    }

    public void setStereotype(String stereotype) {
        this.stereotype = stereotype;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getElementName(PackageElement element) {
        return element.getName();
    }

    public void setElementName(PackageElement element, String name) {
        element.setName(name);
    }

    public String getElementQualifier(PackageElement element) {
        return element.getQualifier();
    }

    public void setElementQualifier(PackageElement element, String packageName) {
        element.setTypeName(packageName);
    }
}
