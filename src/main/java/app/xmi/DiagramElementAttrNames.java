/*
 * Collects attribute-style names as interface fields, which Java makes implicitly public, static
 * and final. An implementing class can therefore use them unqualified.
 */
package app.xmi;

public interface DiagramElementAttrNames {
	String id = "id";
	String x = "x";
	String y = "y";
	String dy = "dy";
	String width = "width";
	String height = "height";
	String value = "value";
	String source = "source";
	String target = "target";
	String isDestroyed = "isDestroyed";
	String part = "part";
	String orientation = "orientation";
	String offset = "offset";
	String diagramXmiId = "diagramXMIID";
	String diagramKind = "diagramKind";
	String name = "name";
	String docs = "docs";
	String zoom = "zoom";
	/**
	 * The value is all capitals, "MEID". String.equals is case-sensitive, so "meid" would not
	 * match it.
	 */
	String meId = "MEID";
	String initString = "initString";
	String appliedStereotype = "appliedStereotype";
	String constrainedElement = "constrainedElement";
	String aggregateEnd = "aggregateEnd";
	String isComposite = "isComposite";
	String owner = "owner";
	/**
	 * The field is named defaultValue because default is a Java keyword, but the string it holds
	 * is "default".
	 */
	String defaultValue = "default";
	String represents = "represents";
	String actorLifeline = "actorLifeline";
	String sendEvent = "sendEvent";
	String receiveEvent = "receiveEvent";
	String finishExec = "finishExec";
	String procedure = "procedure";
	String kind = "kind";
	String lifeline = "lifeline";
	String fromLine = "fromLine";
	String toLine = "toLine";
	String start = "start";
	String sendingMessage = "sendingMessage";
	String interactionOperator = "interactionOperator";
	String isReentrant = "isReentrant";
	String incoming = "incoming";
	String outgoing = "outgoing";
	String isInternal = "isInternal";
	/**
	 * The value is all lowercase, "sourcefile", unlike the camel-case field name, so exact
	 * comparisons need the lowercase form.
	 */
	String sourceFile = "sourcefile";
	String provided = "provided";
}
