/*
 * Mirrors parsed code structure into the model by finding or creating a model element for each
 * package, class, field, method, parameter, variable and type parameter, binding it back to the
 * code object, and letting the engine sync it. updatePackage and updateClass walk the code tree
 * recursively. Children in state 'C' are recursed into here, and other children are handed to
 * PackageUpdater or ClassUpdater. The update methods share a pattern: bind and sync first,
 * children next, then engine release and an optional listener notification. The resolve methods
 * pick a child factory for the parent kind and share one find-or-create routine. findType resolves
 * type names across the related repositories.
 */
package app.codegen7;

import java.util.ArrayList;
import java.util.Collection;

import app.sync.apply.ClassUpdater;
import app.sync.apply.PackageUpdater;
import app.base3.Sink;
import app.codesync.ModificationTracker;
import app.support.DiagramSupport;
import app.dispatch4.ListenerRegistry;
import v.model.Association2;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.RelationshipEnd2;
import app.model3.CodeMethod;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.OperationSynch;
import app.model3.Parameter2;
import app.model3.SynchBase;
import app.model3.SyncableField;
import app.model3.TypeParameter2;
import app.model3.Variable;
import ejb.naming.MethodNaming;
import v.settings2.ProjectSettings;
import app.uml.relations.ModelRelations;
import app.session.Named2;
import app.settings2.OptionsRegistry;
import app.util.Logger;
import app.model.wrapper.AssociationEndSupport;
import app.model.wrapper.ElementCollection;

public class ModelSyncer
{
    /**
     * Scans the children of childType from offset up to the last one and returns the first whose
     * name equals name, or null. For example, offset 2 with 5 children checks indices 2, 3 and 4,
     * and an offset of 5 or more checks nothing. name must be non-null, because equals is called
     * on it.
     */
    public static ModelElement3 findChildByName(ModelElement3 parent, String name, String childType, int offset)
    {
        ModelElement3 found = null;
        int count = parent.childrenCount(childType);
        for(int j = 0; j < count; j++)
        {
            parent.getChildAt(childType, j);
        }

        for(int l = offset; l < count; l++)
        {
            ModelElement3 child = parent.getChildAt(childType, l);
            if(name.equals(child.getName()))
            {
                found = child;
                break;
            }
        }

        return found;
    }

    private ModelSyncer()
    {
    }

    /**
     * Lazily creates the shared instance on the first call and returns that same instance on every
     * later call.
     */
    public static ModelSyncer getInstance()
    {
        if(instance == null)
            instance = new ModelSyncer();
        return instance;
    }

    /**
     * Reuses a package the factory finds under the namespace's name, or asks the factory to create
     * one. The namespace is then bound to that element. If the namespace was already bound to an
     * element of the same repository, a warning and a stack dump are logged first, but the binding
     * is still replaced.
     */
    private ModelElement3 resolvePackageWith(Namespace2 namespace, PackageChildFactory childFactory)
    {
        ModelElement3 element = childFactory.findPackage(namespace.getName());
        if(element == null)
            element = childFactory.createPackage();
        ModelElement3 previous;
        if((previous = namespace.getElement()) != null && previous.getModelRepository() == element.getModelRepository())
        {
            Logger.warn("model of package is still alive...");
            Logger.dumpStack();
        }
        namespace.setElement(element);
        return element;
    }

    /**
     * Brings a package element in line with its namespace. The namespace is bound and recorded,
     * then synced through the engine, and the sink advances one step. Sub-packages and classes
     * follow. Last come clearDirty, the engine release and the optional notification. fireEvents
     * also controls notifications for every child handled here.
     */
    public void updatePackage(ModelElement3 element, Namespace2 namespace, boolean fireEvents, ModificationTracker tracker, Sink sink, model.sync.ModelSyncer engine)
    {
        namespace.setElement(element);
        engine.getStore().getPackageRegistry().record(element, 2);
        engine.syncOperation(element, namespace, tracker);
        if(sink != null)
            sink.advance(1);
        Namespace2 subNamespaces[] = namespace.getSubNamespaces();
        // A null array counts as zero children, so the loop simply does not run.
        int i = subNamespaces != null ? subNamespaces.length : 0;
        for(int j = 0; j < i; j++)
        {
            Namespace2 subNamespace = subNamespaces[j];
            // The sub-package is looked up by name inside this package's element and may be null,
            // which matters only for the non-'C' branch below.
            ModelElement3 subElement = ModelUtil.findNamespaceChildByName(subNamespace.getName(), element);
            if(sink != null)
                sink.log("Update package: " + subNamespace.getLabel());
            // A 'C' child is recursed into with the element found above. Any other state gets a
            // PackageUpdater, which applies its change against this package's element as parent.
            if(subNamespace.getState() == 'C')
            {
                updatePackage(subElement, subNamespace, fireEvents, tracker, sink, engine);
                if(fireEvents)
                    ListenerRegistry.getInstance().notifyUpdated(subNamespace);
            } else
            {
                // When no child of that name exists in the model, the element already bound to the
                // code namespace is used instead.
                if(subElement == null)
                    subElement = subNamespace.getElement();
                PackageUpdater packageUpdater = new PackageUpdater(subNamespace, subElement, tracker, engine.getContext());
                packageUpdater.applyChange(element, fireEvents, sink);
            }
        }

        Namespace classDefs[] = namespace.getNamespaceArray();
        int k = classDefs != null ? classDefs.length : 0;
        for(int l = 0; l < k; l++)
        {
            Namespace classDef = classDefs[l];
            // Classes are looked up as "Class" children of this package element, by their simple
            // name.
            ModelElement3 classElement = element.getChildByName("Class", classDef.getName());
            if(sink != null)
                sink.log("Update class: " + classDef.getQualifiedName());
            if(classDef.getState() == 'C')
            {
                updateClass(classElement, classDef, fireEvents, tracker, sink, engine);
                if(fireEvents)
                    ListenerRegistry.getInstance().notifyUpdated(classDef);
            } else
            {
                if(classElement == null)
                    classElement = classDef.getElement();
                ClassUpdater classUpdater = new ClassUpdater(classDef, classElement, tracker, engine.getContext());
                classUpdater.applyModelChange(element, fireEvents, sink);
            }
        }

        namespace.clearDirty();
        // The engine release comes only after every sub-package and class has been processed,
        // matching the syncOperation call at the start.
        engine.releaseOperation(namespace);
        if(fireEvents)
            ListenerRegistry.getInstance().notifyUpdated(namespace);
    }

    public ModelElement3 resolvePackageIn(Namespace2 namespace, ModelRepository2 repository)
    {
        // Packages resolved this way are looked up and created at repository level, not under a
        // parent element.
        return resolvePackageWith(namespace, new RepositoryFactory(this, repository));
    }

    public ModelElement3 resolvePackageUnder(Namespace2 namespace, ModelElement3 parent)
    {
        // Packages resolved this way are looked up and created as children of parent.
        return resolvePackageWith(namespace, new ModelChildFactory(this, parent));
    }

    /**
     * Brings a class element in line with its code definition. The element is bound, recorded and
     * synced, and the sink advances one step. Then come the class's links through updateRelation,
     * its methods through updateOperation, its type parameters through addPort, and its nested
     * classes, in that order. Last come clearDirty, the engine release and the optional
     * notification.
     */
    public void updateClass(ModelElement3 element, Namespace classDef, boolean fireEvents, ModificationTracker tracker, Sink sink, model.sync.ModelSyncer engine)
    {
        classDef.setElement(element);
        engine.getStore().getClassRegistry().record(element, 2);
        engine.syncClassifier(element, classDef, tracker);
        if(sink != null)
            sink.advance(1);
        SyncableField fields[] = classDef.getLinkArray();
        int i = fields != null ? fields.length : 0;
        for(int j = 0; j < i; j++)
        {
            SyncableField field = fields[j];
            // Each field gets its own empty collection, so association ends collected for one
            // field are not seen when the next is processed.
            updateRelation(field, element, fireEvents, tracker, sink, engine, new ArrayList());
        }

        CodeMethod methods[] = classDef.getPropertyArray();
        int k = methods != null ? methods.length : 0;
        for(int l = 0; l < k; l++)
            updateOperation(methods[l], element, fireEvents, tracker, sink, engine, null);

        TypeParameter2 typeParameters[] = classDef.getTypeParameters();
        int i1 = typeParameters != null ? typeParameters.length : 0;
        for(int j1 = 0; j1 < i1; j1++)
            addPort(typeParameters[j1], element, j1, fireEvents, tracker, engine);

        Namespace nestedDefs[] = classDef.getNamespaceArray();
        int k1 = nestedDefs != null ? nestedDefs.length : 0;
        for(int l1 = 0; l1 < k1; l1++)
        {
            Namespace nestedDef = nestedDefs[l1];
            ModelElement3 nestedElement = element.getChildByName("Class", nestedDef.getName());
            if(sink != null)
                sink.log("Update class: " + nestedDef.getQualifiedName());
            if(nestedDef.getState() == 'C')
            {
                // Nested classes in state 'C' recurse with the element found by name under this
                // class. Other states get a ClassUpdater whose parent is this class element, not
                // the package.
                updateClass(nestedElement, nestedDef, fireEvents, tracker, sink, engine);
                if(fireEvents)
                    ListenerRegistry.getInstance().notifyUpdated(nestedDef);
            } else
            {
                if(nestedElement == null)
                    nestedElement = nestedDef.getElement();
                ClassUpdater classUpdater = new ClassUpdater(nestedDef, nestedElement, tracker, engine.getContext());
                classUpdater.applyModelChange(element, fireEvents, sink);
            }
        }

        classDef.clearDirty();
        engine.releaseClassifier(classDef);
        if(fireEvents)
            ListenerRegistry.getInstance().notifyUpdated(classDef);
    }

    /**
     * Follows the same find-or-create-then-bind steps as resolvePackageWith. It warns the same way
     * when the code object was already bound to an element of the same repository.
     */
    private ModelElement3 resolveClassWith(Namespace classDef, ChildFactory childFactory)
    {
        ModelElement3 element = childFactory.findClass(classDef.getName());
        if(element == null)
            element = childFactory.createClass();
        ModelElement3 previous;
        if((previous = classDef.getElement()) != null && previous.getModelRepository() == element.getModelRepository())
        {
            Logger.warn("model of class is still alive...");
            Logger.dumpStack();
        }
        classDef.setElement(element);
        return element;
    }

    public ModelElement3 resolveClassIn(Namespace classDef, ModelRepository2 repository)
    {
        return resolveClassWith(classDef, new RepositoryFactory(this, repository));
    }

    public ModelElement3 resolveClassUnder(Namespace classDef, ModelElement3 parent)
    {
        Object unused = null;
        ChildFactory childFactory;
        // A class parent gets a factory that only knows class children. Any other parent, such as
        // a package, gets one that can also find packages.
        if("Class".equals(parent.getModelType()))
            childFactory = new ClassChildFactory(this, parent);
        else
            childFactory = new ModelChildFactory(this, parent);
        return resolveClassWith(classDef, childFactory);
    }

    /**
     * Returns null when target is not a Classifier. Otherwise it looks first for an association
     * end of the owner with this name, then for one ModelUtil finds for owner, name and target.
     * Failing both, it creates a new association in the owner's repository.
     */
    private RelationshipEnd2 findOrCreateAssociationEnd(ModelElement3 owner, String name, ModelElement3 target)
    {
        RelationshipEnd2 found = null;
        if(!(target instanceof Classifier))
            return found;
        RelationshipEnd2 ends[] = ModelUtil.getAssociationEnds(owner);
        // The loop also stops as soon as found is set, so the first end with a matching name wins.
        for(int i = 0, j = ends.length;  i < j && found == null; i++)
        {
            RelationshipEnd2 end = ends[i];
            if(name.equals(end.getName()))
                found = end;
        }

        if(found == null)
        {
            ModelRepository2 repository = owner.getModelRepository();
            Association2 association = null;
            RelationshipEnd2 existingEnd;
            // A reused existing end sets association, which keeps the creation branch below from
            // running.
            if((existingEnd = ModelUtil.findAssociationEnd(owner, name, target)) != null)
            {
                association = existingEnd.getAssociation();
                found = existingEnd;
            }
            if(association == null)
            {
                // The new association runs from owner to target and its "to" end is returned. The
                // "from" end is made non-navigable, so only the end at the target is navigable
                // here.
                Association2 newAssociation = (Association2)repository.createElement("Association");
                newAssociation.getFrom().setClassifier((Classifier)owner);
                newAssociation.getTo().setClassifier((Classifier)target);
                found = newAssociation.getTo();
                newAssociation.getFrom().setModelPropertyAsBoolean("navigable", false);
            }
        }
        return found;
    }

    public ModelElement3 addAssociation(ModelElement3 owner, String name, SynchBase codeType, model.sync.ModelSyncer engine)
    {
        // Starts with an empty collection, so no association ends are excluded from the lookup.
        return addAssociationTracked(owner, name, codeType, engine, new ArrayList());
    }

    /**
     * Resolves the code type to a model type, checking the template name. It returns null when
     * that type is missing or not a Classifier. Otherwise it reuses an end found for owner, name
     * and target with the collection, or finds or creates one and names it. The end always gets
     * the attribute name and is made navigable.
     */
    public ModelElement3 addAssociationTracked(ModelElement3 owner, String name, SynchBase codeType, model.sync.ModelSyncer engine, Collection collection)
    {
        AssociationEndSupport associationEndSupport = engine.getStore().getAssociationEndSupport();
        ModelElement3 target = findType(codeType, owner.getModelRepository(), true);
        RelationshipEnd2 end = null;
        if(target != null && (target instanceof Classifier))
        {
            end = ModelUtil.findAssociationEnd(owner, name, target, collection);
            if(end == null)
            {
                end = findOrCreateAssociationEnd(owner, name, target);
                end.setName(name);
                // A code type may point to only one model element, so an existing binding is
                // cleared, with a warning, before the new end is bound.
                if(codeType.getModelElement() != null)
                {
                    codeType.setModelElement(null);
                    Logger.warn("CodeType's model is being to changed...");
                }
                codeType.setModelElement(end);
            }
            associationEndSupport.setJavaCodeAttributeName(end, name);
            associationEndSupport.setNavigable(end, true);
        }
        return end;
    }

    public ModelElement3 addRelation(ModelElement3 owner, SyncableField field, model.sync.ModelSyncer engine, Collection collection)
    {
        // The field's name and declared type are passed on as the association name and type.
        return addAssociationTracked(owner, field.getName(), field.getFieldType(), engine, collection);
    }

    /**
     * The mode from ProjectSettings decides the result. Unless it is MODE_SKIP_MODEL, an
     * association end is made. Unless it is MODE_SKIP_CODE, an attribute is found or created. With
     * both, the end references the attribute and the end is returned. With only an attribute, the
     * attribute is returned and bound to the field's type.
     */
    public ModelElement3 updateRelation(SyncableField field, ModelElement3 owner, boolean fireEvents, ModificationTracker tracker, Sink sink, model.sync.ModelSyncer engine, Collection collection)
    {
        ModelElement3 result = null;
        char mode = ProjectSettings.getBodyIndent();
        ModelElement3 associationEnd = null;
        if(mode != ProjectSettings.MODE_SKIP_MODEL)
        {
            associationEnd = addRelation(owner, field, engine, collection);
            result = associationEnd;
        }
        ModelElement3 attribute = null;
        if(mode != ProjectSettings.MODE_SKIP_CODE)
        {
            attribute = ModelUtil.findAttribute(owner, field, true);
            if(associationEnd != null)
            {
                engine.getStore().getAssociationEndSupport().setReferencedAttribute(associationEnd, attribute);
            } else
            {
                result = attribute;
                field.getFieldType().setModelElement(attribute);
            }
        }
        // The field is bound and recorded as the attribute when one exists. Otherwise it is bound
        // and recorded as the association end, which may be null when no end was made.
        if(attribute != null)
        {
            field.setElement(attribute);
            engine.getStore().getAttributeRegistry().record(attribute, 2);
        } else
        {
            field.setElement(associationEnd);
            engine.getStore().getAssociationEndSupport().record(associationEnd, 2);
        }
        engine.syncAttribute(result, field, tracker);
        Variable variables[] = field.getItems();
        int i = variables != null && attribute != null ? variables.length : 0;
        for(int j = 0; j < i; j++)
        {
            Variable variable = variables[j];
            // Variables are linked to the attribute, and only when an attribute was produced.
            addLink(variable, attribute, j, fireEvents, tracker, engine);
        }

        // The sink advances only after the variables are handled, and the release comes before
        // clearDirty here, which is the reverse of the package and class updates.
        if(sink != null)
            sink.advance(1);
        engine.releaseAttribute(field);
        field.clearDirty();
        if(fireEvents)
            ListenerRegistry.getInstance().notifyUpdated(field);
        return result;
    }

    /**
     * Finds or creates the operation for the method under owner. It binds and records the
     * operation, and binds it to the method's owner object when one exists. It syncs with the
     * given naming, then handles the parameters and, with their positions, the type parameters.
     * The operation is returned.
     */
    public ModelElement3 updateOperation(CodeMethod method, ModelElement3 owner, boolean fireEvents, ModificationTracker tracker, Sink sink, model.sync.ModelSyncer engine, MethodNaming methodNaming)
    {
        ModelElement3 operation = ModelUtil.findOperation(method, owner, true);
        method.setElement(operation);
        engine.getStore().getOperationRegistry().record(operation, 2);
        OperationSynch operationSynch = method.getOwner3();
        if(operationSynch != null)
            operationSynch.setModelElement(operation);
        engine.syncParameterWith(operation, method, tracker, methodNaming);
        Parameter2 parameters[] = method.getParameters();
        int i = parameters != null ? parameters.length : 0;
        for(int j = 0; j < i; j++)
        {
            Parameter2 parameter = parameters[j];
            updateAttribute(parameter, operation, fireEvents, tracker, engine);
        }

        TypeParameter2 typeParameters[] = method.getTypeParameters();
        int k = typeParameters != null ? typeParameters.length : 0;
        for(int l = 0; l < k; l++)
        {
            TypeParameter2 typeParameter = typeParameters[l];
            addPort(typeParameter, operation, l, fireEvents, tracker, engine);
        }

        if(sink != null)
            sink.advance(1);
        engine.releaseParameter(method);
        method.clearDirty();
        if(fireEvents)
            ListenerRegistry.getInstance().notifyUpdated(method);
        return operation;
    }

    /**
     * Finds or creates the parameter element under owner and binds it to the parameter. It adds
     * the element as a target of the parameter's type, then syncs and releases it through the
     * engine's enum-literal calls.
     */
    private ModelElement3 updateAttribute(Parameter2 parameter, ModelElement3 owner, boolean fireEvents, ModificationTracker tracker, model.sync.ModelSyncer engine)
    {
        ModelElement3 parameterElement = ModelUtil.findParameter(owner, parameter, true);
        parameter.setElement(parameterElement);
        parameter.getType().addTarget(parameterElement);
        engine.syncEnumLiteral(parameterElement, parameter, tracker);
        engine.releaseEnumLiteral(parameter);
        if(fireEvents)
            ListenerRegistry.getInstance().notifyUpdated(parameter);
        return parameterElement;
    }

    /**
     * Does the same steps as updateAttribute, and index does not affect the result.
     */
    public ModelElement3 addAttribute(Parameter2 parameter, ModelElement3 owner, int index, boolean fireEvents, ModificationTracker tracker, model.sync.ModelSyncer engine)
    {
        owner.getModelRepository();
        ModelElement3 parameterElement = ModelUtil.findParameter(owner, parameter, true);
        parameter.setElement(parameterElement);
        parameter.getType().addTarget(parameterElement);
        engine.syncEnumLiteral(parameterElement, parameter, tracker);
        engine.releaseEnumLiteral(parameter);
        if(fireEvents)
            ListenerRegistry.getInstance().notifyUpdated(parameter);
        return parameterElement;
    }

    /**
     * Finds or creates the element for a variable in the owner's repository, using the store's
     * wrapper for owner cast to ModelRelations. It binds the element to the variable and to the
     * variable's type, then syncs and releases it through the engine's package calls.
     */
    public ModelElement3 addLink(Variable variable, ModelElement3 owner, int index, boolean fireEvents, ModificationTracker tracker, model.sync.ModelSyncer engine)
    {
        ModelRelations relations = (ModelRelations)engine.getStore().getWrapperFor(owner);
        ModelElement3 variableElement = ModelUtil.findOperationParameter(owner.getModelRepository(), variable, true, relations);
        variable.setElement(variableElement);
        variable.getType().addTarget(variableElement);
        engine.syncPackage(variableElement, variable, tracker);
        engine.releasePackage(variable);
        if(fireEvents)
            ListenerRegistry.getInstance().notifyUpdated(variable);
        return variableElement;
    }

    /**
     * Finds or creates the template parameter element in the owner's repository, using the store's
     * wrapper for owner cast to ElementCollection. It binds the element to the type parameter and
     * adds it as a target of the type parameter's bound.
     */
    public ModelElement3 addPort(TypeParameter2 typeParameter, ModelElement3 owner, int index, boolean fireEvents, ModificationTracker tracker, model.sync.ModelSyncer engine)
    {
        ElementCollection elementCollection = (ElementCollection)engine.getStore().getWrapperFor(owner);
        ModelElement3 typeParameterElement = ModelUtil.findTemplateParameter(owner.getModelRepository(), typeParameter, true, elementCollection);
        typeParameter.setElement(typeParameterElement);
        typeParameter.getBound().addTarget(typeParameterElement);
        engine.syncDataType(typeParameterElement, typeParameter, tracker);
        engine.releaseDataType(typeParameter);
        if(fireEvents)
            ListenerRegistry.getInstance().notifyUpdated(typeParameter);
        return typeParameterElement;
    }

    /**
     * Searches the given repository and those DiagramSupport collects with it. In each repository
     * it tries a data type first and then a class of that name, and the first hit wins. For C#
     * code, a matching collection type can instead be resolved by its type argument. Returns null
     * when nothing matches.
     */
    public ModelElement3 findType(SynchBase codeType, ModelRepository2 repository, boolean checkTemplateName)
    {
        ModelElement3 found = null;
        String typeName = codeType.getIdeName();
        ModelRepository2 repositories[] = DiagramSupport.collectRepositories(repository, true, true);
        if(typeName != null && "C#".equals(repository.getLanguage()) && (codeType instanceof Named2))
        {
            boolean useTypeArgument;
            if(checkTemplateName)
            {
                String optionName = OptionsRegistry.getInstance().getVisualStudioIntegrationOptions().getCollectionTypeTemplate();
                // For example, an option "List<T>" with typeName "List" strips the trailing "<T>",
                // compares "List" with "List" and selects the type argument. With
                // checkTemplateName false, any C# named type uses its argument.
                useTypeArgument = optionName.endsWith("<T>") && optionName.substring(0, optionName.length() - 3).equals(typeName);
            } else
            {
                useTypeArgument = true;
            }
            if(useTypeArgument)
            {
                String genericName = ((Named2)codeType).getName();
                // For example, "<Order>" becomes "Order", which is searched across all
                // repositories. If it is not found, the search continues with the plain type name
                // below.
                if(genericName != null && genericName.startsWith("<") && genericName.endsWith(">"))
                {
                    // strip the angle brackets to get the type argument name
                    String argumentName = genericName.substring(1, genericName.length() - 1);
                    for(int i = 0; i < repositories.length; i++)
                    {
                        ModelRepository2 candidate = repositories[i];
                        ModelElement3 match = candidate.findDataType(argumentName);
                        if(match != null)
                            return match;
                        match = ModelUtil.findClassByName(candidate, argumentName);
                        if(match != null)
                            return match;
                    }

                }
            }
        }
        // Walks the repositories in order, stopping at the first data type or class whose name
        // matches typeName.
        int j = 0;
        do
        {
            if(j >= repositories.length)
                break;
            ModelRepository2 candidate = repositories[j];
            ModelElement3 match = candidate.findDataType(typeName);
            if(match != null)
            {
                found = match;
                break;
            }
            match = ModelUtil.findClassByName(candidate, typeName);
            if(match == null)
                j++;
            else
                return match;
        } while(true);
        return found;
    }

    /**
     * Compares model elements with their own equals and other objects with the first one's equals.
     * A null first argument always gives false, even when the second is also null.
     */
    public boolean isSameModel(Object first, Object second)
    {
        boolean same = false;
        if((first instanceof ModelElement3) && (second instanceof ModelElement3))
            same = ((ModelElement3)first).equals((ModelElement3)second);
        else
        if(first != null)
            same = first.equals(second);
        return same;
    }

    private static ModelSyncer instance;
}
