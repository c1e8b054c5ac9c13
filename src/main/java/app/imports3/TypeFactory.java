/*
 * Builds JDT DOM Type nodes, and parameters using them, in the caller's AST from TypeReference
 * descriptions. It asks the ImportManager how each non-primitive name should be written.
 * createType recurses into type arguments, then layers array dimensions and a wildcard around the
 * base type, in that order.
 */
package app.imports3;

import java.util.List;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ParameterizedType;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.WildcardType;

import app.model16.ParameterImpl2;
import app.signature.EnumLiteralRef;
import app.signature.TypeReference;

public class TypeFactory {

    /**
     * The parameter gets only a name and a type; no modifiers are added.
     */
    public static SingleVariableDeclaration createParameter( ParameterImpl2 param, AST ast, ImportManager manager ) {
        SingleVariableDeclaration var = ast.newSingleVariableDeclaration();
        var.setName( ast.newSimpleName( param.getName() ) );
        var.setType( createType( param.getType(), ast, manager ) );
        return var;
    }

    public static Type createType( TypeReference tRef, AST ast, ImportManager manager ) {
        String tName = tRef.getName();
        Object type = null;
        // The base type is a PrimitiveType when the name is one of the primitive keywords, else a
        // SimpleType with the name ImportManager gives back. A null or empty name leaves the base
        // null.
        if ( tName != null && tName.length() > 0 ) {
            PrimitiveType.Code pCode = primitiveCodeOf( tName );
            if ( pCode != null ) 
                type = ast.newPrimitiveType( pCode );
            else
                type = ast.newSimpleType( ast.newName( manager.getTypeName( (EnumLiteralRef)tRef ) ) );
        }
        TypeReference[] args = tRef.getTypeArguments();
        // Each argument goes through createType again, so nested generics, arrays and wildcards
        // inside arguments are built the same way.
        if ( args != null && args.length > 0 ) {
            type = ast.newParameterizedType( (Type)type );
            List list = ( (ParameterizedType)type ).typeArguments();
            for ( TypeReference targ:args ) 
                list.add( createType( targ, ast, manager ) );
        }
        int dcount = 0;
        // Dimensions are counted from the ']' characters of the suffix. "[][]" gives 2, so
        // Map<String,Integer> with that suffix becomes Map<String,Integer>[][] in one newArrayType
        // call.
        String dimen = tRef.getSuffix();
        if ( dimen != null ) {
            for ( int i=dimen.length()-1; i>=0; i-- ) 
                if ( dimen.charAt( i ) == ']' ) 
                    dcount++;
        }
        if ( dcount > 0 )
            type = ast.newArrayType( (Type)type, dcount );
        // a non-zero wildcard kind wraps the type; kind 2 marks an upper (extends) bound
        if ( tRef.getWildcardKind() != 0 ) {
            WildcardType wtype = ast.newWildcardType();
            wtype.setBound( (Type)type, tRef.getWildcardKind() == 2 );
            type = wtype;
        }
        return (Type)type;
    }
    
    /**
     * Flat pairs of keyword followed by its PrimitiveType.Code; "void" is included, so a void
     * return type also becomes a PrimitiveType.
     */
    public static final Object[] PRIMITIVE_TYPES = { "byte", PrimitiveType.BYTE, "short", PrimitiveType.SHORT, 
        "char", PrimitiveType.CHAR, "int", PrimitiveType.INT, "long", PrimitiveType.LONG, "float", PrimitiveType.FLOAT, 
        "double", PrimitiveType.DOUBLE, "boolean", PrimitiveType.BOOLEAN, "void", PrimitiveType.VOID };
    
    public static PrimitiveType.Code primitiveCodeOf( String tName ) {
        // Starts at the last keyword and steps back two at a time. With nine pairs, i runs 16, 14,
        // down to 0. Any other name, such as "String", returns null.
        for ( int i=PRIMITIVE_TYPES.length-2; i>=0; i -= 2 )
            if ( PRIMITIVE_TYPES[i].equals( tName ) ) 
                return (PrimitiveType.Code)PRIMITIVE_TYPES[i + 1];
        return null;
    }
}
