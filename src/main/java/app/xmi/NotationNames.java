/*
 * Extends XmiUmlTags, so an implementing class sees those constants alongside the notation names
 * declared here.
 */
package app.xmi;

public interface NotationNames extends XmiUmlTags {
	String notationDiagram = "notation:Diagram";
	String children = "children";
	String edges = "edges";
	String layoutConstraint = "layoutConstraint";
	String bendpoints = "bendpoints";
	String element = "element";
	/**
	 * elementAlt holds the same "element" as element, and stylesAlt the same "styles" as styles.
	 * Under equals, each pair is one key.
	 */
	String elementAlt = "element";
	String points = "points";
	String styles = "styles";
	String source = "source";
	String target = "target";
	String sourceAnchor = "sourceAnchor";
	String targetAnchor = "targetAnchor";
	String stylesAlt = "styles";
	String fillColor = "fillColor";
	String lineColor = "lineColor";
	String fontColor = "fontColor";
	String fontName = "fontName";
	String fontHeight = "fontHeight";
	String italic = "italic";
	String bold = "bold";
	String routing = "routing";
	String showParent = "showParent";
	String roleBinding = "roleBinding";
}
