/*
 * Reads and rewrites the parts of a FormalParameterNode's parse tree: the token text of its first
 * child with id 18, the modifier flags and members held by its first child with id 3, and the type
 * held by its first child with id 30. Flag and member work is passed to a DeclarationRewriter.
 * Token edits go through the CommentEditor and TreeEditor singletons: tokens are relinked first,
 * then node last-token references are moved with propagateLast. The resolve methods look names up
 * in a BeanRepository through an ImportResolver and may rewrite the tree to the simple name. The
 * methods near the end forward to these same operations under other names.
 */
package app.comment;

import java.util.ArrayList;

import app.ast2.ModifiersNode;
import app.ast.FormalParameterNode;
import app.ast2.DeclarationPatch;
import app.ast2.SimpleNode;
import app.ast2.Token;
import app.imports2.ImportManager;
import app.model12.AnnotationSet;
import app.model11.ImportResolver;
import codegen.style.CodeStyle;
import codegen.style.IndentScope;
import syntax.BeanEntry;
import syntax.Node2;
import syntax.BeanRepository;
import app.signature.TypeReference;

/**
 * Reads and edits the parts of a declaration node: its leading text, its type and its body.
 */
public class ParseTreeEditor {

    /**
     * Helper which does the actual work on the parse tree.
     */
    private DeclarationRewriter helper;

    public ParseTreeEditor() {
        // One rewriter per editor; every flag, member and type-name operation below is delegated
        // to it.
        helper = new DeclarationRewriter();
    }

    /**
     * Get the text of the first token of the node with id 18.
     *
     * @param node member declaration
     *
     * @return token text
     */
    public String getText( FormalParameterNode node ) {

        // Assumes the parameter has a child with id 18; a missing child throws
        // NullPointerException here.
        SimpleNode textNode = node.getNthChildOfType( 18, 0 );
        return textNode.getFirstToken().image;
    }

    public void setText( FormalParameterNode node, String docComment ) {

        SimpleNode textNode = node.getNthChildOfType( 18, 0 );
        // Only the first token's image changes; any further tokens of the node stay in the chain.
        textNode.getFirstToken().image = docComment;
    }

    public String getSource( FormalParameterNode node ) {

        return helper.getNodeName( node );
    }

    /** Writes the name the parameter has in the source. */
    public void setSourceName( FormalParameterNode node, String name ) {
        // Same edit as setText, which overwrites the first token of the id 18 child.
        setText( node, name );
    }

    public void setSource( FormalParameterNode node, String toString ) {
        // The empty string is passed as the rewriter's third argument.
        helper.renameNode( node, toString, "" );
    }

    /**
     * Return the flags of the node with id 3.
     *
     * @param node
     */
    public int countElements( FormalParameterNode node ) {

        // Unlike countChildren there is no null check, so a parameter without an id 3 child makes
        // the rewriter receive null.
        ModifiersNode block = ( ModifiersNode ) node.getNthChildOfType( 3, 0 );
        return helper.getModifierFlags( block );
    }

    /**
     * Return the flags of the node with id 3, or 0 if there is none.
     *
     * @param node
     */
    public int countChildren( SimpleNode node ) {

        ModifiersNode block = ( ModifiersNode ) node.getNthChildOfType( 3, 0 );
        int elements = 0;
        if( block != null ) {
            // Reads the abstract/static flags rather than the full modifier flags used by
            // countElements; with no id 3 child the result stays 0.
            elements = helper.getAbstractStaticFlags( block );
        }
        return elements;
    }

    public void setRange( FormalParameterNode node, int flags, int first, int second ) {

        ModifiersNode block = (ModifiersNode) node.getNthChildOfType( 3, 0 );
        // Null is passed as the text argument, so only the flags and the two int values are
        // applied.
        helper.replaceModifiers( block, flags, null, first, second );
    }

    /**
     * Combine the given text and values into a single key.
     * @param text
     * @param first
     * @param second
     */
    public int buildKey( String text, int first, int second ) {

        return helper.combineModifierFlags( text, first, second );
    }

    private String collectName( FormalParameterNode node ) {

        // Builds the type text from the qualifier prefix of the id 30 child, plus the token right
        // after that child when its kind is 125; for example prefix "A" and a following kind-125
        // token "B" give "AB".
        DeclarationPatch typeNode = (DeclarationPatch) node.getNthChildOfType( 30, 0 );
        String name = helper.getQualifierPrefix( typeNode );
        Token next = typeNode.getLastToken().getNext();
        if( next.kind == 125 ) {
            name = name + next.image;
        }
        return name;
    }

    private String getLeadingText( FormalParameterNode node ) {

        SimpleNode textNode = node.getNthChildOfType( 18, 0 );
        // Stays null when the id 18 child is a single token; otherwise it is the text from the
        // second token through the last.
        String leadingText = null;

        if( textNode.getFirstToken() != textNode.getLastToken() ) {     // true if node includes preceding text
            Token first = textNode.getFirstToken().getNext();
            Token last = textNode.getLastToken();
            CommentEditor editor = CommentEditor.getInstance();
            leadingText = editor.concatText( first, last );
        }
        return leadingText;
    }

    private void removeText( FormalParameterNode node ) {
        SimpleNode textNode = node.getNthChildOfType( 18, 0 );

        Token first = textNode.getFirstToken();
        Token last = textNode.getLastToken();
        Token next = last.getNext();
        CommentEditor editor = CommentEditor.getInstance();
        // Linking the first token straight to the token after the last drops every token after the
        // first from the chain, leaving only the first token.
        editor.linkNodes( first, next );

        TreeEditor treeEd = TreeEditor.getInstance();
        // Node references that ended at the dropped last token are moved back to the first token.
        treeEd.propagateLast( textNode, last, first );
    }

    public void applyChange( DeclarationPatch typeNode, TypeReference oldType, TypeReference newType ) {

        // Renames generic type uses inside the type node from oldType to newType.
        helper.renameGenericTypes( typeNode, oldType, newType );
    }

    public void replaceElement( FormalParameterNode node, TypeReference type ) {

        // Finds the id 30 type child and rewrites it through applyFormat.
        DeclarationPatch typeNode = getUnit( node );
        applyFormat( typeNode, node, type );
    }

    public DeclarationPatch getUnit( FormalParameterNode node ) {
        return (DeclarationPatch) node.getNthChildOfType( 30, 0 );
    }

    public void applyFormat( DeclarationPatch typeNode, FormalParameterNode node, TypeReference type ) {
        int flags = 0;
        // The current text is the trimmed leading text followed by the trimmed type text; for
        // leading null and type text "List", current is "List".
        String leading = getLeadingText( node );
        String name = collectName( node );
        String current = "";
        if( leading != null ) {
            current += leading.trim();
        }
        if( name != null ) {
            current += name.trim();
        }
        if( current.length() > 0 ) {
            // Trailing text is removed only when the current text differs from the new type's
            // name; with "List" and a new type named "List" the tokens are kept.
            if( !current.equals( type.getName() ) ) {
                removeText( node );
            }
            else {
                flags = 1;
            }
        }
        Token following = typeNode.getLastToken().getNext();
        // A kind-125 token right after the type is unlinked from the parameter node before the
        // type is collapsed.
        if( following.kind == 125 ) {
            TreeEditor.getInstance().unlink( node, following );
        }
        // With addImportInsteadOfQualifiedName off the qualified name is written; with it on, the
        // simple name, relying on an import being added elsewhere.
        String newtext = !CodeStyle.getInstance().getAddImportInsteadOfQualifiedName() ? type.getQualifiedName() : type.getSimpleName();

        // replace the text of the type node by the new type name
        Token first = typeNode.getFirstToken();
        // The whole type is reduced to its first token carrying the new name; the rest of its
        // tokens are unlinked next.
        first.image = newtext;

        // unlink rest

        Token last = typeNode.getLastToken();

        CommentEditor editor = CommentEditor.getInstance();
        editor.linkNodes( first, last.getNext() );

        TreeEditor treeEd = TreeEditor.getInstance();
        treeEd.propagateLast( typeNode, last, first );

        // The type's children are cleared so no node refers to the tokens just removed.
        typeNode.clearChildren();
    }

    /**
     *
     * @param node parse tree for the declaration
     * @param repository repository searched for the type
     * @param resolver resolver for type names
     *
     * @return decoded type declaration
     */
    public TypeReference resolveType( FormalParameterNode node, BeanRepository repository, ImportResolver resolver ) {

        DeclarationPatch typeNode = (DeclarationPatch) node.getNthChildOfType( 30, 0 );
        TypeReference resolved = helper.resolveTypeRef( typeNode, repository, resolver );
        // The rewriter's resolved name is extended with the leading text of the id 18 child; for
        // name "A" and leading text "B" the result is renamed to "AB".
        String basic = resolved.getName();

        String leading = getLeadingText( node );
        if( leading != null ) {
            // With a null resolved name, the leading text alone becomes the name.
            if( basic == null ) {
                basic = leading;
            }
            else {
                basic += leading;
            }
            resolved = renamed( resolved, basic );
        }

        Token last = typeNode.getLastToken();
        Token next = last != null ? last.getNext() : null;

        // A "..." token after the type appends "..." to the name, so "AB" becomes "AB..."; a null
        // name becomes just "...".
        if( next != null && "...".equals( next.image ) ) {
            String varargs = resolved.getName();
            if( varargs == null ) {
                varargs = "...";
            }
            else {
                varargs = varargs + "...";
            }
            resolved = renamed( resolved, varargs );
        }
        return resolved;
    }

    /**
     *
     * @param node parse tree for the declaration
     * @param repository repository searched for the types
     * @param resolver resolver for type names
     *
     * @return decoded declaration
     */
    public TypeReference resolveDeclaration( FormalParameterNode node, BeanRepository repository, ImportResolver resolver ) {

        SimpleNode typeNode = node.getNthChildOfType( 30, 0 );
        SimpleNode firstChild = (SimpleNode) typeNode.getChild( 0 );
        String name = null;
        String detailed = null;
        ArrayList<TypeReference> children = new ArrayList<>();     // declarations of children

        // Only an id 31 first child is taken apart; any other kind is read as plain text in the
        // else branch.
        if( firstChild.getId() == 31 ) {
            SimpleNode inner = (SimpleNode) firstChild.getChild( 0 );
            if( inner.getId() == 32 && inner.getChildCount() == 1 ) {
                SimpleNode arguments = (SimpleNode) inner.getChild( 0 );
                // The argument list is split off only when it ends the id 32 node; the name is
                // then the text from the node's first token up to the token before the arguments.
                if( arguments.getLastToken() == inner.getLastToken() ) {
                    name = CommentEditor.getInstance().concatText( inner.getFirstToken(), arguments.getFirstToken().getPrevious() );

                    int childCount = arguments.getChildCount();
                    for( int index = 0; index < childCount; index++ ) {
                        SimpleNode argument = (SimpleNode) arguments.getChild( index );

                        String argumentText = CommentEditor.getInstance().getText( argument );
                        // Each argument's text is looked up; when found, the reference takes the
                        // bean's qualified and simple names and the argument node is rewritten to
                        // the simple name.
                        BeanEntry argumentEntry = repository.findEntry( argumentText, resolver );
                        TypeReference header;
                        if( argumentEntry != null ) {
                            String binary = argumentEntry.getNode().getName();

                            header = new TypeReference( argumentEntry.getNode().getQualifiedName(), binary, null );
                            helper.applyNameChange( argument, argumentEntry, binary );
                        }
                        else {
                            // An unknown argument keeps its source text as both names.
                            header = new TypeReference( argumentText, argumentText, null );
                        }
                        children.add( header );
                    }
                }
            }
            // This also runs when the argument list exists but has no children, replacing the name
            // cut out above with the full text of the id 32 node.
            if( children.isEmpty() ) {                  // arguments not parsed, fall back to the whole text
                name = CommentEditor.getInstance().getText( inner );
            }
            if( inner.getLastToken() != firstChild.getLastToken() ) {      // true if node includes trailing text
                Token first = inner.getLastToken().getNext();
                Token last = firstChild.getLastToken();

                CommentEditor edit = CommentEditor.getInstance();
                // Tokens after the id 32 node up to the end of the id 31 node become the detailed
                // text.
                detailed = edit.concatText( first, last );
            }
        }
        else {
            // The full text of the type node is used as the name to look up.
            name = CommentEditor.getInstance().getText( typeNode );
        }
        // Leading text of the id 18 child is appended to the detailed text, or becomes it when
        // there was none.
        String leading = getLeadingText( node );
        if( leading != null ) {
            if( detailed == null ) {
                detailed = leading;
            }
            else {
                detailed += leading;
            }
        }

        BeanEntry entry = repository.findEntry( name, resolver );
        String simpleName = null;
        String qualifier = null;

        if( entry != null ) {
            Node2 bean = entry.getNode();
            qualifier = bean.getQualifiedName();
            simpleName = bean.getName();
        }
        else {
            qualifier = name;
            simpleName = name;
        }
        if( typeNode != null && entry != null ) {
            // The tree is rewritten to the simple name only when the source wrote exactly the
            // qualified name that was found.
            if( name.equals( entry.getNode().getQualifiedName() ) ) {
                helper.applyNameChange( typeNode, entry, simpleName );
            }
        }
        // The type arguments collected above are attached to the result in source order.
        if( !children.isEmpty() ) {
            TypeReference result = new TypeReference( qualifier, simpleName, detailed );
            for( TypeReference child : children ) {
                result.addTypeArgument( child );
            }
            return result;
        }
        return new TypeReference( qualifier, simpleName, detailed );
    }

    /**
     * Return the members of the node with id 3.
     *
     * @param node parse tree for the declaration
     *
     * @return set of members
     */
    // the parameter's parts under the names the tree builder calls
    public String getName( FormalParameterNode node ) {
        // Returns the first token text of the id 18 child, as getText does.
        return getText( node );
    }

    public TypeReference getType( FormalParameterNode node, BeanRepository repository, ImportResolver resolver ) {
        return resolveType( node, repository, resolver );
    }

    public DeclarationPatch getTypeExpression( FormalParameterNode node ) {
        return getUnit( node );
    }

    public String getTypeText( SimpleNode node ) {
        return collectName( (FormalParameterNode) node );
    }

    public int getSize( FormalParameterNode node ) {
        return countElements( node );
    }

    public String getDocComment( FormalParameterNode node ) {
        return getSource( node );
    }

    public AnnotationSet getAnnotations( FormalParameterNode node ) {
        // Forwards to getClassBody, which reads the members from the id 3 child.
        return getClassBody( node );
    }

    public AnnotationSet getClassBody( FormalParameterNode node ) {

        ModifiersNode block = (ModifiersNode) node.getNthChildOfType( 3, 0 );
        return helper.extractMembers( block );
    }


    /**
     *
     * @param node parse tree for the declaration
     */
    public void rewriteClassBody( FormalParameterNode node, AnnotationSet oldMembers, AnnotationSet newMembers, ImportManager imports, IndentScope scope ) {
        ModifiersNode block = (ModifiersNode) node.getNthChildOfType( 3, 0 );
        // The rewriter receives the old and the new member sets together with the import manager
        // and indent scope, so it can update the existing nodes.
        helper.updateMembersFromBoth( block, oldMembers, newMembers, imports, scope );
    }

    /** The type under another (short) name, with its full name, modifier and type arguments. */
    private static TypeReference renamed( TypeReference type, String name ) {
        TypeReference result = new TypeReference( name, type.getFullName(), type.getTypeModifier() );
        TypeReference[] arguments = type.getTypeArguments();
        // The new name goes into the first constructor argument; full name, modifier and each type
        // argument are copied over in order, and a null argument array copies none.
        for( int i = 0; arguments != null && i < arguments.length; i++ ) {
            result.addTypeArgument( arguments[i] );
        }
        return result;
    }

}
