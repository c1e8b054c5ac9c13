package codegen;

import java.util.ArrayList;
import java.util.Iterator;

import v.orm.CodeWriter;
import app.model.DocElement;
import app.model.Item;
import app.model.ItemContainer;
import app.model.Module2;
import app.model.Workspace2;

/**
 * Builds C# type names and key expressions; isReferenceType always returns false and
 * getDefaultValue always returns null.
 */
public class CSharpTypeMapper extends LanguageTypeMapper {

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
	 * Maps a type to the corresponding c# type.
	 */
	@Override
	public String mapTypeName( String p_Data ) {
		// Unknown names, including those already in CLR form, pass through unchanged.
		if( "bool".equals( p_Data ) )
			return "Boolean";
		if( "sbyte".equals( p_Data ) )
			return "SByte";
		if( "char".equals( p_Data ) )
			return "Char";
		if( "decimal".equals( p_Data ) )
			return "Decimal";
		if( "double".equals( p_Data ) )
			return "Double";
		if( "float".equals( p_Data ) )
			return "Single";
		if( "byte".equals( p_Data ) )
			return "Byte";
		if( "int".equals( p_Data ) )
			return "Int32";
		if( "uint".equals( p_Data ) )
			return "UInt32";
		if( "long".equals( p_Data ) )
			return "Int64";
		if( "ulong".equals( p_Data ) )
			return "UInt64";
		if( "object".equals( p_Data ) )
			return "Object";
		if( "short".equals( p_Data ) )
			return "Int16";
		if( "ushort".equals( p_Data ) )
			return "UInt16";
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
				// Key references with multiplicity or whose target type has no primary keys are
				// skipped; a separator left trailing by such a skip is removed after the loop.
				if( docArray[i].isReference() ) {
					if( docArray[i].getMultiplicity() > 0 )
						continue;

					DocElement[] fields = collectPropertiesByOwner( docArray[i].getRegistry(), docArray[i].getTypeName() );
					if( fields == null || fields.length == 0 )
						continue;

					String value = CodeWriter.capitalize( docArray[i].getName() ); // field is of reference type

					// A null reference contributes "" instead of dereferencing it in the generated
					// code.
					sb.append( "((" + value + " == null) ? \"\" : " ); // check if reference is not set

					// A target type with a single key is read through ORMID; with several keys
					// each is converted and joined with spaces.
					if( fields.length == 1 ) {
						sb.append( "Convert.ToString(" + value + ".ORMID)" );
					} else {
						for( int j = 0; j < fields.length; j++ ) {
							String fieldName = CodeWriter.capitalize( fields[j].getName() );
							sb.append( "Convert.ToString(" + value + "." + fieldName + ")" );
							if( j < fields.length - 1 )
								sb.append( " + \" \" + " );
						}
					}
					sb.append( ")" );
				} else {
					sb.append( "Convert.ToString(" + CodeWriter.capitalize( docArray[i].getName() ) + ")" );
				}
				if( i + 1 < length ) {
					sb.append( " + \" \"+ " );
				}
			}
			if( sb.toString().endsWith( " + \" \"+ " ) )
				sb.setLength( sb.length() - " + \" \"+ ".length() );
		} else {
			return "";
		}
		return sb.toString();
	}

	/**
	 * Gathers primary keys of every module with the given qualified name, its own first and then
	 * those of each ancestor; an empty array, never null, means none.
	 */
	public static DocElement[] collectPropertiesByOwner( Workspace2 p_Workspace, String p_QualifiedName ) {
		ArrayList result = new ArrayList( 2 );

		Iterator workIterator = p_Workspace.iterator();
		while( workIterator.hasNext() ) {
			Item wItem = (Item) workIterator.next();
			if( wItem instanceof Module2 ) {
				Module2 module = (Module2) wItem;
				if( module.getQualifiedName().equals( p_QualifiedName ) ) {
					// get the local list of this class

					Iterator attIter = module.iterator();
					while( attIter.hasNext() ) {
						Item wItem2 = (Item) attIter.next();
						if( wItem2 instanceof DocElement ) {
							DocElement node = (DocElement) wItem2;
							if( node.isPrimaryKey() ) {
								result.add( node );
							}
						}
					}

					// get all parent's properties

					Module2 curModule = module.getParent2();
					while( curModule != null ) {
						// get the local obj list of this class

						attIter = curModule.iterator();

						while( attIter.hasNext() ) {
							Item wItem2 = (Item) attIter.next();
							if( wItem2 instanceof DocElement ) {
								DocElement node = (DocElement) wItem2;
								if( node.isPrimaryKey() ) {
									result.add( node );
								}
							}
						}
						curModule = curModule.getParent2();
					}
				}
			}
		}

		return (DocElement[]) result.toArray( new DocElement[result.size()] );
	}
}
