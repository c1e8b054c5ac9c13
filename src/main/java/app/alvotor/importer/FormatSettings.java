package app.alvotor.importer;

public class FormatSettings {
	public final PropertyKeys propertyKeys;
	public final ReferenceKeys referenceKeys;

	/**
	 * Legacy keys are label, propertydefs and propertydef, with lowercase identifierref,
	 * elementref and relationshipref.
	 */
	public static FormatSettings legacySchema(){
		return new FormatSettings(new PropertyKeys("label", "propertydefs", "propertydef"), new ReferenceKeys("identifierref", "elementref", "relationshipref"));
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
	}
}
