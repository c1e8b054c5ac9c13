/*
 * Holds further cell, section and property names, including gradient, user, attribute and BPMN
 * keys.
 */
package app.diagram6;

public interface PropertyNames
{
	public static final String FillForegndTrans = "FillForegndTrans";
	public static final String FillGradient = "FillGradient";
	public static final String GradientStopColor = "GradientStopColor";
	/**
	 * Same text as DiagramNames.Value; a class that implements both interfaces must qualify Value,
	 * because the simple name is ambiguous.
	 */
	public static final String Value = "Value";
	public static final String User = "User";
	public static final String Property = "Property";
	public static final String AttributeName = "AttributeName";
	public static final String AttributeType = "AttributeType";
	public static final String ForeignKey = "ForeignKey";
	public static final String Relationships = "Relationships";
	public static final String Geometry = "Geometry";
	public static final String Character = "Character";
	public static final String BpmnName = "BpmnName";
	/**
	 * The value is upper-case BPMN, unlike the value of BpmnName.
	 */
	public static final String BpmnPool = "BPMNPool";
}
