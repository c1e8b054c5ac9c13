/*
 * Models a language entry as an internal name, a display label and an array of type keywords, and
 * supplies the built-in set of them. createDefaults builds seven fresh entries through the
 * setters, one per language constant, and createActionScript builds one of them on its own.
 * syncTypes removes every language a preferences object reports and adds the createDefaults
 * entries if its count then reads zero. Two entries are equal when their names match, whatever
 * their labels or keywords.
 */
package app.diagram7;

import java.util.Objects;

import app.preferences.LanguagePreferences;

public class DataType2 {
	/**
	 * Internal names, each used as the name of one default entry; equals compares entries by these
	 * names.
	 */
	public static final String JAVA          ="Java";
	public static final String XML_SCHEMA    ="XML Schema";
	public static final String CPP           ="C++";
	public static final String VISUAL_BASIC  ="Visual Basic";
	public static final String CSHARP        ="C#";
	public static final String UML           ="UML";
	public static final String ACTION_SCRIPT ="ActionScript";
	
	/**
	 * The only field equals looks at; displayName and keywords play no part in equality.
	 */
	private String name;
	private String displayName;
	/**
	 * Stored and returned by reference in setKeywords and getKeywords, so a caller that edits the
	 * array edits this entry; only copy makes a new array.
	 */
	private String[] keywords;
	/** The access token when the type stands for a server authentication; null otherwise. */
	private String token;

	
	public DataType2() {};

	public void setName(String name) {
		this.name = name;
	}

	public String getToken() {
		return token;
	}

	public String getName() {
		return name;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setKeywords(String[] keywords) {
		this.keywords = keywords;
	}

	public String[] getKeywords() {
		return keywords;
	}


	/**
	 * Returns the label rather than the name, so string contexts show the display text, and null
	 * while no label has been set.
	 */
	public String toString() {
		return displayName;
	}

	public boolean equals(Object obj) {
		if(obj instanceof DataType2){
			// Compares names by their text, so equal text held in two separate String objects
			// counts as equal.
			return Objects.equals(this.name, (( DataType2)obj).name);
		} else {
			return false;
		}
	}
	
	/**
	 * Creates a copy of this object.
	 */
	public DataType2 copy() {
		// Name and label strings are shared, which is harmless because strings can't change; the
		// keyword array is rebuilt element by element so later edits to either array stay apart,
		// and a null array stays null.
		DataType2 t = new DataType2();
		t.name = name;
		t.displayName = this.displayName;
		if (keywords != null) {
			t.keywords = new String[keywords.length];
			for(int i = 0; i < keywords.length; i++) {
				t.keywords[i] = keywords[i];
			}
		}
		return t;
	}

	
	/**
	 * Removes the stored languages and adds the defaults when none remain.
	 */
	public static void syncTypes(LanguagePreferences prefs) {
		
		// Removal happens first, then defaults are added only if the preferences report zero
		// languages afterwards; a null array skips removal and goes straight to the count check.
		DataType2[] types = prefs.getLanguages();
		
		if (types != null) {
			for (int i = 0; i < types.length; i++) {
				prefs.removeLanguage(types[i]); // clear the user of old stuff
			}
		}
		
		if (prefs.getLanguageCount() == 0) {
			DataType2[] defTypes = createDefaults();
			for (int i = 0; i < defTypes.length; i++) {
				prefs.addLanguage(defTypes[i]);
			}
		}
	}
    
	/**
	 * Returns a new array in the order Java, XML Schema, C++, Visual Basic, C#, ActionScript, UML;
	 * every call builds new objects and new keyword arrays.
	 */
	public static DataType2[] createDefaults() {
		DataType2 t1 = new DataType2();
		t1.setName(JAVA);
		t1.setDisplayName("Java");
		t1.setKeywords(new String[] {
				"boolean",
				"byte",
				"char",
				"double",
				"float",
				"int",
				"long",
				"short",
				"void", 
				"String"
				});
		
		DataType2 t2 = new DataType2();
		t2.setName(XML_SCHEMA);
		t2.setDisplayName("XML Schema");
		t2.setKeywords(new String[] {
				"xs:anySimpleType",
				"xs:anyType",
				"xs:anyURI",
				"xs:base64Binary",
				"xs:boolean",
				"xs:byte",
				"xs:date",
				"xs:dateTime",
				"xs:decimal",
				"xs:double",
				"xs:duration",
				"xs:ENTITIES",
				"xs:ENTITY",
				"xs:float",
				"xs:gDay",
				"xs:gMonth",
				"xs:gMonthDay",
				"xs:gYear",
				"xs:gYearMonth",
				"xs:hexBinary",
				"xs:ID",
				"xs:IDREF",
				"xs:IDREFS",
				"xs:int",
				"xs:integer",
				"xs:language",
				"xs:long",
				"xs:Name",
				"xs:NCName",
				"xs:negativeInteger",
				"xs:NMTOKEN",
				"xs:NMTOKENS",
				"xs:nonNegativeInteger",
				"xs:nonPositiveInteger",
				"xs:normalizedString",
				"xs:NOTATION",
				"xs:positiveInteger",
				"xs:QName",
				"xs:short",
				"xs:string",
				"xs:time",
				"xs:token",
				"xs:unsignedByte",
				"xs:unsignedInt",
				"xs:unsignedLong",
				"xs:unsignedShort"
				});

		DataType2 t3 = new DataType2();
		t3.setName(CPP);
		t3.setDisplayName("C++");
		t3.setKeywords(new String[] {
				"__wchar_t",
				"bool",
				"char",
				"double",
				"float",
				"int",
				"long",
				"long double",
				"short",
				"signed char",
				"unsigned char",
				"unsigned int",
				"unsigned long",
				"unsigned short",
				"void" 
				});

		DataType2 t4 = new DataType2();
		t4.setName(VISUAL_BASIC);
		t4.setDisplayName("Visual Basic");
		t4.setKeywords(new String[] {
				"Boolean",
				"Byte",
				"Char",
				"Date",
				"Decimal",
				"Double",
				"Integer",
				"Long",
				"Object",
				"Short",
				"Single",
				"String",
				"Void"
				});

		
		DataType2 t5 = new  DataType2();
		t5.setName(CSHARP);
		t5.setDisplayName("C#");
		t5.setKeywords(new String[] {
				"bool",
				"byte",
				"char",
				"decimal",
				"double",
				"float",
				"int",
				"long",
				"object",
				"sbyte",
				"short",
				"string",
				"uint",
				"ulong",
				"ushort",
				"void"
				});

		// Comes from createActionScript so the same entry can also be built alone; it still sits
		// sixth in the returned array.
		DataType2 t6 = createActionScript();
		
		DataType2 t7 = new DataType2();
		t7.setName(UML);
		t7.setDisplayName("UML");
		t7.setKeywords(new String[] {
				"boolean",
				"byte", 
				"char", 
				"double",
				"float",
				"int",
				"long",
				"short",
				"void",
				"string" 
		});

		return new DataType2[] { t1, t2, t3, t4, t5, t6, t7};
	}

	public static DataType2 createActionScript() {
		DataType2 t6 = new  DataType2();
		t6.setName(ACTION_SCRIPT);
		t6.setDisplayName("ActionScript");
		t6.setKeywords(new String[] {
			"Boolean",
			"int",
			"uint",
			"Null",
			"Number",
			"String",
			"void"
		});
		return t6;
	}

	
}
