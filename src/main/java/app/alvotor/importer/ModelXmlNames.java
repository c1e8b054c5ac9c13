/*
 * Fixes the XML element names of the model exchange format as string constants, from the model
 * root through elements, relationships, properties, property definitions and viewpoints down to
 * view nodes, connections, bendpoints and style details.
 */
package app.alvotor.importer;

public interface ModelXmlNames {
	// Structure
		public static final String model						= "model";
		public static final String elements					= "elements";
		public static final String element					= "element";
		public static final String relationships				= "relationships";
		public static final String relationship				= "relationship";
		public static final String nameTag					= "name";
		public static final String documentation				= "documentation";
		public static final String properties				= "properties";
		public static final String property					= "property";
		public static final String organization				= "organization";
		public static final String propertyDefinitions					= "propertyDefinitions";
		public static final String propertyDefinition			= "propertyDefinition";
		/**
		 * These deprecated lowercase spellings match the keys FormatSettings.legacySchema uses,
		 * while currentSchema uses the camel-case propertyDefinitions and propertyDefinition
		 * above.
		 */
		@Deprecated	public static final String propertydefsLegacy		= "propertydefs";
		@Deprecated	public static final String propertydefLegacy		= "propertydef";	
		public static final String views  = "views";
		public static final String viewpoints  = "viewpoints";
		public static final String viewpoint  = "viewpoint";
		public static final String concern  = "concern";
		public static final String viewpointPurpose  = "viewpointPurpose";
		public static final String viewpointContent  = "viewpointContent";
		public static final String allowedElementType  = "allowedElementType";
		public static final String allowedRelationshipType  = "allowedRelationshipType";
		public static final String modelingNote  = "modelingNote";
		public static final String diagrams  = "diagrams";
		public static final String view  = "view";
		/**
		 * ElementTypes also declares node ("Node") and value ("Value"), so a class implementing
		 * both interfaces must qualify these names, as the simple names are ambiguous.
		 */
		public static final String node = "node";
		public static final String connection = "connection";
		public static final String bendpoint = "bendpoint";
		/**
		 * "label" is also the name key of FormatSettings.legacySchema; currentSchema uses "name"
		 * instead.
		 */
		public static final String label = "label";
		public static final String style = "style";
		public static final String fillColor = "fillColor";
		public static final String lineColor = "lineColor";
		public static final String font = "font";
		public static final String color = "color";
		public static final String value = "value";
}
