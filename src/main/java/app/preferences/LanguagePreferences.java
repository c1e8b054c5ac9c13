/*
 * Keeps an ordered list of language entries as DataType2 objects, a selected language name and an
 * inherit flag. The list lives in an ArrayList, and an array copy is built lazily by
 * refreshLanguageArray and reused until addLanguage, removeLanguage or readFrom mark it stale;
 * index and name lookups work on that array. writeTo stores each entry as a content child of a
 * Language element with ID, Name and a DataTypes child of keywords, and readFrom rebuilds
 * DataType2 objects from that layout and appends them.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.diagram7.DataType2;
import app.xml.XmlElement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Stores the configured languages and the selected language.
 */
public class LanguagePreferences extends XmlBoundBean {
    public static final boolean INHERIT_DATA_TYPES_DEFAULT = false;
    public static final String INHERIT_DATA_TYPES_KEY = "InheritDataTypes";
	
	public static final String LANGUAGE_ADDED_EVENT = "LanguageAdded";
	public static final String LANGUAGE_REMOVED_EVENT = "LanguageRemoved";
	public static final String DEFAULT_LANGUAGE = "UML";
	public final static String SELECTED_LANGUAGE_KEY = "SelectedLanguage";
	
	/**
	 * The master list; it allows duplicates and null, and its order is the order of the array and
	 * of the written XML.
	 */
	private Collection languages = new ArrayList(16);
	
	private DataType2[] languageArray = null;
	
	/**
	 * Starts true so the first array read builds it; any change to languages must set it back to
	 * true or lookups keep seeing the old content.
	 */
	private boolean languageArrayStale = true;
	
	private String selectedLanguage = DEFAULT_LANGUAGE;

	
	/**
	 * @param language {@link DataType2}
	 */
	public void addLanguage( DataType2 language ) {
		// No check for null or for an entry already present, so adding the same language twice
		// lists it twice.
		languages.add( language );
		languageArrayStale = true;
		firePropertyChange( LANGUAGE_ADDED_EVENT, null, language );
	}
	
	/**
	 * @param language {@link DataType2}
	 */
	public void removeLanguage( DataType2 language ) {
		// remove drops only the first equal entry and returns false when none is found, in which
		// case nothing is marked stale and no event fires.
		if ( languages.remove( language ) ) {
			languageArrayStale = true;
			firePropertyChange( LANGUAGE_REMOVED_EVENT, language, null );
		}
	}
	
	/**
	 * @param idx int
	 * 
	 * @return {@link DataType2}
	 */
	public DataType2 getLanguage( int idx ) {
		refreshLanguageArray();
		// An index outside 0 to count minus one throws ArrayIndexOutOfBoundsException.
		return languageArray[ idx ];
	}
	
	
	/**
	 * @param id String
	 * 
	 * @return {@link DataType2}
	 */
	public DataType2 getLanguageById( String id ) {
		// A null id returns null without building the array. The match is on getName, which
		// writeTo stores as the ID attribute, and the first match is returned, so with duplicates
		// the earlier entry wins.
		if ( id != null ) {
			refreshLanguageArray();
			
			DataType2[] languageArrayCopy = languageArray;
			int languageArrayCopyCount = languageArrayCopy == null ? 0 : languageArrayCopy.length;
			for ( int i = 0; i < languageArrayCopyCount; ++i ) {
				if ( languageArrayCopy[ i ] != null && id.equals( languageArrayCopy[ i ].getName() ) ) {
					return languageArrayCopy[ i ];
				}
			}
		}
		return null;
	}
	
	
	/**
	 * @param language {@link DataType2}
	 * 
	 * @return boolean
	 */
	public boolean containsLanguage( DataType2 language ) {
		refreshLanguageArray();
		return languages.contains( language );
	}
	
	/**
	 * @return int
	 */
	public int getLanguageCount() {
		refreshLanguageArray();
		return languageArray == null ? 0 : languageArray.length;
	}
	
	/**
	 * @return {@link DataType2}[]
	 */
	public DataType2[] getLanguages() {
		refreshLanguageArray();
		// This is the cached array itself, not a copy; writing into it changes what getLanguage
		// returns until the next change rebuilds it.
		return languageArray;
	}
	
	/**
	 * Generates a valid languageArray.
	 */
	private void refreshLanguageArray() {
		if ( languageArrayStale ) {
			languageArrayStale = false;
			// Sizing the array from languages.size() lets toArray fill it in place rather than
			// allocating another.
			languageArray = new DataType2[ languages.size() ];
			languages.toArray( languageArray );
		}
	}

	
	/**
	 * @param newSelectedLanguage String
	 */
	public void setSelectedLanguage( String newSelectedLanguage ) {
		String oldSelectedLanguage = this.selectedLanguage;
		this.selectedLanguage = newSelectedLanguage;
		firePropertyChange( SELECTED_LANGUAGE_KEY, oldSelectedLanguage, newSelectedLanguage );
	}
	
	/**
	 * @return String
	 */
	public String getSelectedLanguage() {
		return selectedLanguage;
	}

	
    private boolean inheritDataTypes = INHERIT_DATA_TYPES_DEFAULT;

    public void setInheritDataTypes(boolean inheritDataTypes) {
        boolean oldValue = this.inheritDataTypes;
        this.inheritDataTypes = inheritDataTypes;
        firePropertyChange(INHERIT_DATA_TYPES_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(inheritDataTypes));
    }
	/**
	 * getCount, find and add forward to getLanguageCount, getLanguageById and addLanguage.
	 */
	public int getCount() {
		return getLanguageCount();
	}

	public DataType2 find( String name ) {
		return getLanguageById( name );
	}

	public void add( DataType2 language ) {
		addLanguage( language );
	}


	/**
	 * @see XmlBoundBean#writeTo(XmlElement)
	 */
	@Override
	public void writeTo( XmlElement xmlElement ) {
		// Written before the languages, but readFrom finds it by name, so the order does not
		// matter.
		xmlElement.addChild(INHERIT_DATA_TYPES_KEY).setAttribute("value", inheritDataTypes);
		XmlElement childElement;
		
		XmlElement languagesElement = xmlElement.addChild( "Language" );
		DataType2[] languageArray = getLanguages();
		int count = languageArray == null ? 0 : languageArray.length;
		DataType2 dt;
		for ( int i = 0; i < count; ++i ) {
			dt = languageArray[ i ];
			// Null entries are skipped, so a list holding nulls writes fewer content children than
			// getLanguageCount reports.
			if ( dt != null ) {
				childElement = languagesElement.addChild( "content" );
				childElement.setAttribute( "ID", dt.getName() );
				childElement.setAttribute( "Name", dt.getDisplayName() );
				
				XmlElement keywordElement = childElement.addChild( "DataTypes" );
				String[] keywordArray = dt.getKeywords();
				int keywordArrayCount = keywordArray == null ? 0 : keywordArray.length;
				for ( int j = 0; j < keywordArrayCount; ++j ) {
					String keyword = keywordArray[ j ];
					XmlElement xmlElemForKeyword;
					xmlElemForKeyword = keywordElement.addChild( "content" );
					xmlElemForKeyword.setAttribute( "value", keyword );
				}
			}
		}
		
		String selectedLanguageVal = selectedLanguage;
		childElement = xmlElement.addChild( SELECTED_LANGUAGE_KEY );
		childElement.setAttribute( "value", selectedLanguageVal );
		
	}


	@Override
	public void readFrom( XmlElement xmlElement ) {
		XmlElement el;
		el = xmlElement.getChild(INHERIT_DATA_TYPES_KEY, 0);
		if (el != null)
			inheritDataTypes = el.getAttribute("value", inheritDataTypes);
		XmlElement childElement, keywordElement, dtElemForKeyword;
		
		if ( null != ( childElement = xmlElement.getChild( "Language", 0 ) ) ) {
			Iterator iter;
			// Entries are appended to those already held; the list is not cleared first, so
			// reading into a non-empty instance adds a second copy of each entry.
			if ( ( null != ( iter = childElement.getChildren( "content" ) ) ) && iter.hasNext() ) {
				while ( iter.hasNext() ) {
					DataType2 dtFromXML = null;
					// A null from the iterator still adds a null entry below, because the add sits
					// outside this if.
					if ( ( dtElemForKeyword = (XmlElement)iter.next() ) != null ) {
						dtFromXML = new DataType2();
						dtFromXML.setName( dtElemForKeyword.getAttributeValue( "ID" ) );
						dtFromXML.setDisplayName( dtElemForKeyword.getAttributeValue( "Name" ) );
						
						ArrayList keywordList = new ArrayList();
						if ( null != ( keywordElement = dtElemForKeyword.getChild( "DataTypes", 0 ) ) ) {
							Iterator keywordIter;
							if ( null != ( keywordIter = keywordElement.getChildren( "content" ) ) ) {
								while ( keywordIter.hasNext() ) {
									String valueString = null;
									// A null keyword child gives a null keyword, which keeps its
									// position in the list.
									if ( null != ( dtElemForKeyword = (XmlElement)keywordIter.next() ) ) {
										valueString = dtElemForKeyword.getAttribute( "value", (String)null );
									}
									keywordList.add( valueString );
								}
							}
						}
						
						String[] keywordArray = new String[ keywordList.size() ];
						// Copies the list into the array index for index; running from the end
						// does not change the order.
						for ( int i = keywordList.size() - 1; i >= 0; --i ) {
							String keyword = (String)keywordList.get( i );
							keywordArray[ i ] = keyword;
						}
						dtFromXML.setKeywords( keywordArray );
						
					}
					languages.add( dtFromXML );
				}
				// Marked stale only when at least one content child was present; no
				// LANGUAGE_ADDED_EVENT fires for entries read here.
				languageArrayStale = true;
			}
		}
		
		String selectedLanguageVal = selectedLanguage;
		if ( null != ( childElement = xmlElement.getChild( SELECTED_LANGUAGE_KEY, 0 ) ) ) {
			selectedLanguageVal = childElement.getAttribute( "value", selectedLanguage );
		}
		selectedLanguage = selectedLanguageVal;
		
	}
	
}
