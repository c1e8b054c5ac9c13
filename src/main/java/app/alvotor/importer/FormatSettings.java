package app.alvotor.importer;

public class FormatSettings {
	public final PropertyKeys propertyKeys;
	public final ReferenceKeys referenceKeys;
	/** The names callers read the keys under: tags, name and properties the property keys, attributes and propertyDefinitionRef the reference keys. */
	public final PropertyKeys tags;
	public final PropertyKeys name;
	public final PropertyKeys properties;
	public final ReferenceKeys attributes;
	public final ReferenceKeys propertyDefinitionRef;
	/** The names the exporter writes under: elements the property keys, attributeNames the reference keys (a property's definition). */
	public final PropertyKeys elements;
	public final ReferenceKeys attributeNames;
	public final PropertyKeys elementNames;
	public final PropertyKeys definitionTags;

	/**
	 * Legacy keys are label, propertydefs and propertydef, with lowercase identifierref,
	 * elementref and relationshipref.
	 */
	public static FormatSettings legacySchema(){
		return new FormatSettings(new PropertyKeys("label", "propertydefs", "propertydef"), new ReferenceKeys("identifierref", "elementref", "relationshipref"));
	}

	public static FormatSettings forVersion2(){
		return legacySchema();
	}

	public static FormatSettings forVersion3(){
		return currentSchema();
	}

	public static FormatSettings currentSchema(){
		return new FormatSettings(new PropertyKeys("name", "propertyDefinitions", "propertyDefinition"), new ReferenceKeys("propertyDefinitionRef", "elementRef", "relationshipRef"));
	}

	/**
	 * Both arguments are stored exactly as given, with no copy or null check.
	 */
	public FormatSettings(PropertyKeys formatA, ReferenceKeys formatB) {
		this.propertyKeys = formatA;
		this.referenceKeys = formatB;
		this.tags = formatA;
		this.name = formatA;
		this.properties = formatA;
		this.attributes = formatB;
		this.propertyDefinitionRef = formatB;
		this.elements = formatA;
		this.attributeNames = formatB;
		this.elementNames = formatA;
		this.definitionTags = formatA;
	}
}
