/*
 * Holds model-level names in several shapes: camel-case keys, keys ending in upper-case "ID",
 * dotted "Foundation." paths and a few lowercase "uml:"-prefixed values. Some fields hold the same
 * string as another field, so the two cannot be told apart by value.
 */
package app.xmi;

public interface ModelXmiNames {
	String mdElement = "mdElement";
	String mdOwnedDiagrams = "mdOwnedDiagrams";
	String mdOwnedViews = "mdOwnedViews";
	String regions = "regions";
	String parts = "parts";
	String operands = "operands";
	String parentId = "parentID";
	String elementId = "elementID";
	String typeAttr = "type";
	String umlType = "umlType";
	String geometry = "geometry";
	String text = "text";
	String treeId = "treeID";
	String baseShape = "baseShape";
	String verticalBarX = "verticalBarX";
	String linkFirstEndId = "linkFirstEndID";
	String linkSecondEndId = "linkSecondEndID";
	String nameId = "nameID";
	String linkNameId = "linkNameID";
	String roleNameId = "roleNameID";
	String roleMultiplicityId = "roleMultiplicityID";
	String visible = "visible";
	String nameVisible = "nameVisible";
	String lifeLineConcurrent = "lifeLineConcurrent";
	String lifeLineHidden = "lifeLineHidden";
	String diagonalMessage = "diagonalMessage";
	String recursiveMessage = "recursiveMessage";
	String properties = "properties";
	String propertyId = "propertyID";
	String fontName = "fontName";
	String sizeAttr = "size";
	String styleAttr = "style";
	String value = "value";
	String rotated = "rotated";
	/**
	 * The three "Foundation.Extension_Mechanisms." paths share that prefix. The two TaggedValue
	 * entries differ only after their last dot, in dataValue versus referenceValue.
	 */
	String dataValueTag = "Foundation.Extension_Mechanisms.TaggedValue.dataValue";
	String referenceValueTag = "Foundation.Extension_Mechanisms.TaggedValue.referenceValue";
	String tagDefinition = "Foundation.Extension_Mechanisms.TagDefinition";
	String modelElementComment = "Foundation.Core.ModelElement.comment";
	String noteView = "NoteView";
	String multiConnectorView = "MultiConnectorView";
	/**
	 * The value begins with two capital N's, "NNaryAssociation", so a string with one N would not
	 * match.
	 */
	String naryAssociation = "NNaryAssociation";
	String ownerOfDiagram = "ownerOfDiagram";
	String elementClass = "elementClass";
	/**
	 * referentPathTag and referentPathAlt both hold "referentPath", so equals treats them as the
	 * same key.
	 */
	String referentPathTag = "referentPath";
	String modelExtension = "modelExtension";
	String appliedStereotypeInstance = "appliedStereotypeInstance";
	String slot = "slot";
	String definingFeature = "definingFeature";
	String rtProperties = "rtProperties";
	String referenceExtension = "referenceExtension";
	String referentType = "referentType";
	String referentPathAlt = "referentPath";
	/**
	 * elementName holds "name", and extensionValue holds the same "value" as value. Each therefore
	 * matches exactly what the other field does.
	 */
	String elementName = "name";
	String extensionValue = "value";
	String elementTag = "element";
	/**
	 * These use the lowercase "uml:" prefix, which a case-sensitive match keeps apart from "UML:"
	 * names.
	 */
	String creationEvent = "uml:CreationEvent";
	String collaborationUse = "uml:CollaborationUse";
	String connectionPointReference = "uml:ConnectionPointReference";
	String number = "number";
}
