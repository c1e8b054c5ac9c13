package app.excel;

import java.util.Iterator;

import app.base.ModelFacade;
import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import v.model.Parameter2;
import app.model.OperationElement;
import app.model.TemplateBindInfo;
import app.model.TypeBindDetails;
import app.model.TypeBindList;

/**
 * Utility class for template binding management.
 */
public class TemplateUtil {
	/**
	 * Codes: True 0, Unspecified 1, False 2.
	 */
	private static final String unspecifiedText = "Unspecified";
	private static final String trueText = "True";
	private static final String falseText = "False";
/**
 * Converts a triState field into its string variant
 *
 */
public static String triStateToText(int triStateState) {
	String stateString = null;
	// Codes outside 0 to 2 give null.
	switch(triStateState) {
		case 0:
			stateString = trueText;
			break;
		case 1:
			stateString = unspecifiedText;
			break;
		case 2:
			stateString = falseText;
			break;
	}
	return stateString;
}
/**
 * Converts a string into its triState field constant
 * 
 */
public static int textToTriState(String triStateString) {
	// Unknown or null text becomes 0, which means True.
	int state = 0;
	
	if (unspecifiedText.equals(triStateString)) {
		state = 1;
	} else if (trueText.equals(triStateString)) {
		state = 0;
	} else if (falseText.equals(triStateString)) {
		state = 2;
	}
	return state;
}
/**
 * Obtain the model element bindings as a string of comma separated type
 * names.
 */
public static String templateBindingsOf(ModelElement3 modelElement3) {
	TypeBindDetails details;
	TypeBindList bindList;
	TemplateBindInfo bindInfo;
	Iterator iter;
	String name, output = "";
	// An element with no bind info gives an empty string, with no angle brackets.
	bindInfo = (TemplateBindInfo)modelElement3.getModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo");
	if (bindInfo != null) {
		bindList = bindInfo.getBindList();
		if (bindList != null) {
			iter = bindList.metaModelElementIterator();
			if (iter != null) {
				boolean first = true;
				while(iter.hasNext()) {
					details = (TypeBindDetails)iter.next();
					// A bind entry with no type element throws here.
					name = details.getTypeElement().getName();
					if (!first) {
						output += ", ";
					}
					output += name;
					first = false;
				}
				if (!"".equals(output)) {
					// Two bindings, A and B, give "<A, B>".
					output = "<" + output + ">";
				}
			}
		}
	}
	return output;
}
/**
 * Split a string containing comma separated type names into a string array.
 */
public static String[] splitBindings(String bindingsAsStringArray) {
	String text = bindingsAsStringArray;
	if (text.startsWith("<")) {
		text = text.substring(1);
	}
	if (text.endsWith(">")) {
		text = text.substring(0, text.length() - 1);
	}
	return text.split(",\\s*"); //answer the array
}
/**
 * Parse a string of comma separated names of template parameter types and
 * place into types bind list
 *
 */
public static TypeBindList parseTemplateBindings(String binds, ModelRepository2 modelRep) {
	String[] names = splitBindings(binds);
	// split never returns null or an empty array here, so a bind list is always built.
	if (names != null) {
		int len = names.length;
		if (len > 0) {
			TypeBindList bindList = new TypeBindList();
			for (int i = 0; i < len; i++) {
				String name = names[i];
				// Each name gets a new details and info pair created in the repository.
				TypeBindDetails details = (TypeBindDetails)modelRep.create("TemplateTypeBindDetails");
				TemplateBindInfo info = (TemplateBindInfo)modelRep.create("TemplateTypeBindInfo");
				info.setTypeName(name);
				details.setBindInfo(info);
				bindList.addDetails(details);
			}
			return bindList;
		}
	}
	return null;
}
/**
 * Get the "type" property for an association.
 *
 */
public static String getTypeProperty(AssociationEnd3 modelElement) {
	return getProperty(modelElement, "type");
}
/**
 * Get the "type" property for a parameter.
 *
 */
public static String getTypeProperty(Parameter2 modelElement) {
	return getProperty(modelElement, "type");
}
/**
 * Get the "returnType" property for a return type element.
 *
 */
public static String getReturnTypeProperty(OperationElement modelElement) {
	return getProperty(modelElement, "returnType");
}
/**
 * Get a property for a model element.
 *
 */
public static String getProperty(ModelElement3 modelElement, String name) {
	// The third argument is true in every getter here.
	return ModelFacade.getInstance().getElementFacade().getProperty(modelElement, name, true);
}
/**
 * Set the "type" property for an association.
 *
 */
public static void setTypeProperty(AssociationEnd3 modelElement, String typeFqn, String value) {
	setProperty(modelElement, typeFqn, value, "type");
}
/**
 * Set the "returnType" property for a return type element.
 *
 */
public static void setReturnTypeProperty(OperationElement modelElement, String typeFqn, String value) {
	setProperty(modelElement, typeFqn, value, "returnType");
}
/**
 * Set the "type" property for a parameter.
 *
 */
public static void setTypeProperty(Parameter2 modelElement, String typeFqn, String value) {
	setProperty(modelElement, typeFqn, value, "type");
}
/**
 * Set a property of a model element.
 */
public static void setProperty(ModelElement3 modelElement, String typeFqn, String value, String subject) {
    // Argument order differs from this method's own: the type name and value come before the
    // element.
    ModelFacade.getInstance().getElementFacade().setProperty(typeFqn, value, modelElement, subject);
}
}
