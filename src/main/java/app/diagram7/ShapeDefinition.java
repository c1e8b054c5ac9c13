/*
 * Immutable description of a predefined shape: a name, a kind char that is also copied into
 * separator, and a font size that stays null when omitted.
 */
package app.diagram7;

public class ShapeDefinition {
	public final String name;
	public final char kind;
	public final Integer fontSize;
	/** The separator of the style: the kind. */
	public final char separator;
	
	public ShapeDefinition(String name, char kind){
		this(name,kind,null);
	}
	
	public ShapeDefinition(String name, char kind, Integer fontSize){
		this.name = name;
		this.kind = kind;
		this.fontSize = fontSize;
		this.separator = kind;
	}
}
