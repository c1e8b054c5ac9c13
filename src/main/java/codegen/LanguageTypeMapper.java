package codegen;

import java.util.ArrayList;
import java.util.List;

import app.dbsettings.GeneratorSettings;
import v.orm.CodeWriter;
import app.model.DocElement;
import app.model.ForeignKey;
import app.model.Item;
import app.model.ItemContainer;
import app.model.Module2;

public abstract class LanguageTypeMapper {

	/**
	 * Maps the given type to the language specific type.
	 * @param p_Data The type to be mapped.
	 * @return A string containing the mapped type.
	 */
	public abstract String mapTypeName( String p_Data );

	/**
	 * Determines if the given type represents a reference type.
	 * @return true, if it represents a reference type. Otherwise false is returned.
	 */
	public abstract boolean isReferenceType( String p_Data );

	/**
	 * Returns the default value for the given type.
	 * @param p_TypeName The type identifier.
	 * @return The default value for the given type or null.
	 */
	public abstract String getDefaultValue( String p_TypeName );

	/**
	 * Returns the doc nodes representing the identity of a container.
	 * @return an array containing the doc nodes representing the identity or null, if none are found.
	 */
	public DocElement[] getIdentityFields( ItemContainer p_ItemContainer ) {
		Item[] itemList = p_ItemContainer.toArray();
		ArrayList result = new ArrayList();
		int length = 0;
		if( itemList != null ) {
			length = itemList.length;
		}
		for( int i = 0; i < length; i++ ) {
			if( itemList[i] instanceof DocElement ) {
				DocElement field = (DocElement) itemList[i];
				if( field.isPrimaryKey() && field.getMultiplicity() == 0 ) {
					result.add( field );
				}
			}
		}

		if( result.size() > 0 ) {
			return (DocElement[]) result.toArray( new DocElement[result.size()] );
		}
		return null;
	}

	/**
	 * Determines the state of a container concerning the identity of the container.
	 * @param p_Container The container of interest.
	 * @return true, if the container has a compostite key, otherwise false.
	 */
	public static boolean hasCompositeKey( ItemContainer p_Container ) {
		boolean result = false;

		if( p_Container == null )
			return false;

		Item[] itemList = p_Container.toArray();
		ArrayList result1 = new ArrayList();
		int length = 0;
		if( itemList != null ) {
			length = itemList.length;
		}
		for( int i = 0; i < length; i++ ) {
			if( itemList[i] instanceof DocElement ) {
				DocElement field = (DocElement) itemList[i];
				if( field.isPrimaryKey() ) {
					result1.add( field );
				}
			}
		}
		if( result1.size() >= 2 ) {
			result = true;
		}
		return result;
	}

	/**
	 * A module whose identity is a composite key implements Serializable, as its class is its own key.
	 */
	public static boolean isSerializable( Module2 p_Module ) {
		return hasCompositeKey( p_Module );
	}

	/**
	 * Determines the state of a module concerning the identity of the module.
	 * @param p_Module The module of interest.
	 * @return true, if the module has a surrogate key, otherwise false.
	 */
	public boolean hasSurrogateKey( Module2 p_Module ) {
		boolean result = false;
		Item[] itemList = p_Module.toArray();
		int length = 0;
		if( itemList != null ) {
			length = itemList.length;
		}
		for( int i = 0; i < length; i++ ) {
			if( itemList[i] instanceof DocElement ) {
				DocElement field = (DocElement) itemList[i];
				if( field.isPrimaryKey() && field.isReference() ) {
					result = true;
					break;
				}
			}
		}

		if( result && !hasCompositeKey( p_Module ) ) {
			return true;
		}
		return false;
	}

	/**
	 * Resolves the named properties of a module, searching the module and its parents.
	 * @return An array containing the resolved properties; empty, if none are found.
	 */
	public DocElement[] resolveFields( GeneratorSettings p_Settings, Module2 p_Module ) {
		String[] names = p_Module.getExtras();
		List fields = new ArrayList();

		if( names != null ) {
			for( int i = 0; i < names.length; i++ ) {
				String name = names[i];
				// Matching uses the styled, prefixed name, not the raw extra name.
				String location = CodeWriter.addPrefix( p_Settings, CodeWriter.applyNameStyle( p_Settings.getJavaVersion(), name ) );

				DocElement field = null;

				Module2 parent = p_Module;

				while( field == null && parent != null ) {

					Item[] items = parent.toArray();
					for( int j = 0; j < items.length; j++ ) {
						if( items[j] instanceof DocElement ) {
							DocElement orgField = (DocElement) items[j];
							if( orgField.getName().equals( location ) ) {
								field = orgField;
								break;
							}
						}
					}
					parent = parent.getParent2();
				}
				if( field != null ) {
					fields.add( field );
				}
			}
		}

		DocElement array[] = (DocElement[]) fields.toArray( new DocElement[fields.size()] );
		return array;
	}

	/**
	 * Returns the doc nodes representing the columns of a foreign key.
	 * @return The doc nodes representing the columns of a foreign key, with null entries for columns not found
	 */
	public DocElement[] resolveColumns( ForeignKey p_ForeignKey ) {
		String[] keys = p_ForeignKey.getColumnNames();
		DocElement result[] = new DocElement[keys.length];

		for( int i = 0; i < keys.length; i++ ) {
			String myKey = keys[i];

			Item[] itemList = p_ForeignKey.toArray();
			for( int j = 0; j < itemList.length; j++ ) {
				if( itemList[j] instanceof DocElement ) {
					DocElement field = (DocElement) itemList[j];
					if( field.getName().equals( myKey ) ) {
						result[i] = field;
						break;
					}
				}
			}
		}
		return result;
	}
}
