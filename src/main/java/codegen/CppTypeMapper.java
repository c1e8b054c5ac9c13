/*
 * Supplies C++ spellings to the code generator. Type names pass through unchanged, a fixed set of
 * built-in spellings counts as primitive, and values can be wrapped in a __box(...) call.
 * buildIdString joins a module's key fields into one C++ string expression. Those fields come from
 * getIdentityFields of the base class, so only primary keys with multiplicity 0 take part.
 */
package codegen;

import v.orm.CodeWriter;
import app.model.DocElement;
import app.model.ItemContainer;
import app.model.Module2;

public class CppTypeMapper extends LanguageTypeMapper {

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
	 * Only exact spellings match, so the fourteen listed names return true. Variants such as "int
	 * " with a trailing space, "const int" or null return false.
	 */
	public boolean isPrimitiveType( String p_Data ) {
		if( "bool".equals( p_Data ) ) {
			return true;
		}
		if( "int".equals( p_Data ) ) {
			return true;
		}
		if( "long".equals( p_Data ) ) {
			return true;
		}
		if( "double".equals( p_Data ) ) {
			return true;
		}
		if( "float".equals( p_Data ) ) {
			return true;
		}
		if( "unsigned char".equals( p_Data ) ) {
			return true;
		}
		if( "signed char".equals( p_Data ) ) {
			return true;
		}
		if( "short".equals( p_Data ) ) {
			return true;
		}
		if( "unsigned short".equals( p_Data ) ) {
			return true;
		}
		if( "unsigned int".equals( p_Data ) ) {
			return true;
		}
		if( "unsigned long".equals( p_Data ) ) {
			return true;
		}
		if( "char".equals( p_Data ) ) {
			return true;
		}
		if( "long double".equals( p_Data ) ) {
			return true;
		}
		if( "long long".equals( p_Data ) ) {
			return true;
		}
		return false;
	}

	public String boxValue( String p_Value ) {
		return "__box(" + p_Value + ")";
	}

	/**
	 * Returns the given type unchanged.
	 */
	@Override
	public String mapTypeName( String p_Data ) {
		return p_Data;
	}

	/**
	 * Returns the string that contains all the primary keys of a given module.
	 * @return An empty String or the string build to represent the tuple.
	 */
	public String buildIdString( Module2 p_Module ) {
		// getIdentityFields returns null when no field qualifies, which leads to the empty string
		// below. For keys "id" and then a reference "owner", the result is the capitalized "id", a
		// quoted space, then the capitalized "owner" followed by ->get_ORMID().
		DocElement[] docArray = getIdentityFields( (ItemContainer) p_Module );
		StringBuffer sb = new StringBuffer();

		if( docArray != null && docArray.length > 0 ) {
			int length = docArray.length;
			for( int i = 0; i < length; i++ ) {
				if( docArray[i].isReference() ) {
					sb.append( CodeWriter.capitalize( docArray[i].getName() ) + "->get_ORMID()" );
				} else {
					sb.append( CodeWriter.capitalize( docArray[i].getName() ) );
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
}
