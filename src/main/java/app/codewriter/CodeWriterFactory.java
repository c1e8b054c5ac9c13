/*
 * Hands out one reusable editor for each kind of code-tree node. getWriter(Entry) picks the getter
 * by the node's runtime type, and the typed getWriter overloads forward straight to theirs. Each
 * getter creates its editor lazily, binds it to the given node and returns it. If that editor is
 * still bound from an earlier request, the getter clears the binding and throws, so callers must
 * unbind an editor before asking for another of the same kind. Every editor is a field of one
 * shared singleton instance, so all callers use the same editors.
 */
package app.codewriter;

import model.node.ClassNode;
import model.node.Entry;
import model.node.ExtendsClause;
import model.node.FolderNode;
import model.node.ImplementsClause;
import model.node.ImportNode;
import model.node.JavaParameterDetail;
import model.node.TypeNode;

/**
 * 工厂-封装对各种 "CodeWriter" 类的访问
 * 
 */
public class CodeWriterFactory
{
    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    private static CodeWriterFactory instance;

    /**
     * Each writer field holds the one editor of its kind, bound to at most one node at a time.
     */
    private ClassCodeWriter classWriter;

    private AttributeEditor attributeWriter;

    private MethodNode operationWriter;

    private FieldNode parameterWriter;

    private LeafNode generalizationWriter;

    private NamedNode dependencyWriter;

    private NamespaceNode containerWriter;

    private PropertyEditor associationEndWriter;

    /**
     * returns singleton instance to caller
     */
    public static CodeWriterFactory getInstance()
    {
        if (instance == null)
        {
            instance = new CodeWriterFactory();
        }
        return instance;
    }

    private CodeWriterFactory()
    {
    }

    public NodeTextEditor getWriter(Entry node)
    {
        // The kinds are checked in this order and the first match wins; a node of none of these
        // kinds raises UnsupportedOperationException naming it.
        if (node instanceof TypeNode)
        {
            return (getClassWriter((TypeNode) node));
        }
        if (node instanceof model.node.MethodNode)
        {
            return (getAttributeWriter((model.node.MethodNode) node));
        }
        if (node instanceof ImplementsClause)
        {
            return (getOperationWriter((ImplementsClause) node));
        }
        if (node instanceof JavaParameterDetail)
        {
            return (getParameterWriter((JavaParameterDetail) node));
        }
        if (node instanceof ExtendsClause)
        {
            return (getGeneralizationWriter((ExtendsClause) node));
        }
        if (node instanceof ImportNode)
        {
            return (getDependencyWriter((ImportNode) node));
        }
        if (node instanceof FolderNode)
        {
            return (getContainerWriter((FolderNode) node));
        }
        if (node instanceof ClassNode)
        {
            return (getAssociationEndWriter((ClassNode) node));
        }
        throw new UnsupportedOperationException("Not yet support of " + node);
    }

    public ClassCodeWriter getClassWriter(TypeNode node)
    {
        // The first call creates the writer and later calls reuse it. For example,
        // getClassWriter(A) binds and returns it; calling getClassWriter(B) before releasing finds
        // A bound, clears the binding and throws; a third call then succeeds and binds its node.
        if (classWriter == null)
        {
            classWriter = new ClassCodeWriter();
        }
        else if (classWriter.getNode() != null)
        {
            // The binding is cleared before the throw, so a refused request also frees the writer
            // for the next one.
            classWriter.setNode((TypeNode) null);
            throw new RuntimeException("ClassCodeWriter is using by other");
        }
        classWriter.setNode(node);
        return (classWriter);
    }

    public AttributeEditor getAttributeWriter(model.node.MethodNode node)
    {
        // Same reuse-and-refuse rule as getClassWriter, applied to attribute nodes.
        if (attributeWriter == null)
        {
            attributeWriter = new AttributeEditor();
        }
        else if (attributeWriter.getNode() != null)
        {
            attributeWriter.setNode(null);
            throw new RuntimeException("AttributeCodeWriter is using by other");
        }
        attributeWriter.setNode(node);

        return (attributeWriter);
    }

    public MethodNode getOperationWriter(ImplementsClause node)
    {
        // Operation nodes get this package's own MethodNode editor, not the model.node.MethodNode
        // type used for attributes.
        if (operationWriter == null)
        {
            operationWriter = new MethodNode();
        }
        else if (operationWriter.getNode() != null)
        {
            operationWriter.setNode((ImplementsClause) null);
            throw new RuntimeException("OperationCodeWriter is using by other");
        }
        operationWriter.setNode(node);
        return (operationWriter);
    }

    public FieldNode getParameterWriter(JavaParameterDetail node)
    {
        // Same rule for parameter nodes; getWriter(Entry) reaches this editor through
        // JavaParameterDetail.
        if (parameterWriter == null)
        {
            parameterWriter = new FieldNode();
        }
        else if (parameterWriter.getNode() != null)
        {
            parameterWriter.setNode(null);
            throw new RuntimeException("ParameterCodeWriter is using by other");
        }
        parameterWriter.setNode(node);
        return (parameterWriter);
    }

    public LeafNode getGeneralizationWriter(ExtendsClause node)
    {
        if (generalizationWriter == null)
        {
            generalizationWriter = new LeafNode();
        }
        else if (generalizationWriter.getNode() != null)
        {
            generalizationWriter.setNode(null);
            throw new RuntimeException(
                "GeneralizationCodeWriter is using by other");
        }
        generalizationWriter.setNode(node);
        return (generalizationWriter);
    }

    public NamedNode getDependencyWriter(ImportNode node)
    {
        if (dependencyWriter == null)
        {
            dependencyWriter = new NamedNode();
        }
        else if (dependencyWriter.getNode() != null)
        {
            dependencyWriter.setNode((ImportNode) null);
            throw new RuntimeException("DependencyCodeWriter is using by other");
        }
        dependencyWriter.setNode(node);
        return (dependencyWriter);
    }

    public NamespaceNode getContainerWriter(FolderNode node)
    {
        // Same rule for folder nodes; ClassCodeWriter.moveTo unbinds the writer it gets from a
        // folder's getModelView after use.
        if (containerWriter == null)
        {
            containerWriter = new NamespaceNode();
        }
        else if (containerWriter.getNode() != null)
        {
            containerWriter.setNode((FolderNode) null);
            throw new RuntimeException("ContainerCodeWriter is using by other");
        }
        containerWriter.setNode(node);
        return (containerWriter);
    }

    public PropertyEditor getAssociationEndWriter(ClassNode node)
    {
        // Same rule for association-end nodes; the message names this editor differently from its
        // type.
        if (associationEndWriter == null)
        {
            associationEndWriter = new PropertyEditor();
        }
        else if (associationEndWriter.getNode() != null)
        {
            associationEndWriter.setNode((ClassNode) null);
            throw new RuntimeException(
                "AssociationEndModelWriter is using by other");
        }
        associationEndWriter.setNode(node);
        return (associationEndWriter);
    }

    // The writer of each kind, under the name getWriter its callers give it.
    public ClassCodeWriter getWriter(TypeNode node)
    {
        // The typed overloads skip the instanceof dispatch of getWriter(Entry) and return the
        // concrete editor type, under the same reuse-and-refuse rule.
        return getClassWriter(node);
    }

    public AttributeEditor getWriter(model.node.MethodNode node)
    {
        return getAttributeWriter(node);
    }

    public NamespaceNode getWriter(FolderNode node)
    {
        return getContainerWriter(node);
    }

    public PropertyEditor getWriter(ClassNode node)
    {
        return getAssociationEndWriter(node);
    }

    public NamedNode getWriter(ImportNode node)
    {
        return getDependencyWriter(node);
    }
}
