/*
 * Converts a member declaration in a JDT DOM tree into an EntryStack address, and turns that
 * address back into a node or a Java model element. pathOf walks from the node up through
 * enclosing types and field declarations. At each level it pushes an index Span, and a prefixed
 * name key for named levels. resolvePath replays the indices down from unit.types() of a parsed
 * CompilationUnit. resolveElement replays the name keys through ICompilationUnit and IType
 * lookups. An index path only finds the same member while the member order in the unit is
 * unchanged.
 */
package app.imports3;

import java.util.List;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jdt.core.dom.EnumDeclaration;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

public class NodePaths {
    
    /**
     * Returns the bare identifier of a type, enum constant, field fragment or method declaration,
     * since getFullyQualifiedName on their SimpleName is just that identifier. Any other node
     * gives null.
     */
    public static String nodeName( ASTNode node ) {
        if ( node instanceof AbstractTypeDeclaration ) 
            return ( (AbstractTypeDeclaration)node ).getName().getFullyQualifiedName();
        else if ( node instanceof EnumConstantDeclaration )
            return ( (EnumConstantDeclaration)node ).getName().getFullyQualifiedName();
        else if ( node instanceof VariableDeclarationFragment && node.getParent() instanceof FieldDeclaration )
            return ( (VariableDeclarationFragment)node ).getName().getFullyQualifiedName();
        else if ( node instanceof MethodDeclaration )
            return ( (MethodDeclaration)node ).getName().getFullyQualifiedName();
        else
            return null;
    }
    
    // kind: 3 = top-level type, 2 = field fragment, 1 = enum constant, 0 = body declaration
    private static Span step( ASTNode n ) {
        // The result is (index in the parent's child list, kind). The parent is tested before the
        // node itself, so a top-level enum gets kind 3 rather than being treated as a nested
        // declaration. A nested type, method or field declaration falls to kind 0, which requires
        // the parent to be an AbstractTypeDeclaration. Enum constants get their own kind because
        // JDT keeps them in enumConstants, not in bodyDeclarations.
        ASTNode parent = n.getParent();
        if ( parent instanceof CompilationUnit )
            return new Span( ( (CompilationUnit)parent ).types().indexOf( n ), 3 );
        else if ( parent instanceof FieldDeclaration )
            return new Span( ( (FieldDeclaration)parent ).fragments().indexOf( n ), 2 );
        else if ( n instanceof EnumConstantDeclaration )
            return new Span( ( (EnumDeclaration)parent ).enumConstants().indexOf( n ), 1 );
        else
            return new Span( ( (AbstractTypeDeclaration)n.getParent() ).bodyDeclarations().indexOf( n ), 0 );
    }
    
    /**
     * Keys use "T:" for types, "M:" for methods, and "F:" for both enum constants and field
     * fragments, matching the Java model, where an enum constant is looked up as an IField.
     */
    private static String stepKey( ASTNode n ) {
        if ( n instanceof AbstractTypeDeclaration )
            return "T:" + nodeName( n );
        else if ( n instanceof EnumConstantDeclaration )
            return "F:" + nodeName( n );
        else if ( n instanceof VariableDeclarationFragment )
            return "F:" + nodeName( n );
        else if ( n instanceof MethodDeclaration ) {
            String pdef = "M:" + nodeName( n ) + "(";
            List params = ( (MethodDeclaration)n ).parameters();
            for ( int i = 0, p = params.size(); i < p; i++ )  {
                SingleVariableDeclaration var = (SingleVariableDeclaration)params.get( i );
                // Each parameter becomes an unresolved type signature built from its type's source
                // text, with one array level per extra dimension and one more for varargs. For
                // example, m(String s, int[] a, long... v) gives "M:m(QString;,[I,[J)", the form
                // IType.getMethod takes.
                pdef += ( i == 0 ? "" : "," ) + Signature.createArraySignature( Signature.createTypeSignature( var.getType().toString(), false ), var.getExtraDimensions() + ( var.isVarargs() ? 1 : 0 ) );
            }
            return pdef + ")";
        }
        else
            return null;
    }
    
    /**
     * The node's own level is pushed first, then each enclosing level up to the top-level type.
     * resolvePath therefore expects entries[0], the top-level step with kind 3, to be the one
     * pushed last. For class A { int a; int b, c; } and the fragment c, the levels are (1,2) with
     * "F:c", then (1,0) for the declaration "int b, c;", then (0,3) with "T:A".
     */
    public static EntryStack pathOf( ASTNode node ) {
        EntryStack stack = new EntryStack();
        stack.pushEntryAndName( step( node ), stepKey( node ) );
        ASTNode pnode = node.getParent();
        // The walk stops at the first parent that is neither a type nor a field declaration,
        // normally the CompilationUnit.
        while ( pnode instanceof AbstractTypeDeclaration || pnode instanceof FieldDeclaration ) {
            if ( pnode instanceof AbstractTypeDeclaration ) {
                stack.pushEntryAndName( step( pnode ), stepKey( pnode ) );
                pnode = pnode.getParent();
            }
            else {
                // A FieldDeclaration has no name of its own, so it adds an index entry but no
                // name. Only the fragment's "F:" key is needed to find the field in the Java
                // model.
                stack.pushEntry( step( pnode ) );
                pnode = pnode.getParent();
            }
        }
        return stack;
    }
    
    /**
     * entries[0] indexes unit.types(). Each later entry's end value (its kind) picks which child
     * list of the current node its start value indexes. For example, (1,3),(2,0) yields the third
     * body declaration of the second top-level type. A kind 3 after the first entry, or any
     * unknown kind, reaches the default branch and throws.
     */
    public static ASTNode resolvePath( CompilationUnit unit, EntryStack stack ) {
        Span[] entries = stack.getEntries();
        ASTNode cnode = (AbstractTypeDeclaration)unit.types().get( entries[0].getStart() );
        for ( int i = 1; i < entries.length; i++ ) {
            switch ( entries[i].getEnd() ) {
                case 0:
                    cnode = (ASTNode)( (AbstractTypeDeclaration)cnode ).bodyDeclarations().get( entries[i].getStart() );
                    break;
                case 1:
                    cnode = (ASTNode)( (EnumDeclaration)cnode ).enumConstants().get( entries[i].getStart() );
                    break;
                case 2:
                    cnode = (ASTNode)( (FieldDeclaration)cnode ).fragments().get( entries[i].getStart() );
                    break;
                default:
                    throw new RuntimeException( "Cannot resolve " + entries[i].getEnd() 
                                    + "(" + entries[i].getStart() + ") in " + cnode.getClass() + " >> " + cnode );
                    
            }
        }
        return cnode;
    }
    
    public static IJavaElement resolveElement( ICompilationUnit unit, EntryStack stack ) {
        // The first name is a "T:" key; substring(2) strips that prefix. Each later key is looked
        // up inside the element found so far, so every level except the last must resolve to an
        // IType. IType.getType, getField and getMethod are handle-only methods, so the element
        // returned may not exist in the model.
        String[] entries = stack.getNames();
        IMember cjdt = unit.getType( entries[0].substring( 2 ) );
        for ( int i=1; i<entries.length; i++ ) 
            cjdt = findMember( (IType)cjdt, entries[i] );
        return cjdt;
    }
    
    private static IMember findMember( IType type, String key ) {
        // Everything after the first ':' is the name. For a method key it holds the name plus the
        // parenthesised, comma-separated signatures built by stepKey.
        String name = key.substring( key.indexOf( ':' ) + 1 );
        switch ( key.charAt( 0 ) ) {
            case 'T':
                return type.getType( name );
            case 'F':
                return type.getField( name );
            case 'M':
                int pstart = name.indexOf( '(' );
                String mname = name.substring( 0, pstart );
                // An empty parameter list, as in "M:run()", must give an empty array rather than
                // split's single empty string, or getMethod would look for a one-parameter method.
                String[] params = name.substring( pstart + 1, name.length() - 1 ).trim().equals( "" ) ? 
                                new String[0] : name.substring( pstart + 1, name.length() - 1 ).split( "," );
                return type.getMethod( mname, params );
        }
        // Reached only for a key whose first character is not T, F or M.
        return null;
    }
}
