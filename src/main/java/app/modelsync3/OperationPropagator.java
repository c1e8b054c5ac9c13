/*
 * Copies into a class the members it inherits but does not declare. These are operations,
 * property-stereotyped attributes, and getter and setter operations for association ends.
 * propagate and propagateRealization first fill an OperationCollector by walking related elements
 * recursively. applyCollected then creates the missing elements in the target. When a ClassNode is
 * given, new accessors are also added to it with its updates switched off. If a copied operation
 * or parameter type names a template parameter of the source's package, it receives the type bound
 * by the relationship's template binding, through the two TypedAccessor adapters.
 */
package app.modelsync3;

import java.util.Iterator;

import app.undo.ChangeEvent2;
import app.codegen7.ModelUtil;
import app.model.AnnotationContainer;
import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.AttributeDetail;
import app.model.Classifier;
import app.model.CodeDetail;
import app.model.ConstraintElement;
import app.model.ConversionContext;
import app.model.DataType3;
import app.model.DependencyKind;
import app.model.ModelElementCollection;
import app.model.ElementMapperRegistry;
import app.model.ExceptionSpec;
import app.model.Generalization;
import app.model.InterfaceGeneralization;
import app.model.KeyBuilder;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.TaggedValueContainer;
import app.model.OperationElement;
import app.model.PackageElement;
import v.model.Parameter2;
import app.model.Relationship;
import app.model.RelationshipEnd2;
import app.model.ReturnTypeInfo;
import app.model.StereotypeProperty;
import app.model.TemplateBindInfo;
import app.model.TemplateParam;
import app.model.TypeBindDetails;
import app.model.TypeBindList;
import app.model.ValueBinding;
import app.model.ValueSpecification;
import app.project.Project2;
import uml.reader.Operation2;
import app.settings2.OptionsRegistry;
import app.storage.FileStore;
import app.undo4.UndoManager2;
import app.nodes.ClassNode;

public class OperationPropagator {
    private static OperationPropagator instance;
    private OperationCopier copier = OperationCopier.getInstance();

    private OperationPropagator() {
    }

    public OperationCopier getDelegate() {
        return this.copier;
    }

    /**
     * Creates the shared instance on the first call and returns the same one afterwards.
     */
    public static OperationPropagator getInstance() {
        if (instance == null) {
            instance = new OperationPropagator();
        }
        return instance;
    }

    /**
     * Generalizations are walked before realizations, so their operations reach the collector
     * first. They therefore win over same-signature operations found through realizations.
     */
    public void propagate(ModelElement3 model, ClassNode node) {
        OperationCollector collector = new OperationCollector(model);
        ModelElement3[] gens = ModelUtil.getToGeneralizations(model);
        int i = gens.length;
        int k = 0;
        while (k < i) {
            Relationship gen = (Relationship)gens[k];
            // Each relationship travels with the element it leads to, so copyTypeBinding can later
            // use that relationship's template binding.
            this.collectOperations(gen.getFromModelElement(), collector, gen);
            ++k;
        }
        ModelElement3[] realizations = ModelUtil.getToRealizations(model);
        i = realizations.length;
        k = 0;
        while (k < i) {
            Relationship realization = (Relationship)realizations[k];
            this.collectInherited(realization.getFromModelElement(), collector, realization);
            ++k;
        }
        this.applyCollected(model, node, collector);
    }

    /**
     * Drains the collector in three passes. It copies every queued operation, adds each queued
     * attribute whose name the target lacks, and then creates a getter and/or setter for each
     * named association end unless a matching one already exists.
     */
    private void applyCollected(ModelElement3 model, ClassNode node, OperationCollector collector) {
        Iterator operations = collector.iterateOperationSources();
        while (operations.hasNext()) {
            ModelPair pair = (ModelPair)operations.next();
            this.copyOperation(model, pair.getElement(), pair.getAttribute());
        }
        Iterator attributes = collector.iterateAttributeSources();
        while (attributes.hasNext()) {
            ModelElement3 attribute = ((ModelPair)attributes.next()).getElement();
            boolean exists = false;
            // Existing attributes are matched by name only, not by type.
            Iterator it2 = model.childIterator("Attribute");
            if (it2 != null && it2.hasNext()) {
                String attrName = attribute.getName();
                while (!exists && it2.hasNext()) {
                    String name = ((ModelElement3)it2.next()).getName();
                    // An unnamed or empty inherited name matches only an existing attribute that
                    // is also unnamed or empty; otherwise the names must be equal.
                    if (attrName != null && attrName.length() > 0 ? !attrName.equals(name) : name != null && name.length() != 0) continue;
                    exists = true;
                }
            }
            if (exists) continue;
            ModelRepository2 repo = model.getModelRepository();
            Project2 project = repo.getProject();
            ConversionContext context = new ConversionContext(project, project);
            context.setResolveOnly(false);
            // Converts the inherited attribute into a new element in the target's repository. The
            // settings taken over from the source are then reset and the element is marked
            // INHERITED before it is attached.
            AssociationEnd3 assoc = (AssociationEnd3)ElementMapperRegistry.getInstance().create(attribute, repo, context, false);
            assoc.setChangeable(false);
            assoc.setKind(DependencyKind.INHERITED);
            assoc.setRoleName((String)null);
            assoc.setValueSpec((ValueSpecification)null);
            assoc.setModelTag((TaggedValueContainer)null);
            assoc.setMultiplicity(null, false, false);
            assoc.setConstraint((ConstraintElement)null);
            assoc.setAnnotations((AnnotationContainer)null);
            assoc.setAttributeDetail((AttributeDetail)null);
            assoc.setValueBinding((ValueBinding)null);
            model.addChild(assoc);
            assoc.setName(attribute.getName());
        }
        Iterator associations = collector.iterateAssociations();
        while (associations.hasNext()) {
            ModelEntry info = (ModelEntry)associations.next();
            String nickname = info.getName();
            Object arg = info.getElement();
            boolean firstFlag = info.isFirstFlag();
            boolean secondFlag = info.isSecondFlag();
            // Unnamed ends are queued with neither accessor, so they are skipped here.
            if (!firstFlag && !secondFlag) continue;
            String typeModifier = null;
            TemplateBindInfo bindInfo = null;
            // A many-valued end changes the accessor type. Collection kind 0 keeps the end's type
            // and adds a [] modifier. Otherwise the configured collection type is used, either as
            // a template bound to the end's type or as a plain type name replacing it.
            if (info.isThirdFlag()) {
                if (OptionsRegistry.getInstance().getCodeSyncOptions().getCollectionKind() == 0) {
                    typeModifier = "[]";
                } else {
                    String typeParameterName = OptionsRegistry.getInstance().getCodeSyncOptions().getCollectionTypeName();
                    if (OptionsRegistry.getInstance().getCodeSyncOptions().isCollectionTemplated()) {
                        // Builds an outer binding naming the collection type, with one detail
                        // whose inner binding points at the end's type, e.g. a collection List
                        // bound to Item.
                        bindInfo = (TemplateBindInfo)model.getModelRepository().createElement("TemplateTypeBindInfo");
                        bindInfo.setTypeName(typeParameterName);
                        TypeBindDetails details = (TypeBindDetails)model.getModelRepository().createElement("TemplateTypeBindDetails");
                        bindInfo.getBindList().addDetail(details);
                        TemplateBindInfo inside = (TemplateBindInfo)model.getModelRepository().createElement("TemplateTypeBindInfo");
                        inside.setBoundElement(info.getElement());
                        details.setBindInfo(inside);
                    } else {
                        // From here arg is a String, so the checks below compare return and
                        // parameter type names instead of elements.
                        arg = typeParameterName;
                    }
                }
            }
            // Capitalizes the first letter, for example "items" becomes "Items" for getItems and
            // setItems.
            String propName = Character.toUpperCase(nickname.charAt(0)) + nickname.substring(1);
            if (firstFlag) {
                String opName2 = "get" + propName;
                boolean found = false;
                Iterator it2 = model.childIterator("Operation");
                while (it2.hasNext()) {
                    OperationElement op = (OperationElement)it2.next();
                    // An existing getter counts only if it has the same name, no children at all,
                    // and the same return type, compared as an element or as a name depending on
                    // arg. A getItems with any parameter does not match and a new one is created.
                    if (!opName2.equals(op.getName()) || op.childrenCount() != 0 || !(arg instanceof ModelElement3 ? arg.equals(op.getReturnType()) : arg.equals(op.getReturnTypeName()))) continue;
                    found = true;
                    break;
                }
                if (!found) {
                    OperationElement getter = (OperationElement)model.getModelRepository().createElement("Operation", opName2, true);
                    // The node receives the operation before the model does, with node updates
                    // suspended for the call.
                    if (node != null) {
                        this.addWithoutUpdates(node, getter);
                    }
                    model.addChild(getter);
                    if (arg instanceof ModelElement3) {
                        getter.setReturnType((ModelElement3)arg);
                    } else {
                        getter.setReturnTypeName((String)arg);
                    }
                    // The modifier and the binding are only set for many-valued ends, so a
                    // single-valued getter returns the plain type.
                    if (typeModifier != null) {
                        getter.setTypeModifier(typeModifier);
                    }
                    if (bindInfo != null) {
                        getter.setTemplateBindInfo(bindInfo);
                    }
                }
            }
            if (!secondFlag) continue;
            String opName2 = "set" + propName;
            boolean found = false;
            Iterator it2 = model.childIterator("Operation");
            while (it2.hasNext()) {
                OperationElement op = (OperationElement)it2.next();
                // A setter matches only with the same name, exactly one child, a void return, and
                // that child being a Parameter2 of the same type.
                if (!opName2.equals(op.getName()) || op.childrenCount() != 1 || !"void".equals(op.getReturnTypeName())) continue;
                ModelElement3 child = op.getChildAt(0);
                if (!(child instanceof Parameter2) || !(arg instanceof ModelElement3 ? arg.equals(((Parameter2)child).getTypeElement()) : arg.equals(((Parameter2)child).getTypeName()))) continue;
                found = true;
                break;
            }
            if (found) continue;
            OperationElement setter = (OperationElement)model.getModelRepository().createElement("Operation", opName2, true);
            if (node != null) {
                this.addWithoutUpdates(node, setter);
            }
            model.addChild(setter);
            setter.setReturnTypeName("void");
            // The parameter takes the end's name, e.g. setItems(items).
            Parameter2 param = (Parameter2)setter.createChild("Parameter", nickname);
            if (arg instanceof ModelElement3) {
                param.setTypeElement((ModelElement3)arg);
            } else {
                param.setTypeName((String)arg);
            }
            if (typeModifier != null) {
                param.setTypeModifier(typeModifier);
            }
            if (bindInfo == null) continue;
            // When both accessors are created, getter and setter receive the same bindInfo object.
            param.setTemplateBindInfo(bindInfo);
        }
    }

    /**
     * Saves the node's update setting and restores it in finally, so it comes back even if
     * addOperation throws, and an already disabled node stays disabled.
     */
    private void addWithoutUpdates(ClassNode node, OperationElement op) {
        boolean enabled = node.isUpdatesEnabled();
        node.setUpdatesEnabled(false);
        try {
            node.addOperation(op);
        }
        finally {
            node.setUpdatesEnabled(enabled);
        }
    }

    /**
     * Creates a copy of the source operation in the target's repository and binds template types
     * on its return type and parameters. It then records the creation for undo and clears
     * abstractness, documentation, exceptions, visibility and other settings, marking the copy
     * INHERITED. Finally it carries over the return-type documentation key and attaches and names
     * the copy.
     */
    private void copyOperation(ModelElement3 model, ModelElement3 source, Relationship relationship) {
        ModelRepository2 repo = model.getModelRepository();
        Project2 project = repo.getProject();
        ConversionContext context = new ConversionContext(project, project);
        context.setResolveOnly(false);
        OperationElement operation = (OperationElement)ElementMapperRegistry.getInstance().create(source, repo, context, false);
        // Type binding runs before the copy is attached: first on the return type, then on each
        // parameter with one shared ParameterAccessor.
        this.copyTypeBinding(new OperationAccessor(this), operation, source, relationship);
        Iterator children = operation.childIterator("Parameter");
        if (children != null && children.hasNext()) {
            ParameterAccessor accessor = new ParameterAccessor(this);
            do {
                this.copyTypeBinding(accessor, (ModelElement3)children.next(), source, relationship);
            } while (children.hasNext());
        }
        // The creation is recorded only when an undo manager exists, is enabled and is not
        // currently running, and it is recorded before the property resets below.
        UndoManager2 current = UndoManager2.getCurrent();
        if (current != null && current.isEnabled() && !current.isRunning()) {
            current.remember(new ChangeEvent2(operation, true));
        }
        operation.setAbstract(false);
        operation.setKind(DependencyKind.INHERITED);
        operation.setDocumentation(null);
        operation.setExceptionSpec((ExceptionSpec)null);
        operation.setReturnTypeInfo((ReturnTypeInfo)null);
        operation.setVisibility((DependencyKind)null);
        operation.setCodeDetail((CodeDetail)null);
        operation.setDataType((DataType3)null);
        FileStore store = project.getFileStore();
        // Builds the returnTypeDocumentation key for the source's id and saves it under the copy's
        // id in the project's file store.
        KeyBuilder.saveKey(KeyBuilder.buildKey(false, store, "returnTypeDocumentation", source.getId(), null), store, "returnTypeDocumentation", operation.getId());
        model.addChild(operation);
        operation.setName(source.getName());
    }

    // Replaces a template parameter type by the type bound through the relationship's single template binding.
    private void copyTypeBinding(TypedAccessor accessor, ModelElement3 target, ModelElement3 source, Relationship relationship) {
        int i;
        // A type that already refers to an element is left alone; only a non-empty type name is a
        // candidate for replacement.
        if (accessor.getTypeElement(target) != null) {
            return;
        }
        String typeName = accessor.getTypeName(target);
        if (typeName == null || typeName.length() <= 0) {
            return;
        }
        // The source's parent is cast to PackageElement, and its element collection must hold a
        // template parameter whose nickname equals the type name.
        ModelElementCollection collection = ((PackageElement)source.getParent()).getElementCollection();
        if (collection == null) {
            return;
        }
        Iterator elements = collection.metaModelElementIterator();
        if (elements == null || !elements.hasNext()) {
            return;
        }
        boolean found = false;
        do {
            // The cast assumes each collection element is a TemplateParam; the loop stops at the
            // first nickname equal to the type name.
            found = typeName.equals(((TemplateParam)elements.next()).getNickname());
        } while (!found && elements.hasNext());
        if (!found) {
            return;
        }
        TemplateBindInfo bindings = null;
        // Only these two relationship kinds supply a binding; any other kind returns without
        // changing the type.
        if (relationship instanceof InterfaceGeneralization) {
            bindings = ((InterfaceGeneralization)relationship).getTemplateBindInfo();
        } else if (relationship instanceof Generalization) {
            bindings = ((Generalization)relationship).getTemplateBindInfo();
        }
        if (bindings == null) {
            return;
        }
        TypeBindList list = bindings.getBindList();
        // Only a binding list with exactly one entry is used; with none or several, the type stays
        // as it is.
        if (list == null || list.metaModelElementCount() != 1) {
            return;
        }
        for (i = 0; i < 1; ++i) {
            TypeBindDetails details = (TypeBindDetails)list.getMetaModelElementAt(i);
            TemplateBindInfo element = details.getBindInfo();
            if (element == null) {
                return;
            }
            // A bound element replaces the type by reference; otherwise the bound name becomes the
            // new type name, so a type T bound to String becomes String.
            ModelElement3 assoc = element.getBoundElement();
            if (assoc == null) {
                accessor.setTypeName(target, element.getBoundName());
            } else {
                accessor.setTypeElement(target, assoc);
            }
            break;
        }
    }

    /**
     * Walks a generalization chain. Abstract operations without a matching signature are queued,
     * and concrete ones are registered. Attributes are queued only when they are abstract and
     * stereotyped Property. The method then recurses into further generalizations with itself and
     * into realizations with collectInherited, passing the relationship through which each element
     * was reached.
     */
    void collectOperations(ModelElement3 model, OperationCollector collector, Relationship relationship) {
        Iterator operations = model.childIterator("Operation");
        while (operations != null && operations.hasNext()) {
            ModelElement3 operation = (ModelElement3)operations.next();
            // Concrete operations are never queued. Registering them makes abstract operations
            // with the same signature that are checked later, including those further up the
            // chain, match and be skipped.
            if (!Operation2.isAbstractElement(operation)) {
                collector.registerOperation(operation);
                continue;
            }
            if (collector.matchesAny(operation)) continue;
            collector.addOperationSource(operation, relationship);
        }
        Iterator attributes = model.childIterator("Attribute");
        while (attributes != null && attributes.hasNext()) {
            ModelElement3 attribute = (ModelElement3)attributes.next();
            if (!attribute.getModelPropertyAsBoolean("abstract") || !((StereotypeProperty)attribute.getModelPropertyByName("stereotypes")).hasStereotype("Property")) continue;
            collector.addAttributeSource(attribute, relationship);
        }
        ModelElement3[] generalizations = ModelUtil.getToGeneralizations(model);
        int i = generalizations.length;
        int k = 0;
        while (k < i) {
            Relationship next = (Relationship)generalizations[k];
            this.collectOperations(next.getFromModelElement(), collector, next);
            ++k;
        }
        ModelElement3[] realizations = ModelUtil.getToRealizations(model);
        i = realizations.length;
        k = 0;
        while (k < i) {
            Relationship next = (Relationship)realizations[k];
            this.collectInherited(next.getFromModelElement(), collector, next);
            ++k;
        }
    }

    /**
     * Walks a realized element and everything above it. Every operation without a matching
     * signature is queued regardless of abstractness, every Property-stereotyped attribute is
     * queued, and every association end is queued. It then recurses through both generalizations
     * and realizations with this same method.
     */
    void collectInherited(ModelElement3 model, OperationCollector collector, Relationship relationship) {
        Iterator operations = model.childIterator("Operation");
        while (operations != null && operations.hasNext()) {
            ModelElement3 operation = (ModelElement3)operations.next();
            if (collector.matchesAny(operation)) continue;
            collector.addOperationSource(operation, relationship);
        }
        Iterator attributes = model.childIterator("Attribute");
        while (attributes != null && attributes.hasNext()) {
            ModelElement3 attribute = (ModelElement3)attributes.next();
            if (!((StereotypeProperty)attribute.getModelPropertyByName("stereotypes")).hasStereotype("Property")) continue;
            collector.addAttributeSource(attribute, relationship);
        }
        RelationshipEnd2[] ends = ModelUtil.getAssociationEnds(model);
        if (ends != null) {
            for (int i = 0; i < ends.length; ++i) {
                boolean first = false;
                boolean second = false;
                AssociationEnd2 end = (AssociationEnd2)ends[i];
                // Only named ends get accessor flags: navigable asks for a getter, aggregate for a
                // setter, and a named end with neither still gets a getter. Unnamed ends keep both
                // flags false.
                if (ends[i].getName() != null && ends[i].getName().length() > 0) {
                    first = end.isNavigable();
                    second = end.isAggregate();
                    if (!(first || second)) {
                        first = true;
                    }
                }
                String multiplicity = end.getMultiplicity();
                boolean third = false;
                // Multiplicities 0..*, 1..* and * mark the end as many-valued; any other, such as
                // 0..1 or 2..5, is treated as single.
                if ("0..*".equals(multiplicity) || "1..*".equals(multiplicity) || "*".equals(multiplicity)) {
                    third = true;
                }
                // The end's type element becomes the accessor type. For example, a navigable
                // many-valued end items of type Item yields getItems returning Item with a []
                // modifier under collection kind 0.
                collector.addAssociation(ends[i].getName(), ends[i].getTypeElement(), first, second, third, relationship);
            }
        }
        ModelElement3[] generalizations = ModelUtil.getToGeneralizations(model);
        int i = generalizations.length;
        int k = 0;
        while (k < i) {
            Relationship next = (Relationship)generalizations[k];
            this.collectInherited(next.getFromModelElement(), collector, next);
            ++k;
        }
        ModelElement3[] realizations = ModelUtil.getToRealizations(model);
        i = realizations.length;
        k = 0;
        while (k < i) {
            Relationship next = (Relationship)realizations[k];
            this.collectInherited(next.getFromModelElement(), collector, next);
            ++k;
        }
    }

    /**
     * Handles one realization on its own. It collects from the realization's source into a fresh
     * collector for its target and applies the result without walking the target's other
     * relationships.
     */
    public void propagateRealization(Relationship realization, ClassNode node) {
        Classifier model = realization.getToModelElement();
        OperationCollector collector = new OperationCollector(model);
        this.collectInherited(realization.getFromModelElement(), collector, realization);
        this.applyCollected(model, node, collector);
    }
}
