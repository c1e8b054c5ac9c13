package app.tree7;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import app.dotnet.DotNetModifierNames;
import app.model3.CodeMethod;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.NamespaceSynch;
import app.model3.Parameter2;
import app.model3.SyncableField;
import app.model3.TypeParameter2;
import app.model3.Variable;
import app.monitor.DebugWindow;

/**
 * Builds the summary texts shown for the model elements in the tree.
 */
public class ElementDescriber {

	/**
	 * Construct describe text for the specified ModelElement2 element.
	 * @param me document model entity
	 * @return element summary, or null for other objects
	 */
	public static String describe(Object me) {
		// Namespace2 is checked before Namespace, as in TextView; unknown objects return null.
		String description = null;
		if (me instanceof Namespace2)			description = describePackage((Namespace2)me);
		else if (me instanceof Namespace)		description = describeClass((Namespace)me);
		else if (me instanceof SyncableField)	description = describeAttribute((SyncableField)me);
		else if (me instanceof CodeMethod)		description = describeOperation((CodeMethod)me);
		else if (me instanceof Parameter2)		description = describeParameter((Parameter2)me);
		else if (me instanceof TypeParameter2)	description = describeTag((TypeParameter2)me);
		else if (me instanceof Variable)		description = describeDiagram((Variable)me);
		return description;
	} //-- describe --//

	/**
	 * Construct package-naming text for use in the Tree.
	 * @param st package entity
	 * @return this package summary
	 */
	public static String describePackage(Namespace2 st) {
		StringBuffer buffer = new StringBuffer(64);
		buffer.append(" code=" + st.getCode() + ";");
		buffer.append(" uml=" + st.getUmlName() + ";");
		buffer.append(" state=" + DebugWindow.stateText(st) + ";");
		buffer.append(" model=" + DebugWindow.modelText(st.getDiagram()) + ";");
		return buffer.toString();
	} //-- describePackage --//

	/**
	 * Construct class-naming text for use in the Tree.
	 * @param st class entity
	 * @return this class summary
	 */
	public static String describeClass(Namespace st) {
		StringBuffer buffer = new StringBuffer(64);
		buffer.append(" code=" + st.getCode() + ";");
		buffer.append(" uml=" + st.getQualifiedName() + ";");
		buffer.append(" modifier=" + DebugWindow.modifierText(st.getFlagIndex()) + ";");
		buffer.append(" dotNetModifier=" + DotNetModifierNames.toClassText(st.getIndex()) + ";");
		buffer.append(" state=" + DebugWindow.stateText(st) + ";");
		// The array is listed under ExTp; a null or empty one omits the section entirely.
		NamespaceSynch[] throwsTypes = st.getOperationArray();
		int length = (throwsTypes == null ? 0 : throwsTypes.length);
		if (length > 0) {
			buffer.append(" ExTp=[");
			for (int index = 0; index < length; index++) {
				NamespaceSynch assembly = throwsTypes[index];
				if (index > 0) buffer.append(", ");
				buffer.append(assembly.getLabel());
			}
			buffer.append("]; ");
		}
		try {
			// Not every element has an ID, so look the getter up by name.
			Method method = st.getClass().getMethod("getID", null);
			Object idValue = method.invoke(st, null);
			buffer.append(" ID=" + idValue + ";");
		} catch (Exception exception) {}
		return buffer.toString();
	} //-- describeClass --//

	/**
	 * Construct attribute-naming text for use in the Tree.
	 * @param st attribute entity
	 * @return this attribute summary
	 */
	public static String describeAttribute(SyncableField st) {
		StringBuffer buffer = new StringBuffer(64);
		buffer.append(" code=" + st.getCode() + ";");
		buffer.append(" uml=" + st.getDisplayText() + ";");
		buffer.append(" type=" + DebugWindow.typeText(st.getFieldType()) + ";");
		buffer.append(" typeModifier=" + st.getLabel() + ";");
		buffer.append(" value=" + st.getValue() + ";");
		buffer.append(" state=" + DebugWindow.stateText(st) + ";");
		// -1 marks a null value, as distinct from an empty one of length 0.
		buffer.append(" documentLength=" + (st.getAlias() != null ? st.getAlias().length() : -1));
		buffer.append(" model=" + DebugWindow.modelText(st.getDiagram()) + ";");
		try {
			Method method = st.getClass().getMethod("getID", null);
			Object idValue = method.invoke(st, null);
			buffer.append(" ID=" + idValue + ";");
		} catch (Exception exception) {}
		return buffer.toString();
	} //-- describeAttribute --//

	/**
	 * Construct method-naming text for use in the Tree.
	 * @param st method entity
	 * @return this operation summary
	 */
	public static String describeOperation(CodeMethod st) {
		StringBuffer buffer = new StringBuffer(64);
		// Native methods get the prefix; others get nothing.
		buffer.append(st.isNative() ? " (~Delegate)" : "");
		buffer.append(" code=" + st.getCode() + ";");
		buffer.append(" uml=" + st.getSignature() + ";");
		buffer.append(" returnType=" + DebugWindow.typeText(st.getReturnType()) + ";");
		buffer.append(" typeModifier=" + st.getRawName() + ";");
		buffer.append(" modifier=" + Modifier.toString(st.getFlagIndex()) + ";");
		buffer.append(" dotNetModifier=" + DotNetModifierNames.toMethodText(st.getIndex()) + ";");
		buffer.append(" state=" + DebugWindow.stateText(st) + ";");
		TypeParameter2[] tags = st.getTypeParameters();
		int length = (tags == null ? 0 : tags.length);
		// Unlike the ExTp list, the Tp brackets are always written, so no entries yields "Tp=[]".
		buffer.append(" Tp=[");
		for (int index = 0; index < length; index++) {
			TypeParameter2 tag = tags[index];
			if (index > 0) buffer.append(", ");
			// Assumes each entry has a non-null bound.
			buffer.append(tag.getName() + ":" + tag.getBound().getLabel());
		}
		buffer.append("]; ");
		return buffer.toString();
	} //-- describeOperation --//

	/**
	 * Construct parameter-naming text for use in the Tree.
	 * @param st parameter entity
	 * @return this parameter summary
	 */
	public static String describeParameter(Parameter2 st) {
		StringBuffer buffer = new StringBuffer(64);
		buffer.append(" code=" + st.getCode() + ";");
		buffer.append(" uml=" + st.getUmlName() + ";");
		buffer.append(" type=" + DebugWindow.typeText(st.getType()) + ";");
		buffer.append(" typeModifier=" + st.getDocumentation() + ";");
		buffer.append(" defaultValue=" + st.getTypeName() + ";");
		buffer.append(" state=" + DebugWindow.stateText(st) + ";");
		buffer.append(" model=" + DebugWindow.modelText(st.getDiagram()) + ";");
		return buffer.toString();
	} //-- describeParameter --//

	/**
	 * Construct type-parameter-naming text for use in the Tree.
	 * @param st type parameter entity
	 * @return this type parameter summary
	 */
	public static String describeTag(TypeParameter2 st) {
		StringBuffer buffer = new StringBuffer(64);
		buffer.append(" code=" + st.getCode() + ";");
		buffer.append(" uml=" + st.getUmlName() + ";");
		buffer.append(" type=" + DebugWindow.typeText(st.getBound()) + ";");
		buffer.append(" typeModifier=" + st.getComment() + ";");
		buffer.append(" state=" + DebugWindow.stateText(st) + ";");
		buffer.append(" model=" + DebugWindow.modelText(st.getDiagram()) + ";");
		try {
			Method method = st.getClass().getMethod("getID", null);
			Object idValue = method.invoke(st, null);
			buffer.append(" ID=" + idValue + ";");
		} catch (Exception exception) {}
		return buffer.toString();
	} //-- describeTag --//

	/**
	 * Construct variable-naming text for use in the Tree.
	 * @param st variable entity
	 * @return this variable summary
	 */
	public static String describeDiagram(Variable st) {
		StringBuffer buffer = new StringBuffer(64);
		buffer.append(" code=" + st.getCode() + ";");
		buffer.append(" uml=" + st.getUmlName() + ";");
		buffer.append(" state=" + DebugWindow.stateText(st) + ";");
		buffer.append(" model=" + DebugWindow.modelText(st.getDiagram()) + ";");
		return buffer.toString();
	} //-- describeDiagram --//

} //-- ElementDescriber --//
