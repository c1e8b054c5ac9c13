/*
 * Reports whether an element's language-specific code detail holds any value that differs from the
 * default its model type declares. evaluate picks one checker from the repository's language name.
 * Each checker reads one composite property and does nothing unless that property has the expected
 * detail type. It then ORs a set of per-field comparisons and stops at the first difference.
 * Defaults come from helpers inherited from BaseCondition, keyed by property name; strings are
 * compared through NameComparer and selections through SelectionUtil.
 */
package model.validation;

import model.elements.ActionScriptCodeDetail;
import model.elements.JavaDetail;
import app.model.ModelBody;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.Selection;
import model.elements.SelectionUtil;
import app.util.NameComparer;

public final class CodeDetailChanged extends BaseCondition {

	public CodeDetailChanged() {

	}

	public boolean evaluate(ModelElement3 element, ModelRepository2 repository) {
		boolean result = false;
		// Names are matched exactly with String.equals, so a null or unlisted language takes the
		// last branch.
		String lang = repository.getLanguage();
		// Languages without a dedicated check fall back to the Java detail.
		if ("C++".equals(lang)) {
			result = cppDetailChanged(element);
		} else if ("C#".equals(lang)) {
			result = csharpDetailChanged(element);
		} else if ("Visual Basic".equals(lang)) {
			result = visualBasicDetailChanged(element);
		} else if ("ActionScript".equals(lang)) {
			result = actionScriptDetailChanged(element);
		} else {
			result = prineVioChanged(element);
		}
		return result;
	}
	
	/**
	 * C++ checks managed type, declarative attribute, final, interface, type and type modifier;
	 * shadow, static, delegate and enum type are not part of this set.
	 */
	private static boolean cppDetailChanged(ModelElement3 element) {
		boolean result = false;
		ModelElement3 code = element.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
		// instanceof is false for null, so an element without this detail counts as unchanged.
		if (code instanceof ModelBody) {
			ModelBody body = (ModelBody)code;
			if (managedTypeChanged(body)
				|| declarativeAttributeChanged(body) 
				|| finalChanged(body)
				|| interfaceChanged(body) 
				|| typeChanged(body) 
				|| typeModifierChanged(body)) {
				result = true;
			}
		}	
		return result;
	}
	
	private static boolean managedTypeChanged(ModelBody body) {
		// Managed type is an int and is compared by value with the model type's int default.
		return body.getManageType() != intDefault(body.getModelType(), "manageType");
	}
	
	private static boolean declarativeAttributeChanged(ModelBody body) {
		return !NameComparer.matches(body.getDeclarativeAttribute(), stringDefault(body.getModelType(), "declarativeAttribute"));
	}
	
	private static boolean finalChanged(ModelBody body) {
		return body.isFinal() != booleanDefault(body.getModelType(), "final");
	}
	
	private static boolean interfaceChanged(ModelBody body) {
		return body.isInterface() != booleanDefault(body.getModelType(), "interface");
	}
	
	/**
	 * A String or null value is compared by name against a String or null default, and a Selection
	 * is compared against a Selection default. A value of any other kind leaves result false, so
	 * it reports a change. For example, a Selection value with a String default makes
	 * matchesSelection return false, and typeChanged returns true.
	 */
	private static boolean typeChanged(ModelBody body) {
		boolean result = false;
		Object def = objectDefault(body.getModelType(), "type");
		Object val = typeValue(body);
		if(val instanceof String || val == null) {
			result = matchesString(def, (String)val);
		} else if(val instanceof Selection) {
			result = matchesSelection(def, (Selection)val);
		}
		return !result;
	}
	
	/**
	 * A default that is neither String nor null never matches, so the type counts as changed.
	 */
	private static boolean matchesString(Object def, String val) {
		boolean result = false;
		if (def instanceof String || def == null) {
			result = NameComparer.matches(val, (String)def);
		}
		return result;
	}
	
	private static boolean matchesSelection(Object def, Selection val) {
		boolean result = false;
		if (def instanceof Selection) {
			result = SelectionUtil.isSame(val, (Selection)def);
		}
		return result;
	}
	
	/**
	 * The direct type value wins; the type reference is consulted only when that value is null.
	 */
	private static Object typeValue(ModelBody body) {
		Object result = body.getTypeValue();
		if (result == null) {
			result = body.getTypeReference();
		}
		return result;
	}
	
	private static boolean typeModifierChanged(ModelBody body) {
		return !NameComparer.matches(body.getTypeModifier(), stringDefault(body.getModelType(), "typeModifier"));
	}
	
	private static boolean shadowChanged(ModelBody body) {
		return body.isShadow() != booleanDefault(body.getModelType(), "shadow");
	}
	
	private static boolean staticChanged(ModelBody body) {
		return body.isStatic() != booleanDefault(body.getModelType(), "static");
	}
	
	private static boolean delegateChanged(ModelBody body) {
		return !SelectionUtil.isSame(body.getDelegateMethod(), selectionDefault(body.getModelType(), "delegateMethod"));
	}
	
	private static boolean enumTypeChanged(ModelBody body) {
		return !NameComparer.matches(body.getEnumType(), stringDefault(body.getModelType(), "enumType"));
	}
	
	/**
	 * Reads the prineVio property and compares only the three Java flags: interface, final and
	 * static.
	 */
	private boolean prineVioChanged(ModelElement3 element) {
		boolean result = false;
		ModelElement3 detail = element.getModelPropertyAsCompositeMetaModelElement("prineVio");
		if (detail instanceof JavaDetail) {
			JavaDetail prineVio = (JavaDetail)detail;
			if (javaInterfaceChanged(prineVio) 
				|| javaFinalChanged(prineVio)
				|| javaStaticChanged(prineVio)) {
				result = true;
			}
		}
		return result;
	}
	
	private static boolean javaInterfaceChanged(JavaDetail detail) {
		return detail.isJavaInterface() != booleanDefault(detail.getModelType(), "javaInterface");
	}
	
	private static boolean javaFinalChanged(JavaDetail detail) {
		return detail.isJavaFinal() != booleanDefault(detail.getModelType(), "javaFinal");
	}
	
	private static boolean javaStaticChanged(JavaDetail detail) {
		return detail.isJavaStatic() != booleanDefault(detail.getModelType(), "javaStatic");
	}
	
	/**
	 * C# shares the dotnetCodeDetail property with C++ and Visual Basic but checks its own set of
	 * fields, including static, delegate and enum type.
	 */
	private static boolean csharpDetailChanged(ModelElement3 element) {
		boolean result = false;
		ModelElement3 code = element.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
		if (code instanceof ModelBody) {
			ModelBody body = (ModelBody)code;
			if (declarativeAttributeChanged(body)
				|| finalChanged(body)
				|| interfaceChanged(body)
				|| shadowChanged(body) 
				|| staticChanged(body) 
				|| delegateChanged(body)
				|| enumTypeChanged(body)) {
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * Visual Basic uses the same checks as C# except for the static flag.
	 */
	private static boolean visualBasicDetailChanged(ModelElement3 element) {
		boolean result = false;
		ModelElement3 code = element.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
		if (code instanceof ModelBody) {
			ModelBody body = (ModelBody)code;
			if (declarativeAttributeChanged(body)
				|| finalChanged(body)
				|| interfaceChanged(body)
				|| shadowChanged(body) 
				|| delegateChanged(body)
				|| enumTypeChanged(body)) {
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * ActionScript reads its own detail property and compares only the metadata tag and the final
	 * flag.
	 */
	private static boolean actionScriptDetailChanged(ModelElement3 element) {
		boolean result = false;
		ModelElement3 code = element.getModelPropertyAsCompositeMetaModelElement("actionScriptCodeDetail");
		if (code instanceof ActionScriptCodeDetail) {
			ActionScriptCodeDetail asDetail = (ActionScriptCodeDetail)code;
			if (metadataTagChanged(asDetail) || actionScriptFinalChanged(asDetail)) {
				result = true;
			}
		}
		return result;
	}
	
	private static boolean metadataTagChanged(ActionScriptCodeDetail detail) {
		return !NameComparer.matches(detail.getMetadataTag(), stringDefault(detail.getModelType(), "metadataTag"));
	}
	
	private static boolean actionScriptFinalChanged(ActionScriptCodeDetail detail) {
		// The "final" default is looked up on the ActionScript detail's own model type, not on the
		// element's.
		return detail.isFinal() != booleanDefault(detail.getModelType(), "final");
	}

}
