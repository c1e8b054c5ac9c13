package v.modelutil;

import java.io.File;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

import app.diagram.Connector;
import app.view.DiagramNode;
import v.model.Association2;
import app.model.Classifier;
import app.uml.DirectedRelationship;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelParent;
import app.model.ModelProperty2;
import app.model.ModelRepository2;
import app.model.Relationship2;
import app.model.RelationshipEnd2;
import app.undo4.UndoManager2;

/**
 * Stateless helper for UML model elements: name lookup, qualified names, association ends,
 * relationships and containment connectors. Each element created through it is recorded with the
 * current undo manager when one is enabled and not already running.
 */
public class UmlModelUtil
{
    private static UmlModelUtil instance;


    private UmlModelUtil()
    {
    }


    /**
     * Lazy singleton without synchronization. Two threads calling this at the same moment may each
     * build an instance, which does no harm here because the class holds no state.
     */
    public static UmlModelUtil getInstance()
    {
        if (instance == null)
        {
            instance = new UmlModelUtil();
        }
        return instance;
    }


    /**
     * Returns an array of model elements of the specified type that are directly
     * contained in the supplied parent model element.
     * If the supplied parent is null, null is returned.
     *
     * @param repository - the repository that holds the model elements
     * @param modelType - the type of the model elements to be looked for
     * @param parent - the parent model element which is expected to directly contain
     * the returned elements as its children
     *
     * @return an array of model elements of the specified type that are directly
     * contained in the supplied parent model element
     */
    public ModelElement3[] getChildrenOfType(ModelRepository2 repository, String modelType, ModelElement3 parent)
    {
        // Stays null when there is no parent. Callers must test for null as well as for an empty
        // array.
        ModelElement3[] children = null;

        if (parent != null)
        {
                children = parent.toChildrenArray(modelType);
        }

        return children;
    }


    /**
     * Returns an iterator over a collection containing all elements which are
     * allowed as the children of namespace model elements.
     *
     * @param parent - the parent model element
     *
     * @return an Iterator over a collection of permitted children elements for
     * namespace model elements
     */
    public java.util.Iterator getNamespaceChildrenIterator(ModelElement3 parent)
    {
        // The names vector carries first-seen-wins deduplication across all four child types. If a
        // Package and a Model share a name, only the Package is listed, because packages are added
        // first.
        Vector names = new Vector();
        Vector children = new Vector();

        ModelElement3 child;


        // add packages
        java.util.Iterator iterator = parent.childIterator("Package");
        // A null iterator means the parent has no children of this type, so the block is skipped
        // and nothing is added.
        if (iterator != null)
        {
            while (iterator.hasNext())
            {
                child = (ModelElement3) iterator.next();
                if (!names.contains(child.getName()))
                {
                    children.add(child);
                    names.add(child.getName());
                }
            }
        }

        // add subsystems
        iterator = parent.childIterator("Subsystem");
        if (iterator != null)
        {
            while (iterator.hasNext())
            {
                child = (ModelElement3) iterator.next();
                if (!names.contains(child.getName()))
                {
                    children.add(child);
                    names.add(child.getName());
                }
            }
        }

        // add models
        iterator = parent.childIterator("Model");
        if (iterator != null)
        {
            while (iterator.hasNext())
            {
                child = (ModelElement3) iterator.next();
                if (!names.contains(child.getName()))
                {
                    children.add(child);
                    names.add(child.getName());
                }
            }
        }

        // add collaborations
        iterator = parent.childIterator("Collaboration");
        if (iterator != null)
        {
            while (iterator.hasNext())
            {
                child = (ModelElement3) iterator.next();
                if (!names.contains(child.getName()))
                {
                    children.add(child);
                    names.add(child.getName());
                }
            }
        }

        // The order is packages, subsystems, models, then collaborations. findNamedChild relies on
        // this order when two namespaces share a name.
        return children.iterator();
    }


    /**
     * Returns an array of model elements which are allowed as the children of
     * namespace model elements.
     *
     * @param repository - the repository that holds the model elements
     * @param parent - the parent model element
     *
     * @return an array of permitted children elements for namespace model elements
     */
    public ModelElement3[] getNamespaceChildren(ModelRepository2 repository, ModelElement3 parent)
    {
        // Array form of getNamespaceChildrenIterator, with the same type order and the same name
        // deduplication. With a null parent, getChildrenOfType yields null for every type, so the
        // result is an empty array.
        ModelElement3[] children = null;
        Vector names = new Vector();
        Vector list = new Vector();

        ModelElement3[] modelElements = null;
        int count = 0;
        ModelElement3 child;


        // add packages
        modelElements = getChildrenOfType(repository, "Package", parent);
        count = (modelElements != null)? modelElements.length : 0;
        for (int i = 0; i < count; ++i)
        {
            child = modelElements[i];
            if (!names.contains(child.getName()))
            {
                list.add(child);
                names.add(child.getName());
            }
        }

        // add subsystems
        modelElements = getChildrenOfType(repository, "Subsystem", parent);
        count = (modelElements != null)? modelElements.length : 0;
        for (int i = 0; i < count; ++i)
        {
            child = modelElements[i];
            if (!names.contains(child.getName()))
            {
                list.add(child);
                names.add(child.getName());
            }
        }

        // add models
        modelElements = getChildrenOfType(repository, "Model", parent);
        count = (modelElements != null)? modelElements.length : 0;
        for (int i = 0; i < count; ++i)
        {
            child = modelElements[i];
            if (!names.contains(child.getName()))
            {
                list.add(child);
                names.add(child.getName());
            }
        }

        // add collaborations
        modelElements = getChildrenOfType(repository, "Collaboration", parent);
        count = (modelElements != null)? modelElements.length : 0;
        for (int i = 0; i < count; ++i)
        {
            child = modelElements[i];
            if (!names.contains(child.getName()))
            {
                list.add(child);
                names.add(child.getName());
            }
        }

        // Never returns null. A parent with no namespace children gives a zero-length array.
        children = (ModelElement3[]) list.toArray(new ModelElement3[list.size()]);
        return children;
    }


    /**
     * Returns the ModelElement that represents the specified UML package, if found.
     * Package names must be fully qualified with the default Java qualifier of the dot.
     *
     * @param repository - the repository within which to find or create the package
     * @param packageName - the fully qualified name of the package to be found
     * @param create - true if the package should be created when not found, false otherwise
     * @return the ModelElement that represents the specified package if found or created;
     *         null otherwise
     */
    public ModelElement3 findPackage(ModelRepository2 repository, String packageName, boolean create)
    {
        // Despite the Stack type, this is used as a queue. Each token is inserted at index 0, so
        // pop() later returns the first token. For example, "org.example.util" pops as org, then
        // example, then util.
        Stack packageComponents = new Stack();
        // Empty segments vanish in the tokenizer, so "a..b" resolves the same as "a.b". An empty
        // name leaves the stack empty, and the method returns null.
        StringTokenizer tokenizer = new StringTokenizer(packageName, ".");
        while (tokenizer.hasMoreTokens())
        {
            // get name of package level:
            //  org.example.util ->
            //  org
            //  example
            //  util
            // add in reverse order to a stack for processing:
            // ("bottom" item is on top of the stack)
            packageComponents.insertElementAt(tokenizer.nextToken(), 0);
        }

        String name;
        ModelElement3 pkg = null;
        // If packageName holds no tokens, nothing is searched or created and null is returned.
        if (!packageComponents.empty())
        {
            // top level package
            name = (String) packageComponents.pop();
            // A null owner makes findNamedChildIn look through the repository's top-level
            // namespaces. A new top-level package is made only when none of that name exists.
            pkg = findNamedChildIn(repository, name, null);
            if ((pkg == null) && create)
            {
                // The change event is remembered before the name is set. Undo records the element
                // as created, and the name is applied afterwards with setNameForCreate.
                pkg = repository.createElement("Package", true);
                // if an undo manager is preset, remember the changeevent
                UndoManager2 undoManager = UndoManager2.getCurrent();
                // Recording is skipped while the undo manager is running, so undoing or redoing a
                // step does not record itself again.
                if ((undoManager != null)
                        && undoManager.isEnabled()
                        && !undoManager.isRunning())
                {
                    undoManager.remember(new app.undo.ChangeEvent2(pkg, true));
                }
                pkg.setNameForCreate(name);
            }

            // sub-levels
            ModelElement3 subPkg;
            // A missing level with create false sets pkg to null and ends the walk, so a partial
            // match returns null, never the deepest found ancestor.
            while ((pkg != null) && !packageComponents.empty())
            {
                name = (String) packageComponents.pop();
                // findNamedChild also matches subsystems, models and collaborations. The returned
                // "package" may therefore be any of those namespace types.
                subPkg = findNamedChild(name, pkg);
                if ((subPkg == null) && create)
                {
                    subPkg = pkg.createChild("Package");
                    // if an undo manager is preset, remember the changeevent
                    UndoManager2 undoManager = UndoManager2.getCurrent();
                    if ((undoManager != null)
                            && undoManager.isEnabled()
                            && !undoManager.isRunning())
                    {
                        undoManager.remember(new app.undo.ChangeEvent2(subPkg, true));
                    }
                    subPkg.setNameForCreate(name);
                }
                pkg = subPkg;
            }
        }
        return pkg;
    }


    /**
     * Resolves a type name to a model element. It tries an exact repository lookup first, then
     * walks the name segment by segment. Returns null for a null name or when any segment is not
     * found; it never creates anything.
     */
    public ModelElement3 findClass(ModelRepository2 repository, String typeName)
    {
        ModelElement3 type = null;

        if (typeName != null)
        {
            type = repository.findByName(typeName);
            if (type == null)
            {
                // Inner-class separators are folded to '.', so "pkg.Outer$Inner" walks as pkg,
                // Outer, Inner.
                typeName = typeName.replace('$', '.');
                Stack typeElements = null;
                StringTokenizer tokenizer = new StringTokenizer(typeName, ".");
                // resolve field type
                java.lang.String name;
                // check for containing package or class
                ModelElement3 nextType = null;
                if (tokenizer.hasMoreTokens())
                {
                    // get the classname
                    name = tokenizer.nextToken();
                    // This lookup with a null owner searches the repository's top-level
                    // namespaces, then falls back to repository.findElement("Class", name).
                    type = findNamedChildIn(repository, name, null);
                    if (type == null)
                    {
                        type = repository.findElement("Class", name);
                    }
                }
                while ((type != null) && tokenizer.hasMoreTokens())
                {
                    name = tokenizer.nextToken();
                    nextType = null;
                    // Only a Package steps into namespace children. Any other current element, or
                    // a package lacking that child, falls back to a nested Class of that name.
                    if ("Package".equals(type.getModelType()))
                    {
                        nextType = findNamedChild(name, type);
                    }
                    if (nextType == null)
                    {
                        nextType = type.getChildByName("Class", name);
                    }
                    type = nextType;
                }
            }
        }

        return type;
    }


    /**
     * Gets the qualified name for the supplied model element as a string,
     * using '.' as the separator for packages, and '$' for containing classes.<br>
     * Example:<br>
     * <code>pkg.sub.Outer$Inner</code>
     */
    public String getQualifiedName(ModelElement3 modelElement)
    {
        // Built right to left with insert(0, ...). The element name goes in first, then each
        // ancestor's separator and name in front of it.
        StringBuffer qualifiedName = new StringBuffer();

        qualifiedName.insert(0, modelElement.getName());
        ModelElement3 ancestor = modelElement.getParent();
        while (ancestor != null)
        {
            String ancestorType = ancestor.getModelType();
            if ("Package".equals(ancestorType))
            {
                // Package, Model, Subsystem and Collaboration owners are joined with '.', and a
                // Class owner with '$'. Any other owner type adds its name with no separator at
                // all.
                qualifiedName.insert(0, '.');
            }
            else if ("Model".equals(ancestorType))
            {
                qualifiedName.insert(0, '.');
            }
            else if ("Subsystem".equals(ancestorType))
            {
                qualifiedName.insert(0, '.');
            }
            else if ("Collaboration".equals(ancestorType))
            {
                qualifiedName.insert(0, '.');
            }
            else if ("Class".equals(ancestorType))
            {
                qualifiedName.insert(0, '$');
            }
            qualifiedName.insert(0, ancestor.getName());

            // step out
            ancestor = ancestor.getParent();
        }

        return qualifiedName.toString();
    }


    /**
     * Finds, or when create is set builds, the class named by a qualified name such as
     * "pkg.sub.Outer$Inner". The text before the last '.' is the package path, and the rest is
     * split on '$' into nested classes.
     */
    private ModelElement3 findOrCreateClass(ModelRepository2 repository, String qclassName, boolean create)
    {
        ModelElement3 clazz = null;

        // catch quick definite matches
        clazz = repository.findByName(qclassName);
        if (clazz != null)
        {
            return clazz;
        }

        // get packagename up unto the last '.' found (if any)
        String pkgName = null;
        int pkgSep = qclassName.lastIndexOf(".");
        // A '.' at index 0 is not treated as a package separator. A name like ".X" keeps its dot
        // and is looked up as a class name.
        if (pkgSep > 0)
        {
            pkgName = qclassName.substring(0, pkgSep);
            qclassName = qclassName.substring(pkgSep + 1);
        }

        // Find the parent package
        ModelElement3 parentPkg = null;
        if (pkgName != null)
        {
            // If the package is missing and create is false, parentPkg stays null. The outer class
            // is then searched across the whole repository instead of inside a package.
            parentPkg = findPackage(repository, pkgName, create);
        }

        Stack classes = new Stack();
        // Again filled at index 0, so pop() yields the outermost class first. For "Outer$Inner",
        // the first pop gives Outer and the second gives Inner.
        StringTokenizer tokenizer = new StringTokenizer(qclassName, "$");
        while (tokenizer.hasMoreTokens())
        {
            // add classes in reverse order to a stack for processing,
            // the outermost class will then be on top of the Stack.
            classes.insertElementAt(tokenizer.nextToken(), 0);
        }

        String name;
        ModelElement3 outerClass;
        ModelElement3 innerClass;

        // Grab outermost class
        name = (String)classes.pop();
        if (parentPkg == null)
        {
            // no parentPkg found or created earlier
            outerClass = repository.findElement("Class", name);
            if ((outerClass == null) && create)
            {
                // create the new class
                outerClass = repository.createElement("Class", true);
                // if an undo manager is preset, remember the changeevent
                UndoManager2 undoManager = UndoManager2.getCurrent();
                if ((undoManager != null)
                        && undoManager.isEnabled()
                        && !undoManager.isRunning())
                {
                    undoManager.remember(new app.undo.ChangeEvent2(outerClass, true));
                }
                outerClass.setNameForCreate(name);
            }
        }
        else
        {
            // check if class existed earlier
            outerClass = parentPkg.getChildByName("Class", name);
            if ((outerClass == null) && create)
            {
                // create the new class
                outerClass = parentPkg.createChild("Class");
                // if an undo manager is preset, remember the changeevent
                UndoManager2 undoManager = UndoManager2.getCurrent();
                if ((undoManager != null)
                        && undoManager.isEnabled()
                        && !undoManager.isRunning())
                {
                    undoManager.remember(new app.undo.ChangeEvent2(outerClass, true));
                }
                outerClass.setNameForCreate(name);
            }
        }
        ModelElement3 theClass = outerClass;

        // Check possible inner classes:
        while ((theClass != null) && !classes.empty())
        {
            name = (String)classes.pop();
            innerClass = theClass.getChildByName("Class", name);
            if ((innerClass == null) && create)
            {
                innerClass = theClass.createChild("Class");
                // if an undo manager is preset, remember the changeevent
                UndoManager2 undoManager = UndoManager2.getCurrent();
                if ((undoManager != null)
                        && undoManager.isEnabled()
                        && !undoManager.isRunning())
                {
                    undoManager.remember(new app.undo.ChangeEvent2(innerClass, true));
                }
                innerClass.setNameForCreate(name);
            }
            theClass = innerClass;
        }

        return theClass;
    }


    /**
     * Sets the owner's "type" property. When resolveType is set, the value is the resolved
     * classifier if one is found, otherwise the raw name string. When resolveType is not set, it
     * is always the raw string.
     */
    private void setTypeReference(ModelElement3 owner, String typeName, boolean resolveType)
    {
        ModelProperty2 typeProperty = (ModelProperty2) owner.getModelPropertyByName("type");
        if (resolveType)
        {
            // modelRepository is used for the lookup; parent and the name strings below are
            // computed but not used.
            ModelRepository2 modelRepository = owner.getModelRepository();
            ModelParent parent = owner.getParent();
            // check if the type property contains previous classifier reference
            ModelElement3 oldType = null;
            Object val = typeProperty.getValue();
            if (val instanceof ModelElement3)
            {
                oldType = (ModelElement3)val;
            }

            // resolve the type
            ModelElement3 newType = findClass(modelRepository, typeName);

            // check if the old property was set to the same value:
            String x1 = (oldType != null)? oldType.getName() : null;
            String x2 = (newType != null)? newType.getName() : null;

            // An unchanged type returns before anything is recorded, so re-setting the same
            // classifier adds no undo entry.
            if ((oldType != null) && (newType != null) && oldType.equals(newType))
            {
                // same type as before, nothing to update
                return;
            }

            if (newType != null)
            {
                // if an undo manager is preset, remember the changeevent
                UndoManager2 undoManager = UndoManager2.getCurrent();
                if ((undoManager != null)
                        && undoManager.isEnabled()
                        && !undoManager.isRunning())
                {
                    // The property is remembered before setValue so that undo can restore the
                    // previous value.
                    undoManager.remember(typeProperty);
                }
                typeProperty.setValue(newType);
            }
            else
            {
                // unresolved type name: store the plain name instead
                // if an undo manager is preset, remember the changeevent
                UndoManager2 undoManager = UndoManager2.getCurrent();
                if ((undoManager != null)
                        && undoManager.isEnabled()
                        && !undoManager.isRunning())
                {
                    undoManager.remember(typeProperty);
                }
                typeProperty.setValue(typeName);
            }
        }
        else
        {
            // record the undo data
            // if an undo manager is preset, remember the changeevent
            UndoManager2 undoManager = UndoManager2.getCurrent();
            if ((undoManager != null)
                    && undoManager.isEnabled()
                    && !undoManager.isRunning())
            {
                undoManager.remember(typeProperty);
            }
            typeProperty.setValue(typeName);
        }
    }


    /**
     * Returns an array of fully qualified type names of the supplied operation's
     * parameter types, in the order as they are declared in the operation specification.
     * <br>Returns null if the supplied model element is not an Operation.
     */
    public String[] getParameterTypes(ModelElement3 operation)
    {
        String[] paramTypes = null;

        // A null operation throws NullPointerException here. A non-Operation returns null, and an
        // operation with no parameters returns an empty array.
        if ("Operation".equals(operation.getModelType()))
        {
            final int count = operation.childrenCount("Parameter");
            Vector types = new Vector(count);
            ModelElement3 parameter;
            ModelProperty2 typeProperty;
            for (int i = 0; i < count; ++i)
            {
                parameter = operation.getChildAt("Parameter", i);
                typeProperty = (ModelProperty2) parameter.getModelPropertyByName("type");
                // getValueAsString gives the stored type as text, whether it holds a classifier or
                // a plain name. findOperation compares these strings exactly.
                types.add(typeProperty.getValueAsString());
            }
            // Each slot holds the parameter's type as text, in declaration order.
            paramTypes = (String[]) types.toArray(new String[count]);
        }

        return paramTypes;
    }


    /**
     * Returns the operation with the specified name and parameter types,
     * or null if there is no such operation on the supplied classifier.
     */
    public ModelElement3 findOperation(ModelElement3 classifier, String operationName, String[] paramTypes)
    {
        // step through the children of type Operation:
        java.util.Iterator operations = classifier.childIterator("Operation");
        ModelElement3 op;
        String[] opTypes;
        boolean bMatch;
        String opName;
        int opParamCount;

        // A null iterator is treated as having no operations, and the result is null.
        while ((operations != null) && operations.hasNext())
        {
            op = (ModelElement3) operations.next();
            opName = op.getName();
            // Throws NullPointerException if an operation has a null name. A null operationName
            // matches nothing.
            if (!opName.equals(operationName))
            {
                // different name...
                continue;
            }
            // get parameter types:
            opTypes = getParameterTypes(op);
            // getParameterTypes never returns null for an Operation child, so reading the length
            // is safe. paramTypes itself must not be null.
            opParamCount = opTypes.length;
            if (opParamCount != paramTypes.length)
            {
                // different number of parameters...
                continue;
            }
            // compare parameter types:
            bMatch = true;
            for (int i = 0; (i < opParamCount) && bMatch; ++i)
            {
                // Types must match exactly, position by position. A string comparison does not
                // equate "String" with "java.lang.String".
                if (!opTypes[i].equals(paramTypes[i]))
                {
                    // no match!
                    bMatch = false;
                }
            }
            if (bMatch)
            {
                // operation was found!
                return op;
            }
        }

        // Returns the first operation in child order whose name and parameter type list both
        // match.
        return null;
    }


    /**
     * Returns the full qualified name of a given model element.
     * The separator following a Class is a '$' (inner Class), otherwise it's a '.'.
     * @param modelElement
     * @return The full qualified name of the model element.
     */
    public String getFullName(ModelElement3 modelElement)
    {
        // The cast throws ClassCastException for an element that is not a ModelElement4.
        return getProxyQualifiedName((ModelElement4) modelElement, false);
    }


    /**
     * Returns the full qualified name of a given model element, built either from
     * the names or from the nicknames of the element and its owners.
     * @param proxy - a model element within a model repository
     * @param isNicknames - true to use nicknames, false to use names
     * @return the qualified name of the modelelement, or null if it is null
     */
    public String getProxyQualifiedName(ModelElement4 proxy, boolean isNicknames)
    {
        String fullName = null;

        if (proxy != null)
        {
            // The element's own name or nickname starts the result; the parent chain is added by
            // buildQualifiedName.
            String name = (isNicknames)? proxy.getNickname() : proxy.getName();
            ModelElement4 parent = proxy.getParentProxy();
            fullName = buildQualifiedName(parent, name, isNicknames);
        }
        return fullName;
    }


    private String buildQualifiedName(ModelElement4 proxy, String name, boolean isNicknames)
    {
        StringBuffer qualifiedName = new StringBuffer();

        // Unlike getQualifiedName, every owner type gets a separator here, so unknown owners still
        // join with '.'. A Class owner still uses '$'.
        qualifiedName.insert(0, name);
        ModelElement4 ancestor = proxy;
        String ancestorType;
        while (ancestor != null)
        {
            ancestorType = ancestor.getModelType();
            if ("Package".equals(ancestorType))
            {
                qualifiedName.insert(0, '.');
            }
            else if ("Subsystem".equals(ancestorType))
            {
                qualifiedName.insert(0, '.');
            }
            else if ("Model".equals(ancestorType))
            {
                qualifiedName.insert(0, '.');
            }
            else if ("Collaboration".equals(ancestorType))
            {
                qualifiedName.insert(0, '.');
            }
            else if ("Class".equals(ancestorType))
            {
                qualifiedName.insert(0, '$');
            }
            else
            {
                // any other owner type is separated by '.' as well
                qualifiedName.insert(0, '.');
            }
            // Each ancestor follows the same switch as the element, using either its name or its
            // nickname.
            if (isNicknames)
            {
                qualifiedName.insert(0, ancestor.getNickname());
            }
            else
            {
                qualifiedName.insert(0, ancestor.getName());
            }

            // step out
            ancestor = ancestor.getParentProxy();
        }

        return qualifiedName.toString();
    }

    /**
     * Returns the relative path to the generated source file for the supplied
     * modelelement, which must be a classifier element.
     *
     * @param modelelement
     * @return a string that represents the relative path to the file, using the default
     * file separator character as delimiter.
     */
    public String getSourceFilePath(ModelElement3 modelelement)
    {
        String fqn = getFullName(modelelement);
        // Every '.' becomes a path separator while '$' stays, so for "pkg.Outer$Inner" the result
        // is pkg/Outer$Inner.java on Unix.
        return fqn.replace('.', File.separatorChar).concat(".java");
    }


    /**
     * Gets the "other End" of the association, which may be the 'to' end or 'from' end.
     *
     * @param relationshipEnd - one end of an association
     *
     * @return the "other end" of the association, or null for an unknown end kind
     */
    public RelationshipEnd2 getOtherEnd(RelationshipEnd2 relationshipEnd)
    {
        RelationshipEnd2 otherEnd = null;
        // Kind 0 is the from end and kind 1 is the to end of the association. Any other kind
        // leaves the result null.
        final int end = relationshipEnd.getEndKind();
        switch (end)
        {
            case 0:
                otherEnd = relationshipEnd.getAssociation().getTo();
                break;
            case 1:
                otherEnd = relationshipEnd.getAssociation().getFrom();
                break;
        }
        return otherEnd;
    }

    /**
     * Returns the opposite ends of all association ends attached to the supplied
     * classifier.
     *
     * @param classifier the classifier model element to be searched for associated classifiers
     *
     * @return the requested relationship ends; an empty array if the supplied
     * element is not a classifier
     */
    public RelationshipEnd2[] getAssociationEnds(ModelElement3 classifier)
    {
        Vector associationEnds = new Vector();
        String type = null;
        // A non-Classifier yields an empty array, never null.
        if (classifier instanceof Classifier)
        {
            RelationshipEnd2 relEnd;
            Classifier proxy = (Classifier) classifier;

            // get relationship ends on the "To" side...
            RelationshipEnd2[] relEnds = proxy.toToRelationshipEndArray();
            // The result holds the opposite end of each association end, not the attached end
            // itself. An association attached on both sides to this classifier contributes two
            // entries.
            for (RelationshipEnd2 end : relEnds)
            {
                type = end.getModelType();
                if ("AssociationEnd".equals(type))
                {
                    // get the other end with regards to the actual element:
                    relEnd = getOtherEnd(end);
                    associationEnds.add(relEnd);
                }
            }

            // get relationship ends on the "From" side...
            relEnds = proxy.toFromRelationshipEndArray();
            for (RelationshipEnd2 end : relEnds)
            {
                type = end.getModelType();
                if ("AssociationEnd".equals(type))
                {
                    // get the other end with regards to the actual element:
                    relEnd = getOtherEnd(end);
                    associationEnds.add(relEnd);
                }
            }
        }
        // convert the result vector to array type before returning
        final int endsCount = associationEnds.size();
        RelationshipEnd2[] relEnds = new RelationshipEnd2[endsCount];
        relEnds = (RelationshipEnd2[]) associationEnds.toArray(relEnds);
        return relEnds;
    }


    /**
     * Returns the navigable, named opposite association ends of the supplied
     * classifier which do not reference an attribute.
     *
     * @param classifier the classifier model element to be searched for associated classifiers
     *
     * @return the requested relationship ends; an empty array if there are none
     */
    public RelationshipEnd2[] getNavigableEnds(ModelElement3 classifier)
    {
        // start from the list of all association ends on this element:
        RelationshipEnd2[] associationEnds = getAssociationEnds(classifier);

        Vector filteredEnds = new Vector();
        int endsCount = (associationEnds != null)? associationEnds.length : 0;
        RelationshipEnd2 proxy;
        String name;
        boolean isNamed;
        boolean isTransient;
        boolean isNavigable;
        for (int i = 0; i < endsCount; ++i)
        {
            proxy = associationEnds[i];
            // skip ends that reference an attribute
            isTransient = (proxy.getModelPropertyAsMetaModelElement("referencedAttribute") != null);
            if (!isTransient)
            {
                name = proxy.getName();
                // A blank or whitespace-only name counts as unnamed, so that end is left out.
                if (name != null && name.trim().length() == 0)
                {
                    name = null;
                }
                isNamed = (name == null)? false : true;
                isNavigable = proxy.getModelPropertyAsBoolean("navigable");
                if (isNamed && isNavigable)
                {
                    filteredEnds.add(proxy);
                }
            }
        }
        // convert the result vector to array type before returning
        endsCount = filteredEnds.size();
        RelationshipEnd2[] result = new RelationshipEnd2[endsCount];
        result = (RelationshipEnd2[]) filteredEnds.toArray(result);

        return result;
    }


    /**
     * Navigable opposite ends whose javaCodeAttributeName equals attrName, but only where this
     * classifier's own end is not navigable, so the link is one-way. The ends are collected from
     * the last to the first.
     */
    public RelationshipEnd2[] getEndsByAttributeName(ModelElement3 classifier, String attrName)
    {
        Vector result = new Vector();
        RelationshipEnd2[] ends = getAssociationEnds(classifier);
        RelationshipEnd2 end;
        boolean matchedName;
        boolean isNavigable;
        boolean otherIsNavigable;
        // Walks backward, so the result is in reverse order of getAssociationEnds.
        for (int i = ends.length - 1; i >= 0; --i)
        {
            end = ends[i];
            isNavigable = end.getModelPropertyAsBoolean("navigable");
            // attrName must not be null. A null property value simply fails to match.
            matchedName = attrName.equals(end.getModelPropertyAsString("javaCodeAttributeName"));
            if (matchedName && isNavigable)
            {
                // only add if the other end is not navigable as well:
                otherIsNavigable = getOtherEnd(end).getModelPropertyAsBoolean("navigable");
                if (!otherIsNavigable)
                {
                    result.add(end);
                }
            }
        }
        // convert the result vector to array type before returning
        // (convert to actual nr of results now)
        RelationshipEnd2[] relEnds = new RelationshipEnd2[result.size()];
        relEnds = (RelationshipEnd2[]) result.toArray(relEnds);
        return relEnds;
    }


    /**
     * Finds the last navigable opposite end that points at targetClass and whose
     * javaCodeAttributeName equals attrName. Returns null if there is none.
     */
    public RelationshipEnd2 findAssociationEnd(ModelElement3 classifier, String attrName, ModelElement3 targetClass)
    {
        RelationshipEnd2 foundEnd = null;
        RelationshipEnd2[] ends = getAssociationEnds(classifier);
        RelationshipEnd2 end;
        boolean matchedName;
        boolean isNavigable;

        for (int i = ends.length - 1; i >= 0; --i)
        {
            end = ends[i];
            // Identity comparison: only the same classifier object matches, not an equal copy.
            if (end.getClassifier() == targetClass)
            {
                isNavigable = end.getModelPropertyAsBoolean("navigable");
                matchedName = attrName.equals(end.getModelPropertyAsString("javaCodeAttributeName"));
                if (matchedName && isNavigable)
                {
                    foundEnd = end;
                    break;
                }
            }
        }

        return foundEnd;
    }


    /**
     * Gets all associations attached to the supplied classifier.
     *
     * @param classifier - the classifier to search for associations
     *
     * @return an array of all associations attached to the supplied classifier,
     * without duplicates
     */
    public Association2[] getAssociatedClasses(ModelElement3 classifier)
    {
        // Despite its name, this returns the associations themselves, each only once, not the
        // associated classes.
        Vector associations = new Vector();

        String type = null;
        if (classifier instanceof Classifier)
        {
            RelationshipEnd2 relEnd;
            Association2 assoc;
            Classifier proxy = (Classifier) classifier;

            // get relationship ends on the "To" side...
            RelationshipEnd2[] relEnds = proxy.toToRelationshipEndArray();
            for (RelationshipEnd2 end : relEnds)
            {
                type = end.getModelType();
                if ("AssociationEnd".equals(type))
                {
                    // get the other (opposite) end with regards to the current element:
                    relEnd = getOtherEnd(end);
                    assoc = relEnd.getAssociation();
                    // avoid duplicates:
                    if (!associations.contains(assoc))
                    {
                        associations.add(assoc);
                    }
                }
            }

            // get relationship ends on the "From" side...
            relEnds = proxy.toFromRelationshipEndArray();
            for (RelationshipEnd2 end : relEnds)
            {
                type = end.getModelType();
                if ("AssociationEnd".equals(type))
                {
                    // get the other (opposite) end with regards to the current element:
                    relEnd = getOtherEnd(end);
                    assoc = relEnd.getAssociation();
                    // avoid duplicates:
                    if (!associations.contains(assoc))
                    {
                        associations.add(assoc);
                    }
                }
            }
        }

        // convert the result vector to array type before returning
        final int endsCount = associations.size();
        Association2[] assocs = new Association2[endsCount];
        assocs = (Association2[]) associations.toArray(assocs);

        return assocs;
    }





    /** gets all relationships to a model element, filtered by type and without
     *  duplicates between source and target
     * @param modelType
     * @param proxy
     * @return  */
    private ModelElement3[] getToRelationships(String modelType, ModelElement3 proxy)
    {
        boolean bCheckForDuplicates = false;
        // The flag is passed on but never read by collectToRelationships, so the result is the
        // same either way.
        return collectToRelationships(modelType, proxy, bCheckForDuplicates);
    }


    /** gets an array of all relations pointing to the supplied model element,
     *  skipping relations whose source element was already added.
     *  Example: all classifiers depending on the specified classifier, if type is Dependency.
     *  or
     *  Example: all classifiers which realize the specified classifier, if type is Realization.
     *  @param modelType The type of model element to retrieve (i.e. "Dependency" or "Realization".
     *  @param proxy The model element which participates in the relationship.
     *  @param bCheckForDuplicates not evaluated; duplicate sources are always skipped.
     *  @return an array of matching model elements.
     */
    private ModelElement3[] collectToRelationships(String modelType, ModelElement3 proxy, boolean bCheckForDuplicates)
    {
        // Keeps one incoming relationship of the given type per source element, the first one
        // found. Later relationships from the same source are dropped, even if their content
        // differs.
        ModelElement3[] dependencies = null;
        Vector deps = new Vector();

        // avoid adding the same source element more than once:
        Vector added = new Vector();

        String type = null;
        if (proxy instanceof Classifier)
        {
            Relationship2 relationship;
            Classifier proxy2 = (Classifier) proxy;

            // get relationships on the "To" side...
            final int count = proxy2.toRelationshipCount();
            Classifier source;
            for (int pos = 0; pos < count; ++pos)
            {
                relationship = proxy2.getToRelationshipAt(pos);
                type = relationship.getModelType();
                source = relationship.getFromModelElement();
                if (modelType.equals(type))
                {
                    // The contains check uses equals, so sources are deduplicated by equality
                    // rather than identity.
                    if (!added.contains(source))
                    {
                        deps.add(relationship);
                        // add source to already-added vector:
                        added.add(source);
                    }
                }
            }
        }

        // convert the result vector to array type before returning
        dependencies = new ModelElement3[deps.size()];
        dependencies = (ModelElement3[]) deps.toArray(dependencies);

        return dependencies;
    }


    /** gets an array of all relations originating from the supplied model element.
     *  Relations may either be outgoing dependencies or outgoing realizations.
     *  Example: all classifiers the specified classifier depends on, if type is Dependency.
     *  or
     *  Example: all classifiers realized by the specified classifier, if type is Realization.
     *  @param modelType The type of model element to retrieve (i.e. "Dependency" or "Realization".
     *  @param proxy The model element which participates in the relationship.
     *  @return an array of matching model elements.
     */
    private ModelElement3[] collectFromRelationships(String modelType, ModelElement3 proxy)
    {
        ModelElement3[] dependencies = null;
        Vector deps = new Vector();

        String type = null;
        if (proxy instanceof Classifier)
        {
            // Outgoing relationships are not deduplicated. Two relationships of the same type to
            // one target both appear.
            ModelElement3 relationship;
            Classifier proxy2 = (Classifier) proxy;

            // get relationships on the "From" side...
            final int count = proxy2.fromRelationshipCount();
            for (int pos = 0; pos < count; ++pos)
            {
                relationship = proxy2.getFromRelationshipAt(pos);
                type = relationship.getModelType();
                if (modelType.equals(type))
                {
                    deps.add(relationship);
                }
            }
        }

        // convert the result vector to array type before returning
        dependencies = new ModelElement3[deps.size()];
        dependencies = (ModelElement3[]) deps.toArray(dependencies);

        return dependencies;
    }

    /**
     * Returns an array of all Dependencies on which the supplied classifier depends.
     *
     * @param classifier - the model element who is the subject of the matching
     * Dependencies’ client
     *
     * @return an array of all dependency proxy objects whose client is the supplied
     * classifier
     */
    public ModelElement3[] getDependencies(ModelElement3 classifier)
    {
        String modelType = "Dependency";
        return collectFromRelationships(modelType, classifier);
    }


    /**
     * Returns an array of all Dependencies which point to the supplied classifier.
     *
     * @param classifier - the model element who is the subject of the matching
     * Dependencies’ supplier
     *
     * @return an array of all dependency proxy objects whose supplier is the supplied
     * classifier
     */
    public ModelElement3[] getDependents(ModelElement3 classifier)
    {
        String modelType = "Dependency";
        return getToRelationships(modelType, classifier);
    }


    /**
     * Returns an array of all Realizations which point to the supplied classifier.
     *
     * @param classifier - the model element which is the target of the matching
     * Realizations
     *
     * @return an array of all Realization proxy objects pointing to the supplied
     * classifier
     */
    public ModelElement3[] getRealizations(ModelElement3 classifier)
    {
        boolean bCheckForDuplicates = false;
        return getRealizationsEx(classifier, bCheckForDuplicates);
    }


    /**
     * Returns an array of all Realizations which point to the supplied classifier.
     *
     * @param proxy - the model element which is the target of the matching
     * Realizations
     * @param bCheckForDuplicates - not evaluated; duplicate sources are always skipped
     *
     * @return an array of all Realization proxy objects pointing to the supplied
     * classifier
     */
    public ModelElement3[] getRealizationsEx(ModelElement3 proxy, boolean bCheckForDuplicates)
    {
        String modelType = "Realization";
        return collectToRelationships(modelType, proxy, bCheckForDuplicates);
    }


    /**
     * Returns an array of all Realizations which originate from the supplied classifier.
     *
     * @param proxy - the model element which is the source of the matching
     * Realizations
     *
     * @return an array of all Realization proxy objects originating from the supplied classifier
     */
    public ModelElement3[] getRealizedBy(ModelElement3 proxy)
    {
        String modelType = "Realization";
        return collectFromRelationships(modelType, proxy);
    }


    /**
     * Returns an array of Generalizations which point to the supplied classifier.
     *
     * @param proxy - the target of the matching Generalizations
     *
     * @return an array of Generalizations pointing to the supplied classifier
     */
    public ModelElement3[] getGeneralizations(ModelElement3 proxy)
    {
        boolean bCheckForDuplicates = false;
        return getGeneralizationsEx(proxy, bCheckForDuplicates);
    }


    /**
     * Returns an array of Generalizations which point to the supplied classifier.
     *
     * @param proxy - the target of the matching Generalizations
     * @param bCheckForDuplicates - not evaluated; duplicate sources are always skipped
     *
     * @return an array of Generalizations pointing to the supplied classifier
     */
    public ModelElement3[] getGeneralizationsEx(ModelElement3 proxy, boolean bCheckForDuplicates)
    {
        String modelType = "Generalization";
        return collectToRelationships(modelType, proxy, bCheckForDuplicates);
    }


    /**
     * Returns an array of Generalizations which originate from the supplied classifier.
     *
     * @param proxy - the source of the matching Generalizations
     *
     * @return an array of Generalizations originating from the supplied classifier
     */
    public ModelElement3[] getSpecializations(ModelElement3 proxy)
    {
        String modelType = "Generalization";
        return collectFromRelationships(modelType, proxy);
    }


    /**
     * Returns an array of all Connectors that represent containments which emanate from
     * the supplied Diagram Node.
     *
     * @param diagramNode - the node whose outgoing connectors are searched
     *
     * @return an array of all outgoing containment connectors of the supplied
     * diagram node
     */
    public Connector[] getOutgoingContainments(DiagramNode diagramNode)
    {
        String kind;
        // Connector kinds are compared by exact, case-sensitive string.
        final String KIND_CONTAINMENT = "Containment";

        Vector deps = new Vector();

        Connector relationship;
        final int count = diagramNode.getOutgoingCount();

        for (int pos = 0; pos < count; ++pos)
        {
            relationship = diagramNode.getOutgoingAt(pos);
            kind = relationship.getKind();
            if (KIND_CONTAINMENT.equals(kind))
            {
                deps.add(relationship);
            }
        }

        // convert the result vector to array type before returning
        Connector[] dependencies = new Connector[deps.size()];
        dependencies = (Connector[]) deps.toArray(dependencies);

        return dependencies;
    }

    /**
     * Returns an array of all Connectors that represent containments which point to
     * the supplied Diagram Node.
     *
     * @param diagramNode - the node whose incoming connectors are searched
     *
     * @return an array of all incoming containment connectors of the supplied
     * diagram node
     */
    public Connector[] getIncomingContainments(DiagramNode diagramNode)
    {
        String kind;
        final String KIND_CONTAINMENT = "Containment";

        Vector deps = new Vector();

        Connector relationship;
        final int count = diagramNode.getIncomingCount();

        for (int pos = 0; pos < count; ++pos)
        {
            relationship = diagramNode.getIncomingAt(pos);
            kind = relationship.getKind();
            if (KIND_CONTAINMENT.equals(kind))
            {
                deps.add(relationship);
            }
        }

        // convert the result vector to array type before returning
        Connector[] dependencies = new Connector[deps.size()];
        dependencies = (Connector[]) deps.toArray(dependencies);

        return dependencies;
    }


    /**
     * Returns an array of all Usages which point to the supplied classifier.
     *
     * @param proxy - the model element which is the target of the matching
     * usages. Must be a classifier.
     *
     * @return an array of all Usage proxy objects pointing to the supplied
     * classifier
     */
    public ModelElement3[] getUsages(ModelElement3 proxy)
    {
        String modelType = "Usage";
        return getToRelationships(modelType, proxy);
    }


    /**
     * Returns an array of all Usages which envoke the supplied classifier
     * in the capacity of a 'from'(client) end.
     *
     * @param proxy - the model element who is the subject of the matching
     * usage source. Must be a classifier.
     *
     * @return an array of all Usage proxy objects whose 'from'() is the supplied
     * classifier
     */
    public ModelElement3[] getUsers(ModelElement3 proxy)
    {
        String modelType = "Usage";
        return collectFromRelationships(modelType, proxy);
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Global utility methods
    ///////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Returns a flag reflecting whether or not the supplied model element
     * is a namespace.
     */
    public boolean isNamespace(ModelElement3 modelElement)
    {
        return isNamespaceType(modelElement.getModelType());
    }


    /**
     * Argument order is swapped relative to findNamedChild.
     */
    public ModelElement3 getNamedChild(ModelElement3 parent, String name)
    {
        return findNamedChild(name, parent);
    }


    /**
     * Returns a flag reflecting whether or not the supplied model element
     * type is a namespace type (Package, Model, Subsystem or Collaboration).
     * If the parameter is not one of them, false is returned.<br>
     * See also: {@link #isNamespace(ModelElement3)}
     */
    public boolean isNamespaceType(String type)
    {
        // A null type gives false, because each comparison calls equals on the literal.
        boolean isNamespace = false;
        if ("Package".equals(type))
        {
            isNamespace = true;
        }
        else if ("Model".equals(type))
        {
            isNamespace = true;
        }
        else if ("Subsystem".equals(type))
        {
            isNamespace = true;
        }
        else if ("Collaboration".equals(type))
        {
            isNamespace = true;
        }
        return isNamespace;
    }


    /**
     * Returns the modelelements from an provided array for a specified modeltype.
     */
    public ModelElement3[] filterByType(ModelElement3[] elements, String type)
    {
        // bAllowDuplicates false means duplicates are removed. The name of the flag is the
        // opposite of what filterByType does with it.
        boolean bAllowDuplicates = false;
        return filterByTypeUnique(elements, type, bAllowDuplicates);
    }


    /**
     * Returns the modelelements from an provided array for a specified modeltype.
     */
    public ModelElement3[] filterByTypeUnique(ModelElement3[] elements, String type, boolean bAllowDups)
    {
        // convert result array to vector to allow dynamic resizing:
        Vector result = new Vector();

        // A null elements array throws NullPointerException. A null type throws only when the
        // array is non-empty.
        for (ModelElement3 modelElement : elements)
        {
            if (type.equals(modelElement.getModelType()))
            {
                boolean bAdd = true;
                // The duplicate check is O(n) per element, so filtering is quadratic in the worst
                // case.
                if (!bAllowDups && result.contains(modelElement))
                {
                    bAdd = false;
                }
                if (bAdd)
                {
                    result.add(modelElement);
                }
            }
        }

        // convert the result vector to array type before returning
        ModelElement3[] relEnds = new ModelElement3[result.size()];
        relEnds = (ModelElement3[]) result.toArray(relEnds);

        return relEnds;
    }


    /**
     * Returns the nested classes of the supplied classifier.
     *
     * @param classifier - the outer class
     * @param recurse - true if inner classes of inner classes are to be returned,
     * false otherwise.
     *
     * @return an array of all nested classes of supplied classifier
     */
    public ModelElement3[] getNestedClasses(ModelElement3 classifier, boolean recurse)
    {
        // convert result array to vector to allow dynamic resizing:
        Vector result = new Vector();
        String type;

        ModelElement3 classifierChild;
        ModelElement3[] componentArray;

        // check containments
        java.util.Iterator children = classifier.childIterator("Class");
        if (children != null)
        {
            while (children.hasNext())
            {
                classifierChild = (ModelElement3) children.next();
                // skip duplicates
                if (!result.contains(classifierChild))
                {
                    result.add(classifierChild);
                    // Depth-first: each child is followed at once by all of its own nested
                    // classes. A cycle in containment would recurse without end.
                    if (recurse)
                    {
                        // recurse on inner classes
                        componentArray = getNestedClasses(classifierChild, recurse);
                        for (ModelElement3 child : componentArray)
                        {
                            if (!result.contains(child))
                            {
                                result.add(child);
                            }
                        }
                    }
                }
            }
        }

        // convert the result vector to array type before returning
        final int endsCount = result.size();
        ModelElement3[] relEnds = new ModelElement3[endsCount];
        relEnds = (ModelElement3[]) result.toArray(relEnds);

        return relEnds;
    }

    /**
     * Returns the container class in which the supplied
     * class is contained as an inner class, i.e. the
     * topmost container class.<br>
     * Returns the supplied class as the return value in case
     * the supplied classifier itself is not contained in
     * another class, and null if it is not a Class.
     */
    public ModelElement3 getOutermostClass(ModelElement3 classifier)
    {
        ModelElement3 rootContainer = null;

        if ((classifier != null) && "Class".equals(classifier.getModelType()))
        {
            rootContainer = classifier;
            // Find outer-most class
            ModelElement3 container = classifier.getParent();
            // Climbs while the parent is a Class, stopping below the first non-class owner such as
            // a package.
            while ((container != null) && "Class".equals(container.getModelType()))
            {
                rootContainer = container;
                // step out recursively:
                container = container.getParent();
            }
        }

        return rootContainer;
    }


    /**
     * Returns true if the supplied element is not directly contained in any
     * Class, false otherwise.
     */
    public boolean isTopLevelClass(ModelElement3 clazzType)
    {
        // A null element throws NullPointerException. An element with no parent counts as
        // top-level.
        ModelElement3 container = clazzType.getParent();
        return (container == null) || !"Class".equals(container.getModelType());
    }


    /**
     * Returns true if the supplied element is found within the supplied array.
     * Comparison only occurs by identity comparison (i.e. '==' operator).<br>
     * If the array is empty, false is returned.
     */
    public boolean containsIdentity(Object[] elements, Object element)
    {
        boolean bContained = false;

        // A null array throws NullPointerException.
        int count = elements.length;
        for (int i = 0; !bContained && (i < count); ++i)
        {
            bContained = (elements[i] == element);
        }

        return bContained;
    }

    /**
     * Performs a find of the named child within the namespace children of the owner.
     *
     * @param repository - the repository that holds the model elements
     * @param name - the name of the child
     * @param owner - the proxy’s owning namespace
     *
     * @return the ModelElement child with the specified name, if found within the supplied
     *         namespace; null otherwise
     */
    public ModelElement3 findNamedChildIn(ModelRepository2 repository, String name, ModelElement3 owner)
    {
        ModelElement3 child = null;

        // With a null owner, the top-level namespace elements of the repository are searched.
        // findPackage and findClass hit this case.
        if ((owner == null) && (repository != null))
        {
            java.util.Iterator elements = repository.getElements();
            while ((elements != null) && elements.hasNext() && (child == null))
            {
                ModelElement3 element = (ModelElement3) elements.next();
                if ((element.getParent() == null) && isNamespace(element) && name.equals(element.getName()))
                {
                    child = element;
                }
            }
            return child;
        }
        ModelElement3[] children = getNamespaceChildren(repository, owner);
        int count = (children != null)? children.length : 0;
        for (int i = 0; (child == null) && (i < count); ++i)
        {
            // The name is looked for among namespace children only, so classes are never returned.
            // A child with a null name throws NullPointerException.
            if (children[i].getName().equals(name))
            {
                child = children[i];
            }
        }

        return child;
    }

    /**
     * Performs a find of the named child within the supplied owner
     * (namespace element)
     *
     * @param name - the name of the child
     * @param owner - the proxy’s owning namespace
     *
     * @return the ModelElement child with the specified name, if found within the supplied
     *         namespace; null otherwise
     */
    public ModelElement3 findNamedChild(String name, ModelElement3 owner)
    {
        ModelElement3 child = null;

        // A null owner throws NullPointerException inside getNamespaceChildrenIterator. The
        // returned iterator is never null.
        java.util.Iterator children = getNamespaceChildrenIterator(owner);
        ModelElement3 ownedElement;
        if (children != null)
        {
            while (children.hasNext() && (child == null))
            {
                ownedElement = (ModelElement3) children.next();
                if (ownedElement.getName().equals(name))
                {
                    child = ownedElement;
                }
            }
        }

        return child;
    }


    /**
     * Returns the outermost Class that encloses nestedElement, or nestedElement itself when its
     * parent is not a Class. Unlike getOutermostClass, it does not check the type of the element
     * itself.
     */
    public ModelElement3 getTopLevelOwner(ModelElement3 nestedElement)
    {
        ModelElement3 owner = nestedElement;

        ModelElement3 temp = owner.getParent();
        while ((temp != null) && "Class".equals(temp.getModelType()))
        {
            owner = temp;
            temp = temp.getParent();
        }

        return owner;
    }


    /**
     * Depth-first search of the subtree below startParent. startParent itself is never compared.
     * Returns the first element with a matching id, or null.
     */
    public ModelElement3 findElementById(String id, ModelElement3 startParent)
    {
        ModelElement3 element = null;

        java.util.Iterator children = startParent.childIterator();
        if (children != null)
        {
            ModelElement3 child = null;

            while (children.hasNext() && (element == null))
            {
                child = (ModelElement3) children.next();
                // A child with a null id throws NullPointerException. A null id matches nothing.
                if (child.getId().equals(id))
                {
                    element = child;
                }
                else
                {
                    // recursive search into the model element tree:
                    element = findElementById(id, child);
                }
            }
        }

        return element;
    }


    /**
     * Checks each top-level repository element, then searches its subtree, stopping at the first
     * match. A null repository gives null.
     */
    public ModelElement3 findElementInRepository(String id, ModelRepository2 rep)
    {
        ModelElement3 element = null;

        if (rep != null)
        {
            java.util.Iterator children = rep.getElements();
            if (children != null)
            {
                ModelElement3 child = null;

                while (children.hasNext() && (element == null))
                {
                    child = (ModelElement3) children.next();
                    if (child.getId().equals(id))
                    {
                        element = child;
                    }
                    else
                    {
                        // search the children recursively:
                        element = findElementById(id, child);
                    }
                }
            }
        }

        return element;
    }


    /**
     * Returns the opposite end named requiredName if one exists. Otherwise it reuses a matching
     * navigable end to navTarget, or creates a new association. Returns null when navTarget is not
     * a Classifier.
     */
    public RelationshipEnd2 getOrCreateAssociationEnd(ModelElement3 classifier, String requiredName, ModelElement3 navTarget)
    {
        RelationshipEnd2 proxy = null;
        if (!(navTarget instanceof Classifier))
        {
            // to-Type is not a classifier...
            return proxy;
        }

        RelationshipEnd2[] associationEnds = getAssociationEnds(classifier);

        // first check if an association end with the specified name has been previously
        // declared...
        boolean nameExists = false;
        final int endCount = associationEnds.length;
        // When no name matches, proxy is left on the last end checked. It is replaced below in
        // both branches, so that value is never returned.
        for (int i = 0; i < endCount && !nameExists; ++i)
        {
            proxy = associationEnds[i];
            // A null requiredName throws NullPointerException when there is at least one end.
            nameExists = requiredName.equals(proxy.getName());
        }

        if (!nameExists)
        {
            Association2 association = null;
            ModelRepository2 rep = classifier.getModelRepository();

            // now check for type...
            RelationshipEnd2 navigableEnd = findAssociationEnd(classifier, requiredName, navTarget);

            if (navigableEnd != null)
            {
                association = navigableEnd.getAssociation();
                proxy = navigableEnd;
            }

            if (association == null)
            {
                // create an association with one navigable end back to the issuing class:
                association = (Association2) rep.createModelElement("Association");
                // if an undo manager is preset, remember the changeevent
                UndoManager2 undoManager = UndoManager2.getCurrent();
                if ((undoManager != null)
                        && undoManager.isEnabled()
                        && !undoManager.isRunning())
                {
                    undoManager.remember(new app.undo.ChangeEvent2(association, true));
                }
                ModelElement3 fromElement = classifier;
                ModelElement3 toElement = navTarget;
                association.getFrom().setClassifier((Classifier) fromElement);
                association.getTo().setClassifier((Classifier) toElement);

                // The returned to end points at navTarget and keeps the default navigability. The
                // name requiredName is not set on it here.
                proxy = association.getTo();

                // the end back to the issuing class is not navigable
                association.getFrom().setModelPropertyAsBoolean("navigable", false);
            }
        }

        return proxy;
    }


    /**
     * Gets an existing or create a Generalization between the aggregate and part classes.
     *
     * @param aggregateClassifier the classifier associated with the aggregate class of the generalization
     * @param partClassifier the classifier associated with the part class of the generalization
     *
     * @return the Generalization for the two classifiers so related
     */
    public Relationship2 getOrCreateGeneralization(ModelElement3 aggregateClassifier, ModelElement3 partClassifier)
    {
        // Find before create, so repeated calls do not add duplicate generalizations between the
        // same pair.
        Relationship2 rel = findGeneralization(aggregateClassifier, partClassifier);

        if (rel == null)
        {
            // a Generalization does not exist, so create one
            rel = createGeneralization(aggregateClassifier, partClassifier);
        }

        return rel;
    }


    /**
     * Finds a Generalization between the specified classifiers if one exists.
     *
     * @param aggregateClassifier the classifier associated with the aggregate class of the generalization
     * @param partClassifier the classifier associated with the part class of the generalization
     *
     * @return the Generalization for the two classifiers if one was found; null otherwise
     */
    public Relationship2 findGeneralization(ModelElement3 aggregateClassifier, ModelElement3 partClassifier)
    {
        Relationship2 generalization = null;

        if (aggregateClassifier instanceof Classifier)
        {
            ModelElement3 rel = null;
            Classifier clazz = (Classifier) aggregateClassifier;
            final int count = clazz.fromRelationshipCount();
            ModelElement3 theTo = null;

            for (int i = 0; i < count; ++i)
            {
                rel = clazz.getFromRelationshipAt(i);

                // Casts every outgoing relationship to DirectedRelationship, not only
                // generalizations. A relationship of another kind that is not directed would throw
                // ClassCastException.
                theTo = (ModelElement3) ((DirectedRelationship)rel).getToModelElement();
                // Checks that the target is the same object (identity), keeps the first match and
                // ignores later ones.
                if (partClassifier == theTo && generalization == null && "Generalization".equals(rel.getModelType()))
                {
                    generalization = (Relationship2) rel;
                }
            }
        }

        return generalization;
    }


    /**
     * Creates a Generalization between the aggregate and part classes.
     *
     * @param aggregateClassifier the classifier associated with the aggregate class of the generalization
     * @param partClassifier the classifier associated with the part class of the generalization
     *
     * @return the Generalization for the two classifiers if created; null otherwise
     */
    protected Relationship2 createGeneralization(ModelElement3 aggregateClassifier, ModelElement3 partClassifier)
    {
        Relationship2 generalization = null;

        if (aggregateClassifier instanceof Classifier && partClassifier instanceof Classifier)
        {
            // Created in partClassifier's repository, with from set to the aggregate and to set to
            // the part. Returns null unless both are Classifiers.
            generalization = (Relationship2) partClassifier.getModelRepository().createModelElement("Generalization");
            // if an undo manager is preset, remember the changeevent
            UndoManager2 undoManager = UndoManager2.getCurrent();
            if ((undoManager != null)
                    && undoManager.isEnabled()
                    && !undoManager.isRunning())
            {
                undoManager.remember(new app.undo.ChangeEvent2(generalization, true));
            }
            generalization.setFromElement((Classifier) aggregateClassifier);
            generalization.setToElement((Classifier) partClassifier);
        }

        return generalization;
    }


    /**
     * Gets an existing or create a Realization between the aggregate and part classes.
     *
     * @param issuingClassifier the classifier associated with the issuing class of the realization
     * @param interfaceClassifier the classifier associated with the interface part class of the realization
     *
     * @return the Realization for the two classifiers so related
     */
    public Relationship2 getOrCreateRealization(ModelElement3 issuingClassifier, ModelElement3 interfaceClassifier)
    {
        Relationship2 realization = findRealization(issuingClassifier, interfaceClassifier);

        if (realization == null)
        {
            // a Realization does not exist, so create one
            realization = createRealization(issuingClassifier, interfaceClassifier);
        }

        return realization;
    }


    /**
     * Creates a Realization between the specified classifiers.
     *
     * @param issuingClassifier the classifier associated with the issuing class of the realization
     * @param interfaceClassifier the classifier associated with the interface part class of the realization
     *
     * @return the new Realization for the two classifiers, or null
     */
    protected Relationship2 createRealization(ModelElement3 issuingClassifier, ModelElement3 interfaceClassifier)
    {
        Relationship2 realization = null;

        if (issuingClassifier instanceof Classifier && interfaceClassifier instanceof Classifier)
        {
            // Created in the interface's repository. From is the issuing classifier and to is the
            // interface.
            realization = (Relationship2) interfaceClassifier.getModelRepository().createModelElement("Realization");
            // if an undo manager is preset, remember the changeevent
            UndoManager2 undoManager = UndoManager2.getCurrent();
            if ((undoManager != null)
                && undoManager.isEnabled()
                && !undoManager.isRunning())
            {
                undoManager.remember(new app.undo.ChangeEvent2(realization, true));
            }
            realization.setFromElement((Classifier) issuingClassifier);
            realization.setToElement((Classifier) interfaceClassifier);
        }

        return realization;
    }


    /**
     * Finds a Realization between the specified classifiers if one exists.
     *
     * @param issuingClassifier the classifier associated with the issuing class of the realization
     * @param interfaceClassifier the classifier associated with the interface class of the realization
     *
     * @return the Realization for the two classifiers if one was found; null otherwise
     */
    public Relationship2 findRealization(ModelElement3 issuingClassifier, ModelElement3 interfaceClassifier)
    {
        Relationship2 realization = null;

        if (issuingClassifier instanceof Classifier)
        {
            ModelElement3[] realizations = UmlModelUtil.getInstance().getRealizedBy(issuingClassifier);
            // Walks backward, so if there are several, the last realization to the interface in
            // relationship order is returned.
            for (int i = realizations.length - 1; i >= 0; --i)
            {
                // Assume all bindings are Realizations
                Relationship2 candidate = (Relationship2) realizations[i];
                // Identity comparison with the interface object.
                if (candidate.getToModelElement() == interfaceClassifier)
                {
                    // no need to search further
                    return candidate;
                }
            }
        }

        return realization;
    }
}
