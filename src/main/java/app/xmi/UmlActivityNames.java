/*
 * Two "UML:"-prefixed names; compositeSubstate is dotted, "UML:CompositeState.substate".
 */
package app.xmi;

public class UmlActivityNames {
	public static final String activityModel = "UML:ActivityModel";
	public static final String compositeSubstate = "UML:CompositeState.substate";
}
