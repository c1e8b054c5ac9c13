/*
 * Reads a declaration's type parameter list, its first child with id 11, into a NameSet of
 * TemplateArg entries whose bounds are resolved through a BeanRepository, and writes a new NameSet
 * back by comparing it with the old one. A new parameter reuses an old node only when that node
 * still sits at the same index with a matching name and bounds; its bound types are then renamed,
 * or its bound is inserted, removed or swapped. Old nodes that are not reused are deleted together
 * with a comma, and new parameters are built and inserted at their index. The ImportManager has
 * each new parameter name excluded and each bound type imported, and a NodeCreator supplies the
 * list node when none exists.
 */
package app.comment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.ast2.SimpleNode;
import app.ast2.Token;
import app.ast2.ClassOrInterfaceTypeNode;
import app.ast2.TypeBoundNode;
import app.ast2.TypeParameterNode;
import app.imports2.ImportManager;
import app.model11.ImportResolver;
import syntax.BeanRepository;
import app.signature.NameSet;
import app.signature.TemplateArg;
import app.signature.TypeReference;
import app.signature.TypeSpec;
import app.util.TypeCompatibility;

/**
 * Reads and updates the type parameter list (node id 11) of a declaration.
 */
public class TypeListFormatter {

    /**
     * Read the type parameters of a declaration.
     *
     * @param node declaration node
     * @param repository repository searched for the bound types
     * @param resolver resolver for type names
     *
     * @return the type parameters, empty if the declaration has none
     */
    protected final NameSet readSupertypes( SimpleNode node, BeanRepository repository, ImportResolver resolver ) {
        // Same as readTypeParameters; a declaration without an id 11 child yields an empty set,
        // not null.
        return readTypeParameters( node, repository, resolver );
    }

    protected final NameSet readTypeParameters( SimpleNode node, BeanRepository repository, ImportResolver resolver ) {
        // Only the first id 11 child is read.
        SimpleNode listNode = node.getNthChildOfType( 11, 0 );
        NameSet result;
        if( listNode != null ) {
            result = parseTypeParameters( listNode, repository, resolver );
        }
        else {
            result = new NameSet();
        }
        return result;
    }

    private NameSet parseTypeParameters( SimpleNode listNode, BeanRepository repository, ImportResolver resolver ) {
        NameSet result = new NameSet();
        int count = listNode.getChildCount();
        for( int i = 0; i < count; i++ ) {
            SimpleNode paramNode = (SimpleNode) listNode.getChild( i );
            // The first token of each parameter node is taken as its name; a node with exactly one
            // child has that child as its bound list.
            String name = paramNode.getFirstToken().image;
            TemplateArg param = new TemplateArg( name, null );
            if( paramNode.getChildCount() == 1 ) {
                SimpleNode bound = (SimpleNode) paramNode.getChild( 0 );
                int boundCount = bound.getChildCount();
                if( boundCount > 0 ) {
                    DeclarationRewriter rewriter = new DeclarationRewriter();
                    for( int k = 0; k < boundCount; k++ ) {
                        // Each bound type is resolved to a TypeReference and added as an argument
                        // in source order; for a parameter written "T extends A & B", T gets the
                        // arguments A then B.
                        param.addArg( rewriter.resolveQualifiedType( (ClassOrInterfaceTypeNode) bound.getChild( k ), repository, resolver ) );
                    }
                }
            }
            result.add( param );
        }
        return result;
    }

    /**
     * Update the type parameter list of a declaration from the old to the new parameters.
     *
     * @param node declaration node
     * @param oldParams parameters currently in the tree
     * @param newParams parameters to write
     * @param creator creates the list node if it is missing
     * @param imports import manager
     */
    protected final void updateSupertypes( SimpleNode node, NameSet oldParams, NameSet newParams, NodeCreator creator, ImportManager imports ) {
        SimpleNode listNode = node.getNthChildOfType( 11, 0 );
        // Nothing to do when there is no list and nothing to write; with a list and no new
        // parameters, the old ones are still removed below.
        if( listNode == null && ( newParams == null || newParams.isEmpty() ) ) {
            return;
        }
        // collect the nodes of the old parameters which are still at their place
        HashMap existing = new HashMap();
        // An old parameter keeps its node only if the child at its own index has the same name and
        // bound texts; others are left out of the map and so are never reused.
        int oldCount = oldParams != null ? oldParams.size() : 0;
        for( int i = 0; i < oldCount; i++ ) {
            TemplateArg param = oldParams.get( i );
            TypeParameterNode paramNode = findExistingNode( listNode, param, i );
            if( paramNode != null ) {
                existing.put( param, paramNode );
            }
        }
        // New parameter names are excluded from the import manager so it does not treat them as
        // importable types.
        if( newParams != null && !newParams.isEmpty() ) {
            for( Iterator it = newParams.iterator(); it.hasNext(); ) {
                imports.excludeName( ( (TemplateArg) it.next() ).getName() );
            }
        }
        ArrayList added = new ArrayList();
        if( newParams != null && !newParams.isEmpty() ) {
            int index = 0;
            for( Iterator it = newParams.iterator(); it.hasNext(); index++ ) {
                TemplateArg param = (TemplateArg) it.next();
                Map.Entry entry = findMatchingEntry( existing, param );
                // A compatible entry is dropped when its old index differs from the new index; for
                // old <A, B> and new <B, A>, if the entry found for B is old B at index 1 while
                // B's new index is 0, B is treated as added and old B's node is deleted below.
                // Entries exist only when oldParams was non-null, so indexOf is reached only then.
                if( entry != null && oldParams.indexOf( (TemplateArg) entry.getKey() ) != index ) {
                    entry = null; // position moved
                }
                if( entry != null ) {
                    TemplateArg key = (TemplateArg) entry.getKey();
                    TypeParameterNode paramNode = (TypeParameterNode) existing.remove( key );
                    // The reused node is removed from the map so it is not deleted below; its
                    // bound types are renamed, then its bound is inserted after the name,
                    // detached, or swapped for a new one.
                    mergeTypeArguments( paramNode, key, param );
                    TypeBoundNode oldBound = (TypeBoundNode) paramNode.getNthChildOfType( 13, 0 );
                    TypeBoundNode newBound = createExtendsClause( param, imports );
                    if( oldBound == null ) {
                        if( newBound != null ) {
                            TreeEditor.getInstance().insertAfter( paramNode, paramNode.getFirstToken(), newBound );
                        }
                    }
                    else if( newBound == null ) {
                        TreeEditor.getInstance().detachPair( paramNode, oldBound );
                    }
                    else {
                        TreeEditor.getInstance().swapChain( paramNode, oldBound, newBound );
                    }
                }
                else {
                    // Parameters without a reusable node are built and inserted after the
                    // deletions.
                    added.add( param );
                }
            }
        }
        // delete the nodes of parameters which are no longer present, together with a comma
        for( TypeParameterNode paramNode : (Collection<TypeParameterNode>) existing.values() ) {
            // The comma after the parameter is preferred; for the last parameter the comma before
            // it is taken instead.
            Token comma = paramNode.getLastToken().getNext();
            if( !",".equals( comma.image ) ) {
                comma = paramNode.getFirstToken().getPrevious();
            }
            // The returned index tells whether the first parameter was removed.
            int removedIndex = TreeEditor.getInstance().detachPair( listNode, paramNode );
            if( comma != null && ",".equals( comma.image ) ) {
                TreeEditor.getInstance().unlink( listNode, comma );
            }
            // For <A, B> with A removed, the comma after A goes, the index is 0 and B remains, so
            // B's first token loses its link to the removed tokens.
            if( removedIndex == 0 && listNode.getChildCount() > 0 ) {
                ( (SimpleNode) listNode.getChild( 0 ) ).getFirstToken().setPrevious( null );
            }
        }
        if( listNode == null && !added.isEmpty() ) {
            // The creator builds the missing list under the declaration node before new parameters
            // are inserted into it.
            listNode = creator.createNode( node );
        }
        else if( listNode != null && added.isEmpty() && listNode.getChildCount() == 0 ) {
            // A list left without parameters and without additions is detached from the
            // declaration.
            TreeEditor.getInstance().detachPair( node, listNode );
        }
        // Counted before any insertion, so it shows whether a parameter was already in place when
        // one is added at index 0.
        int originalCount = listNode != null ? listNode.getChildCount() : 0;

        for( TemplateArg param : (ArrayList<TemplateArg>) added ) {
            // Each added parameter is placed at its index in newParams; added is in newParams
            // order, so earlier additions are inserted first.
            int position = newParams.indexOf( param );
            TypeParameterNode paramNode = createClause( param, imports );
            if( position == 0 ) {
                Token first = listNode.getFirstToken();
                Token next = first.getNext();
                TreeEditor.getInstance().insertAt( listNode, first, paramNode, 0 );
                if( originalCount > 0 ) {
                    // A comma is placed at the token that followed the list's first token before
                    // the insertion, separating the new parameter from the former first one.
                    Token comma = CommentEditor.getInstance().createNodeWithChild( ",", " " );
                    TreeEditor.getInstance().insertToken( listNode, next, comma );
                }
                continue;
            }
            // Relies on a child at position - 1 being present; the new node goes after its last
            // token, and a comma is placed at the new node's first token.
            SimpleNode before = (SimpleNode) listNode.getChild( position - 1 );
            TreeEditor.getInstance().insertAt( listNode, before.getLastToken(), paramNode, position );
            Token comma = CommentEditor.getInstance().createNodeWithChild( ",", " " );
            TreeEditor.getInstance().insertToken( listNode, paramNode.getFirstToken(), comma );
        }
    }


    private void writeTypeList( TemplateArg param, ImportManager imports ) {
        for( Iterator it = param.iterator(); it.hasNext(); ) {
            // Each bound type of the parameter is passed to the import manager.
            imports.ensureImported( (TypeSpec) it.next() );
        }
    }

    /**
     * Rename the bound types of an existing parameter node from the old to the new parameter.
     *
     * @param paramNode
     * @param oldParam
     * @param newParam
     */
    private void mergeTypeArguments( TypeParameterNode paramNode, TemplateArg oldParam, TemplateArg newParam ) {
        SimpleNode bound = paramNode.getChildCount() == 1 ? (SimpleNode) paramNode.getChild( 0 ) : null;
        // Only bound positions present in the tree and in both parameters are renamed; a bound
        // with 2 types, an old parameter with 3 and a new one with 1 gives 1.
        int same = Math.min( bound != null ? bound.getChildCount() : 0, Math.min( oldParam.getArgCount(), newParam.getArgCount() ) );
        if( same > 0 ) {
            DeclarationRewriter rewriter = new DeclarationRewriter();
            for( int i = 0; i < same; i++ ) {
                ClassOrInterfaceTypeNode typeNode = (ClassOrInterfaceTypeNode) bound.getChild( i );
                // Bound type nodes without an attached node are left unchanged.
                if( typeNode.getNode() != null ) {
                    rewriter.renameHeaderTypes( typeNode, oldParam.getArg( i ), newParam.getArg( i ) );
                }
            }
        }
    }

    /**
     * Find the entry whose parameter has a compatible name.
     *
     * @param existing
     * @param param
     */
    private Map.Entry findMatchingEntry( HashMap existing, TemplateArg param ) {
        // Returns the first compatible entry in HashMap iteration order; when several names are
        // compatible, which one is found is not fixed.
        for( Map.Entry entry : (Set<Map.Entry>) existing.entrySet() ) {
            if( TypeCompatibility.isCompatible( ( (TemplateArg) entry.getKey() ).getName(), param.getName() ) ) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Return the parameter node at the given position if name and bounds match the parameter.
     *
     * @param listNode type parameter list node
     * @param param
     * @param position
     *
     * @return matching node or null
     */
    private TypeParameterNode findExistingNode( SimpleNode listNode, TemplateArg param, int position ) {

        if( listNode == null ) {
            return null;
        }

        int count = listNode.getChildCount();
        for( int i = 0; i < count; i++ ) {
            // Only the child at the requested position is examined, so a position past the last
            // child yields null.
            if( i == position ) {
                TypeParameterNode paramNode = (TypeParameterNode) listNode.getChild( i );
                String name = paramNode.getFirstToken().image;
                if( param.getName().equals( name ) ) {
                    int argCount = param.getArgCount();
                    TypeBoundNode bound = paramNode.getChildCount() == 1 ? (TypeBoundNode) paramNode.getChild( 0 ) : null;
                    int boundCount = bound != null ? bound.getChildCount() : 0;
                    if( argCount == boundCount ) {
                        boolean matches = true;
                        for( int k = 0; k < boundCount && matches; k++ ) {
                            ClassOrInterfaceTypeNode typeNode = (ClassOrInterfaceTypeNode) bound.getChild( k );
                            String expected = param.getArg( k ).getTypeName();
                            // The node's label is compared first, with its full source text used
                            // only when there is no label.
                            String actual = typeNode.getLabel();
                            if( actual == null ) {
                                actual = CommentEditor.getInstance().getText( typeNode );
                            }
                            if( !expected.equals( actual ) ) {
                                matches = false;
                            }
                        }
                        if( matches ) {
                            return paramNode;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Create the node for a new type parameter.
     *
     * @param param
     * @param imports
     */
    private TypeParameterNode createClause( TemplateArg param, ImportManager imports ) {
        // The new parameter is a single name token used as both first and last token.
        TypeParameterNode paramNode = new TypeParameterNode( 12 );
        String name = param.getName();
        Token nameToken = CommentEditor.getInstance().createNode( name );
        paramNode.setFirstToken( nameToken );
        paramNode.setLastToken( nameToken );
        if( param.getArgCount() > 0 ) {
            TypeBoundNode bound = createExtendsClause( param, imports );
            // A bound is added only when the parameter has bound types, so createExtendsClause
            // does not return null here.
            TreeEditor.getInstance().insertAfter( paramNode, nameToken, bound );
        }
        return paramNode;
    }

    /**
     * Create the "extends" bound of a type parameter.
     *
     * @param param
     * @param imports
     *
     * @return the bound node, or null if the parameter has no bounds
     */
    private TypeBoundNode createExtendsClause( TemplateArg param, ImportManager imports ) {
        Iterator it = param.iterator();
        if( it.hasNext() ) {
            // The bound starts as a lone "extends" token built with a trailing " ", and each type
            // is appended after its current last token.
            TypeBoundNode bound = new TypeBoundNode( 13 );
            Token keyword = CommentEditor.getInstance().createNodeWithChild( "extends", " " );
            bound.setFirstToken( keyword );
            bound.setLastToken( keyword );
            DeclarationRewriter rewriter = new DeclarationRewriter();

            while( it.hasNext() ) {
                TypeReference type = (TypeReference) it.next();
                // Each bound type is imported before its header node is built.
                imports.ensureImported( type );
                ClassOrInterfaceTypeNode typeNode = rewriter.buildClassHeader( type );
                TreeEditor.getInstance().insertAfter( bound, bound.getLastToken(), typeNode );
                // separate the bound types with "&"
                if( it.hasNext() ) {
                    // An "&" separator with a trailing " " is placed between types, so the next
                    // type is inserted after it.
                    Token ampersand = CommentEditor.getInstance().createNodeWithChild( "&", " " );
                    TreeEditor.getInstance().replaceLast( bound, bound.getLastToken(), ampersand );
                }
            }
            return bound;
        }
        // Parameters without bound types get no bound node.
        return null;
    }

}
