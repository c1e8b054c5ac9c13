package codegen;

import v.orm.CodeWriter;
import app.model.DocElement;
import app.model.ItemContainer;
import app.model.Module2;

/**
 * isReferenceType always returns false and getDefaultValue always returns null.
 */
public class JavaTypeMapper extends LanguageTypeMapper {

	@Override
	public boolean isReferenceType( String p_Data ) {
		boolean result = false;

		return result;
	}

	@Override
	public String getDefaultValue( String p_TypeName ) {
		String result = null;

		return result;
	}

	/**
	 * Maps a type to the corresponding java type.
	 */
	@Override
	public String mapTypeName( String p_Data ) {
		// Primitives map to their wrapper types so they can be nullable; unknown names pass
		// through unchanged.
		if( "int".equals( p_Data ) )
			return "Integer";
		if( "long".equals( p_Data ) )
			return "Long";
		if( "short".equals( p_Data ) )
			return "Short";
		if( "double".equals( p_Data ) )
			return "Double";
		if( "float".equals( p_Data ) )
			return "Float";
		if( "char".equals( p_Data ) )
			return "Character";
		if( "boolean".equals( p_Data ) )
			return "Boolean";
		if( "byte".equals( p_Data ) )
			return "Byte";
		if( "string".equals( p_Data ) )
			return "String";
		return p_Data;
	}

	/**
	 * Returns the string that contains all the primary keys of a given module.
	 * @return An empty String or the string build to represent the tuple.
	 */
	public String buildIdString( Module2 p_Module ) {
		DocElement[] docArray = getIdentityFields( (ItemContainer) p_Module );
		StringBuffer sb = new StringBuffer();

		if( docArray != null && docArray.length > 0 ) {
			int length = docArray.length;
			for( int i = 0; i < length; i++ ) {
				if( docArray[i].isReference() ) {
					sb.append( "get_" + CodeWriter.capitalize( docArray[i].getName() ) + "().get_ORMID()" );
				} else {
					sb.append( "get_" + CodeWriter.capitalize( docArray[i].getName() ) + "()" );
				}
				if( i + 1 < length ) {
					sb.append( " + \" \"+ " );
				}
			}
		} else {
			return "";
		}
		return sb.toString();
	}

    /**
     * Returns true for a class that has no identifier of its own to hand out: a plain class of
     * the code model, for which no ORMID property is written.
     */
    public static boolean isIdentityOwner(app.model.Module2 module)
    {
        return JavaGenerator.isPojoClass(module);
    }
}
