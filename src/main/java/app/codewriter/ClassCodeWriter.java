/*
 * Edits one type node of the code tree and its model element together. It sets the node's name,
 * description, visibility and its static, final and interface flags. It also finds, creates, adds
 * and removes the node's attributes, operations, nested classes, generalizations, imports and
 * association ends. Most add methods follow one path: refuse a duplicate, append to this node's
 * list, drop the child from its previous owner, make this node the owner, and attach the child's
 * model element under this node's model element when that element has a repository. Removal clears
 * the owner link and, depending on the method, deletes or keeps the model element. Every call
 * works on the node returned by getNode(), so a node must be bound first, as CodeWriterFactory
 * does, and release(null) unbinds it.
 */
package app.codewriter;

import java.util.Iterator;

import app.codegen7.ModelUtil;
import model.java.JavaClassCode;
import model.node.ClassNode;
import model.node.Context;
import model.node.ExtendsClause;
import model.node.FolderNode;
import model.node.ImplementsClause;
import model.node.ImportNode;
import model.node.MethodNode;
import model.node.TypeNode;
import v.model.Association2;
import app.model.BooleanProperty;
import app.model.Classifier;
import app.model.ExpressionProperty;
import app.model.ModelProperty;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.RelationshipEnd2;
import app.util.Logger;
import source.model.ClassModel;
import uml.reader.AssociationEnd;
import uml.reader.ClassElement;
import uml.reader.Operation2;

/**
 *代码类，封装类,接口,枚举等类型的访问类
 */
public class ClassCodeWriter extends app2.base.ClassBase
    implements EndpointFactory, NodeTextEditor
{
    public void setName(String name)
    {
        NodeValueEditor.setNodeName(getNode(), name);
    }

    public void setDescription(String name)
    {
        NodeValueEditor.setNodeDescription(getNode(), name);
    }

    /**
     * Each of the four visibility setters writes its keyword when the flag is true and
     * "Unspecified" when it is false, so clearing any one flag clears whatever visibility is set:
     * setPublicVisibility(false) on a private class leaves "Unspecified", not "private".
     */
    public void setPublicVisibility(boolean isPublic)
    {
        if (isPublic)
            setVisibility("public");
        else
            setVisibility("Unspecified");
    }

    public void setPrivateVisibility(boolean isPrivate)
    {
        if (isPrivate)
            setVisibility("private");
        else
            setVisibility("Unspecified");
    }

    public void setProtectedVisibility(boolean flag)
    {
        if (flag)
            setVisibility("protected");
        else
            setVisibility("Unspecified");
    }

    public void setPackageVisibility(boolean flag)
    {
        if (flag)
            setVisibility("package");
        else
            setVisibility("Unspecified");
    }

    /**
     * Writes the keyword into the property returned by getEndProperty; when that is null the call
     * does nothing and raises no error.
     */
    protected void setVisibility(String visibility)
    {
        ModelProperty element = getEndProperty();
        if (element != null)
        {
            element.setValue(visibility);
        }
    }

    /**
     * Same null rule as setVisibility: with no static property, the flag is dropped silently.
     */
    public void setStatic(boolean target)
    {
        BooleanProperty property = getStaticProperty();
        if (property != null)
        {
            property.setValue(target);
        }
    }

    // >>------------------Attribute---------------------<<

    public boolean addAttribute(MethodNode fdIdx)
    {
        // A node already in the list makes the call return false with no other change, so adding
        // it twice has no effect.
        if (getAttributes().contains(fdIdx))
        {
            return false;
        }
        boolean ret = getAttributes().add(fdIdx);

        // This runs only on a real add. If the previous owner lists the node among its fields,
        // that entry is removed and the owner cleared before this type becomes the owner.
        if (ret)
        {
            // 对应之前的父类解除关系
            TypeNode parent = fdIdx.getOwner();
            if ((parent != null) && parent.getFields().remove(fdIdx))
            {
                fdIdx.setOwner((TypeNode) null);
            }
            // 更新关系
            fdIdx.setOwner(getNode());

            // The model element is moved under this type's model element only when it already
            // belongs to a repository; an element without one is not re-parented, though the node
            // still joins the list.
            ModelElement3 fd = fdIdx.getModelElement();
            if ((fd != null) && (fd.getModelRepository() != null))
            {
                getNode().getModelElement().addChild(fd);
            }
        }
        return ret;
    }

    public boolean removeAttribute(MethodNode fdIdx)
    {
        // A successful removal also deletes the attribute's model element when it has one, unlike
        // removeClass(child, false) and removeGeneralization, which keep it.
        boolean isRemoved = getAttributes().remove(fdIdx);
        if (isRemoved)
        {
            fdIdx.setOwner((TypeNode) null);
            ModelElement3 fd = fdIdx.getModelElement();
            if (fd != null)
                fd.delete(null);
        }
        return isRemoved;
    }

    public MethodNode removeAttributeAt(int index)
    {
        // An index at or past the count gives null. Otherwise the node at that index is returned
        // after removeAttribute has detached it and deleted its model element.
        if (index < getAttributeCount())
        {
            MethodNode child = (MethodNode) getAttributes().get(index);
            if (child != null)
                removeAttribute(child);
            return child;
        }
        return null;
    }

    public MethodNode getAttribute(ModelElement3 element, boolean create)
    {
        // Creation happens only when the lookup by model element finds nothing and create is true;
        // with create false, a miss returns null.
        MethodNode child = findAttributeByElement(element);
        if ((child == null) && create)
        {
            child = createAttribute(element);
        }
        return child;
    }

    public MethodNode createAttribute(ModelElement3 element)
    {
        // A fresh node is bound to the element; addAttribute then makes this type its owner and
        // re-parents the element if it has a repository.
        MethodNode child = new MethodNode();
        child.setModelElement(element);
        addAttribute(child);
        return child;
    }

    public MethodNode getAttributeByName(String uid, boolean create)
    {
        // Searches the nodes by name first; only a miss with create set falls back to the
        // model-level find-or-create.
        MethodNode child = findAttributeByName(uid);
        if ((child == null) && create)
        {
            child = findOrCreateAttribute(uid);
        }
        return child;
    }

    // 根据名称,查找或创建字段对象
    public MethodNode findOrCreateAttribute(String uid)
    {
        // Looks in the model for an "Attribute" child of that name and creates and names one if it
        // is missing. Either way a new node is built around the element, so a direct caller gets a
        // new node even when one already wraps it; getAttributeByName checks the node list first.
        ModelElement3 fdModel = getNode().getModelElement();
        ModelElement3 element1 = fdModel.getChildByName("Attribute", uid);

        if (element1 == null)
        {
            element1 = fdModel.createChild("Attribute");
            element1.setName(uid);
        }

        return createAttribute(element1);
    }

    // >>------------------Operation---------------------<<

    public boolean addOperation(ImplementsClause child)
    {
        // Same pattern as addAttribute: a duplicate returns false, and the previous owner drops
        // the node from its methods list before this type takes ownership.
        if (getOperations().contains(child))
        {
            return false;
        }
        boolean ret = getOperations().add(child);

        if (ret)
        {
            TypeNode parent = child.getOwner();
            if ((parent != null) && parent.getMethods().remove(child))
            {
                child.setOwner((TypeNode) null);
            }

            child.setOwner(getNode());

            ModelElement3 fd = child.getModelElement();
            if ((fd != null) && (fd.getModelRepository() != null))
            {
                getNode().getModelElement().addChild(fd);
            }
        }
        return ret;
    }

    public boolean removeOperation(ImplementsClause child)
    {
        // Like removeAttribute, a successful removal also deletes the operation's model element.
        boolean isRemoved = getOperations().remove(child);
        if (isRemoved)
        {
            child.setOwner((TypeNode) null);
            ModelElement3 element = child.getModelElement();
            if (element != null)
            {
                element.delete(null);
            }
        }
        return isRemoved;
    }

    public ImplementsClause removeOperationAt(int index)
    {
        // An index at or past the count gives null. Otherwise the node is returned after
        // removeOperation has detached it and deleted its model element.
        if (index < getOperationCount())
        {
            ImplementsClause child = (ImplementsClause) getOperations().get(index);
            if (child != null)
                removeOperation(child);
            return child;
        }
        return null;
    }

    public ImplementsClause getOperation(ModelElement3 element, boolean create)
    {
        ImplementsClause child = findOperationByElement(element);
        if ((child == null) && create)
        {
            child = createOperation(element);
        }
        return child;
    }

    public ImplementsClause createOperation(ModelElement3 element)
    {
        ImplementsClause child = new ImplementsClause();
        child.setModelElement(element);
        addOperation(child);
        return child;
    }

    public ImplementsClause getOperationBySignature(String name,
        String[] params, boolean create)
    {
        // Matches on the name and the parameter types. Only a miss with create set builds a node,
        // through createOperationNamed, which can reuse an existing model operation.
        ImplementsClause operation = findOperationBySignature(name, params);
        if ((operation == null) && create)
        {
            operation = createOperationNamed(name, params);
        }
        return operation;
    }

    public ImplementsClause findOperation(String uid)
    {
        // Matches by name only and ignores parameters, returning the first hit in iteration order,
        // so among overloads that share a name the earliest one wins.
        Iterator iter = iterateOperations();
        while (iter.hasNext())
        {
            ImplementsClause cls = (ImplementsClause) iter.next();
            String name = Operation2.getElementName(cls.getModelElement());
            if (uid.equals(name))
                return cls;
        }
        return null;
    }

    // 根据名称,查找 或 创建 一个操作
    public ImplementsClause createOperationNamed(String name, String[] params)
    {
        // ModelUtil.findOperation looks for a model operation with this name and these parameters.
        // When there is none, a new "Operation" child is created with only its name set here, then
        // wrapped in a new node.
        ModelElement3 fdModel = getNode().getModelElement();
        ModelElement3 operation = ModelUtil.findOperation(fdModel, name,
            params);
        if (operation == null)
        {
            operation = fdModel.createChild("Operation");
            operation.setName(name);
        }
        return createOperation(operation);
    }

    /** Moves the class into the folder, keeping its model element: the folder's writer takes it from its old folder. */
    public void moveTo(FolderNode folder)
    {
        // The folder's own writer does the adding; clearing its node afterwards leaves that writer
        // unbound.
        NamespaceNode writer = folder.getModelView();
        writer.addType(getNode());
        writer.setNode((FolderNode) null);
    }

    // >>------------------Class---------------------<<

    public boolean isValidTarget(TypeNode child)
    {
        // Adds child as a nested type of this one: a duplicate returns false, otherwise the node
        // is appended and re-parented.
        if (getClasses().contains(child))
        {
            return false;
        }

        boolean isAdded = getClasses().add(child);

        if (isAdded)
        {
            // 对应之前的父类解除关系
            TypeNode parent = child.getEnclosing();
            // The old enclosing type is detached only if its ctors list held the child; after
            // that, the enclosing link points at this type.
            if ((parent != null) && parent.getCtors().remove(child))
            {
                child.setEnclosing((TypeNode) null);
            }
            // 更新关系
            child.setEnclosing(getNode());

            ModelElement3 element = child.getModelElement();
            if ((element != null) && (element.getModelRepository() != null))
            {
                getNode().getModelElement().addChild(element);
            }
            // Registration with this type's type item comes after the model element is attached,
            // so it sees the node already enclosed.
            getNode().getTypeItemOrNull().registerNestedClass(child);
        }
        return isAdded;
    }

    public boolean isValidSource(TypeNode child)
    {
        // Detaches the nested type but keeps its model element; removeClass(child, true) is the
        // variant that deletes it.
        return removeClass(child, false);
    }

    public boolean removeClass(TypeNode child, boolean deleteModel)
    {
        // On success the enclosing link is cleared. The model element is deleted only when
        // deleteModel is true; with false it stays in the model.
        boolean isRemoved = getClasses().remove(child);
        if (isRemoved)
        {
            child.setEnclosing((TypeNode) null);
            // 是否删除元数据--
            ModelElement3 element = child.getModelElement();
            if ((element != null) && deleteModel)
            {
                element.delete(null);
            }
        }
        return isRemoved;
    }

    public TypeNode removeClassAt(int index)
    {
        // An index at or past the count gives null. Otherwise the returned node has been detached
        // and its model element kept.
        if (index < getClassCount())
        {
            TypeNode child = (TypeNode) getClasses().get(index);
            if (child != null)
                isValidSource(child);
            return child;
        }
        return null;
    }

    /**
     * Find-or-create for nested types by model element, returning a TypeNode; the one-argument
     * createAssociationEnd further down builds a ClassNode instead.
     */
    public TypeNode createAssociationEnd(ModelElement3 element, boolean create)
    {
        TypeNode end = findClassByElement(element);
        if ((end == null) && create)
        {
            end = createPropertyEnd(element);
        }
        return end;
    }

    public TypeNode createPropertyEnd(ModelElement3 element)
    {
        // Builds a nested type node for the element and adds it through isValidTarget, which
        // attaches the element and registers the nested class.
        TypeNode node = new TypeNode();
        node.setModelElement(element);
        isValidTarget(node);
        return node;
    }

    public TypeNode createNamedEnd(String name, boolean create)
    {
        // Looks up by name first; on a miss with create set, createNamedElement reuses or makes a
        // "Class" model child.
        TypeNode end = findNamedClass(name);
        if ((end == null) && create)
        {
            end = createNamedElement(name);
        }
        return end;
    }

    public TypeNode findClass(String name)
    {
        TypeNode end = null;
        Iterator iter = iterateClasses();
        // Stops at the first nested type whose model element name equals name; later types with
        // the same name are never reached.
        while ((end == null) && iter.hasNext())
        {
            TypeNode child = (TypeNode) iter.next();// 得到每个class
            String elmName = ClassElement
                .getElementName(child.getModelElement());
            if (name.equals(elmName))
                end = child;
        }
        return end;
    }

    public TypeNode createNamedElement(String name)
    {
        ModelElement3 fdModel = getNode().getModelElement();
        // Same shape as findOrCreateAttribute, using "Class": an existing model child of that name
        // is reused, and a new node is always made for it.
        ModelElement3 element = fdModel.getChildByName("Class", name);
        if (element == null)
        {
            element = fdModel.createChild("Class");
            element.setName(name);
        }
        return createPropertyEnd(element);
    }

    // >>------------------Generalization---------------------<<

    public boolean addGeneralization(ExtendsClause child)
    {
        // A duplicate returns false; the previous owner gives up the clause from its inners list
        // before this type owns it.
        if (getExtendsClauses().contains(child))
        {
            return false;
        }
        boolean ret = getExtendsClauses().add(child);

        if (ret)
        {
            TypeNode parent = child.getOwner();
            if ((parent != null) && parent.getInners().remove(child))
            {
                child.setOwner((TypeNode) null);
            }

            child.setOwner(getNode());
            ModelElement3 fd = child.getModelElement();
            if ((fd != null) && (fd.getModelRepository() != null))
            {
                getNode().getModelElement().addChild(fd);
            }
        }
        return ret;
    }

    public boolean removeGeneralization(ExtendsClause child)
    {
        // Keeps the model element; removeGeneralizationEntry(child, true) deletes it too.
        return removeGeneralizationEntry(child, false);
    }

    public boolean removeGeneralizationEntry(ExtendsClause child,
        boolean deleteModelRef)
    {
        // Any successful removal clears the owner link; the model element is deleted only when
        // deleteModelRef is true.
        boolean isRemoved = getExtendsClauses().remove(child);
        if (isRemoved)
        {
            child.setOwner((TypeNode) null);
            if (deleteModelRef)
            {
                ModelElement3 element = child.getModelElement();
                if (element != null)
                    element.delete(null);
            }
        }
        return isRemoved;
    }

    public ExtendsClause removeGeneralizationAt(int index)
    {
        // An index at or past the count gives null. Otherwise the clause is returned with its
        // model element kept.
        if (index < getExtendsCount())
        {
            ExtendsClause child = (ExtendsClause) getExtendsClauses().get(index);
            if (child != null)
                removeGeneralization(child);
            return child;
        }
        return null;
    }

    public ExtendsClause getGeneralization(ModelElement3 element, boolean create)
    {
        ExtendsClause child = findGeneralizationByElement(element);
        if ((child == null) && create)
        {
            child = createGeneralization(element);
        }
        return child;
    }

    public ExtendsClause createGeneralization(ModelElement3 element)
    {
        ExtendsClause child = new ExtendsClause();
        child.setModelElement(element);
        addGeneralization(child);
        return child;
    }

    // >>------------------Import---------------------<<

    public boolean addDependency(ImportNode fdIdx)
    {
        // A duplicate returns false. If a previous owner holds the import in its inits list, it
        // drops it, and the owner link is reset to this type.
        if (getImports().contains(fdIdx))
        {
            return false;
        }
        boolean ret = getImports().add(fdIdx);

        if (ret)
        {
            // 对应之前的父类删除关系
            TypeNode parent = fdIdx.getOwner();
            if ((parent != null) && parent.getInits().remove(fdIdx))
            {
                fdIdx.setOwner((TypeNode) null);
            }

            fdIdx.setOwner(getNode());
            ModelElement3 fd = fdIdx.getModelElement();
            if ((fd != null) && (fd.getModelRepository() != null))
            {
                getNode().getModelElement().addChild(fd);
            }
        }
        return ret;
    }

    public boolean removeDependency(ImportNode dependencyNode)
    {
        // Keeps the import's model element.
        return removeDependencyEntry(dependencyNode, false);
    }

    public boolean removeDependencyEntry(ImportNode fdIdx,
        boolean deleteModelRef)
    {
        boolean isRemoved = getImports().remove(fdIdx);
        if (isRemoved)
        {
            fdIdx.setOwner((TypeNode) null);
            if (deleteModelRef)
            {
                ModelElement3 element = fdIdx.getModelElement();
                if (element != null)
                    element.delete(null);
            }
        }
        return isRemoved;
    }

    public ImportNode removeDependencyAt(int index)
    {
        // An index at or past the count gives null. Otherwise the import is returned with its
        // model element kept.
        if (index < getImportCount())
        {
            ImportNode child = (ImportNode) getImports().get(index);
            if (child != null)
                removeDependency(child);
            return child;
        }
        return null;
    }

    public ImportNode getDependency(ModelElement3 element, boolean create)
    {
        ImportNode child = findDependencyByElement(element);
        if ((child == null) && create)
        {
            child = createDependency(element);
        }
        return child;
    }

    public ImportNode createDependency(ModelElement3 element)
    {
        ImportNode child = new ImportNode();
        child.setModelElement(element);
        addDependency(child);
        return child;
    }

    public void removeAllDependencies()
    {
        // Iterates an array taken before any removal, not the live list, walking it from the last
        // entry to the first; each import is detached and none of their model elements is deleted.
        ImportNode[] array = getImportArray();
        for (int i = array.length - 1; i >= 0; i--)
        {
            ImportNode import1 = array[i];
            removeDependencyEntry(import1, false);
        }
    }

    // >>------------------Assosciation---------------------<<

    public boolean addAssociationEnd(ClassNode child)
    {
        // A duplicate returns false. Unlike the other add methods, this one does not re-parent the
        // model element: only the class declaration link moves to this type, after the old one
        // drops the node from its imports list if listed there.
        if (getClassNodes().contains(child))
        {
            return false;
        }
        boolean ret = getClassNodes().add(child);

        if (ret)
        {
            TypeNode parent = child.getClassDecl();
            if ((parent != null) && parent.getImports().remove(child))
            {
                child.setClassDecl((TypeNode) null);
            }
            child.setClassDecl(getNode());
        }
        return ret;
    }

    // model not deleted---
    public boolean removeAssociationEnd(ClassNode endCodeNode)
    {
        // Detaches the end node only; the association and its ends stay in the model.
        boolean isRemoved = getClassNodes().remove(endCodeNode);
        if (isRemoved)
        {
            endCodeNode.setClassDecl((TypeNode) null);
        }
        return isRemoved;
    }

    public boolean removeAssociationEndAndModel(ClassNode endCodeNode)
    {
        boolean success = true;
        // Once the node is taken out, its model end is either deleted or made non-navigable. The
        // choice depends on whether the association still appears among this type's remaining ends
        // and on which ends are navigable.
        boolean isRemoved = getClassNodes().remove(endCodeNode);
        if (isRemoved)
        {
            endCodeNode.setClassDecl((TypeNode) null);

            ModelElement3 eq = endCodeNode.getModelElement();
            RelationshipEnd2 end = (RelationshipEnd2) eq;

            if (end != null)
            {
                // True when no remaining association-end node of this type belongs to the same
                // association. It is computed after the removal above, so the removed node does
                // not count.
                boolean fromEnd = !hasAssociation(end.getAssociation());

                // --源
                boolean navigable = AssociationEnd.isNavigable(end);
                // --目标
                RelationshipEnd2 opposite = ModelUtil.getOppositeEnd(end);
                boolean oppositeNavigable = AssociationEnd.isNavigable(opposite);

                // For example, a navigable end whose opposite is not navigable, with no other node
                // of this type on that association, is deleted outright. If the opposite is also
                // navigable, or another node shares the association, the end only stops being
                // navigable. A non-navigable end is left as it is.
                if ((end != null) && fromEnd && navigable
                    && !oppositeNavigable)
                    end.delete(null);
                else if (navigable)
                    PropertyEditor.setNavigable(end, false);
            }
        }
        return isRemoved;
    }

    private boolean hasAssociation(Association2 association)
    {
        // Compares the remaining end nodes' associations by identity.
        Iterator i = iterateClassNodes();
        while (i.hasNext())
        {
            ClassNode classNode = (ClassNode) i.next();
            RelationshipEnd2 end = (RelationshipEnd2) classNode
                .getModelElement();
            if (end.getAssociation() == association)
                return true;
        }
        return false;
    }

    public ClassNode removeAssociationEndAt(int index)
    {
        // An index at or past the count gives null. Removal here goes through
        // removeAssociationEndAndModel, so the model end may be deleted or made non-navigable.
        if (index < getClassNodeCount())
        {
            ClassNode child = (ClassNode) getClassNodes().get(index);
            if (child != null)
            {
                removeAssociationEndAndModel(child);
            }
            return child;
        }
        return null;
    }

    public ClassNode getAssociationEnd(ModelElement3 element, boolean create)
    {
        ClassNode child = findAssociationEndByElement(element);
        if ((child == null) && create)
        {
            child = createAssociationEnd(element);
        }
        return child;
    }

    public ClassNode createAssociationEnd(ModelElement3 element)
    {
        // Makes a ClassNode for an association end; addAssociationEnd sets its class declaration
        // but does not re-parent the model element.
        ClassNode child = new ClassNode();
        child.setModelElement(element);
        addAssociationEnd(child);
        return child;
    }

    public ClassNode getAssociationEndByName(String name, ModelElement3 element,
        boolean create)
    {
        // Looks among the navigable ends by name first; a miss with create set resolves or builds
        // a model association to element.
        ClassNode child = findAssociationEndByName(name);
        if ((child == null) && create)
        {
            child = createAssociationEndNamed(name, element);
        }
        return child;
    }

    // 根据名称查找 ClassNode
    public ClassNode findAssociationEnd(String name)
    {
        ClassNode end = null;
        Iterator iter = iterateClassNodes();
        while ((end == null) && iter.hasNext())
        {
            ClassNode child = (ClassNode) iter.next();
            String elementName = null;
            boolean toNavigable = false;

            // The end's model view is read in a guarded block. Any Throwable while reading the
            // name or navigability is logged, and the end is then treated as unnamed and not
            // navigable. In both cases the view is unbound afterwards.
            AssociationEnd modelView = child.getModelView();

            try
            {
                elementName = AssociationEnd
                    .getElementName(child.getModelElement());
                toNavigable = modelView.isNavigableEnd();
            }
            catch (Throwable e)
            {
                Logger.logError(e);
            }
            modelView.setNode((ClassNode) null);

            // A name match counts only for a navigable end; a non-navigable end with the same name
            // is passed over and the loop continues.
            if (name.equals(elementName))
            {
                if (toNavigable)
                    end = child;
            }
        }

        // A found end is dropped again when its association lacks a from or a to element, so a
        // half-connected association yields null even though a navigable end matched.
        if (end != null)
        {
            RelationshipEnd2 asend = (RelationshipEnd2) end.getModelElement();
            Association2 endAss = asend.getAssociation();
            if ((endAss.getToModelElement() == null)
                || (endAss.getFromModelElement() == null))
                end = null;
        }
        return end;
    }

    public ClassNode createAssociationEndNamed(String name, ModelElement3 element)
    {
        ModelElement3 fdModel = getNode().getModelElement();
        RelationshipEnd2 end = null;
        // First tries an end already on this type's model whose plain name equals name.
        RelationshipEnd2[] ends = ModelUtil.getAssociationEnds(fdModel);
        int n = ends.length;
        for (int i = 0; (end == null) && (i < n); i++)
        {
            RelationshipEnd2 end2 = ends[i];
            if (name.equals(end2.getName()))
            {
                end = end2;
            }
        }

        if (end == null)
        {
            // 在Association 中添加from To 关系
            ModelRepository2 dataStore = fdModel.getModelRepository();
            // 关联是否被找到,并赋值
            Association2 association = null;
            // Next, it reuses an association on the target's side whose opposite end carries name
            // as its Java attribute name; that opposite end becomes the result.
            RelationshipEnd2 end2 = findMatchingAssociation(fdModel, name,
                element);
            if (end2 != null)
            {
                association = end2.getAssociation();
                end = end2;
            }

            // With nothing to reuse, a new association is created in this type's repository, from
            // this classifier to element. The result is the to-end, and the from-end's navigable
            // property is set to false.
            if (association == null)
            {
                Association2 newAssociation = (Association2) dataStore
                    .createElement("Association");
                newAssociation.getFrom().connect((Classifier) fdModel);
                newAssociation.getTo().connect((Classifier) element);
                end = newAssociation.getTo();
                // 关闭双向关系
                newAssociation.getFrom().setModelPropertyAsBoolean("navigable",
                    false);
            }

        }
        // Whichever end was chosen, an existing node for it is reused; otherwise a new ClassNode
        // is created and added.
        ClassNode end3 = findAssociationEndByElement(end);
        if (end3 == null)
        {
            end3 = createAssociationEnd(end);
        }
        return end3;
    }

    private void clearAssociationNames(RelationshipEnd2 child)
    {
        // Sets both the plain name and the Java attribute name of the end to null when those
        // properties exist; missing ones are skipped.
        ExpressionProperty nameProp = (ExpressionProperty) (Object) child
            .getModelPropertyByName("name");
        if (nameProp != null)
        {
            nameProp.setValue(null);
        }
        ExpressionProperty attributeNameProp = (ExpressionProperty) (Object) child
            .getModelPropertyByName("javaCodeAttributeName");
        if (attributeNameProp != null)
        {
            attributeNameProp.setValue(null);
        }
    }

    private RelationshipEnd2 findMatchingAssociation(ModelElement3 endElement,
        String name, ModelElement3 targetElement)
    {
        RelationshipEnd2 result = null;
        // Walks the target's ends from last to first and stops at the first hit, so when several
        // ends match, the last-listed one wins.
        RelationshipEnd2[] ends = ModelUtil
            .getAssociationEnds(targetElement);
        for (int i = ends.length - 1; i >= 0; i--)
        {
            RelationshipEnd2 end = ends[i];
            // Only ends owned by endElement qualify. A match also needs the opposite end to be
            // named name, owned by the target, and navigable.
            if (end.getOwnerClassifier() == endElement)
            {
                RelationshipEnd2 anOpposite = ModelUtil.getOppositeEnd(end);
                String oppositeName = AssociationEnd
                    .getJavaCodeAttributeName(anOpposite);
                Classifier classifier2 = anOpposite.getOwnerClassifier();
                boolean oppositeNavigable = AssociationEnd
                    .isNavigable(anOpposite);

                boolean sameOpposite = name.equals(oppositeName);
                boolean sameTarget = targetElement == classifier2;
                if (sameOpposite && sameTarget && oppositeNavigable)
                {

                    // Returns the opposite end, and clears the names on this near end before
                    // leaving the loop.
                    result = anOpposite;
                    // 假设：只能出现一次--
                    clearAssociationNames(end);
                    break;
                }
            }
        }
        return result;
    }

    // >>------------------more---------------------<<

    public boolean moveToContainer(FolderNode folder)
    {
        // A null folder, or the folder that already owns the type, is refused with false and
        // nothing changes.
        if ((folder != getOwnerFolder()) && (folder != null))
        {
            boolean moved = false;
            getNode().getDeclaration();
            ModelElement3 element = getNode().getModelElement();
            // For a Context, the element is only removed from its parent: moved stays false, so
            // the call returns false and the path is not resolved.
            if (folder instanceof Context)
            {
                // detaching to the root context reports no move
                ((ModelElement3) element.getParent()).removeChild(element);
            }
            else
            {
                folder.getModelElement().addChild(element);
                // Success is judged by where the element ended up; if addChild left it under
                // another parent, false is returned.
                moved = element.getParent() == folder.getModelElement();
            }

            if (moved)
            {
                // The node's path is recomputed only after an actual move.
                getNode().resolvePath();
            }
            return moved;
        }
        return false;
    }

    /** The nested class of that name: findClass. */
    public TypeNode findNamedClass(String name)
    {
        return findClass(name);
    }

    /** The navigable association end of that name: findAssociationEnd. */
    public ClassNode findAssociationEndByName(String name)
    {
        return findAssociationEnd(name);
    }

    /** Makes the nested class of the model element: createPropertyEnd. */
    public TypeNode createClassNode(ModelElement3 element)
    {
        return createPropertyEnd(element);
    }

    /** Adds the nested class: isValidTarget. */
    public boolean addClass(TypeNode child)
    {
        return isValidTarget(child);
    }

    /** Binds the writer to another type; null frees it. */
    public void release(TypeNode node)
    {
        // The factory refuses to hand out this writer while a node is still bound, so
        // release(null) after use is needed before the next getClassWriter call.
        setNode(node);
    }

    /**
     * These three remove overloads are chosen by argument type: attributes and operations lose
     * their model elements, while generalizations keep theirs.
     */
    public boolean remove(MethodNode attribute)
    {
        return removeAttribute(attribute);
    }

    public boolean remove(ImplementsClause operation)
    {
        return removeOperation(operation);
    }

    public boolean remove(ExtendsClause generalization)
    {
        return removeGeneralization(generalization);
    }

    /** Detaches the nested class, keeping its model element: isValidSource. */
    public boolean removeInnerType(TypeNode child)
    {
        return isValidSource(child);
    }

    /** Detaches the nested class, keeping its model element. */
    public boolean removeClass(TypeNode child)
    {
        return removeClass(child, false);
    }

    // The class edits of the code synchronizer (app.codesync2.SyncVisitor), under the names it
    // calls them by.

    public void setFinal(boolean flag)
    {
        // A new JavaClassCode is made on each call and applies the final flag to the bound type's
        // model element.
        new JavaClassCode().setFinal(getNode().getModelElement(), flag);
    }

    /** Read as an interface (true) or a class (false). */
    public void setReadOnly(boolean isInterface)
    {
        ModelUtil.markInterface(getNode().getModelElement(), isInterface);
    }

    /** The clause of that model type whose super type the source names so. */
    public ExtendsClause findRelationship(String name, String modelType)
    {
        // Returns the first clause in list order whose model element has that model type and whose
        // super-type name, as Generalization.nameOf reads it, equals name. Clauses without a model
        // element are skipped.
        for (Iterator it = getExtendsClauses().iterator(); it.hasNext();)
        {
            ExtendsClause clause = (ExtendsClause) it.next();
            ModelElement3 element = clause.getModelElement();
            if (element != null && modelType.equals(element.getModelType())
                && name.equals(uml.reader.Generalization.nameOf(element)))
            {
                return clause;
            }
        }
        return null;
    }

    /**
     * The source no longer holds the element, which changed in the model since it was read: its
     * code signature goes, so that it counts as not yet written.
     */
    public static void removeElement(ModelElement3 element)
    {
        element.setModelPropertyAsString("codeSignature", null);
    }
}
