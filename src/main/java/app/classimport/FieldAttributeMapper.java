/*
 * Brings a model class element's Attribute children in line with the declared fields of a
 * Javassist class. mapFields indexes the existing attributes by name, then either updates the one
 * matching each field or creates and attaches a new one. Attributes left unmatched are handed to
 * NameUtil.remove. mapField copies the name, static scope, visibility, element type with its array
 * suffix, constant initial value and the final, transient and volatile flags onto the attribute
 * and its JavaAttributeCodeDetail element.
 */
package app.classimport;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javassist.CtClass;
import javassist.CtField;
import javassist.Modifier;
import javassist.NotFoundException;

import app.model.ModelElement3;
import app.model.ModelProperty2;
import app.model.ModelRepository2;
import app.model.NameUtil;
import app.util.Logger;

public class FieldAttributeMapper extends ModelBuilderBase {
	private CtClass ctClass = null;
	private ModelElement3 classElement = null;
	private ModelRepository2 modelFactory = null;

	public FieldAttributeMapper(CtClass aClass, ModelElement3 aClassElement,
			ModelRepository2 aFactory) {
		super(aFactory);
		ctClass = aClass;
		classElement = aClassElement;
		modelFactory = aFactory;
	}

	public void mapFields() {
		Map attrs = attributesByName();
		CtField[] fields = ctClass.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			CtField item = fields[i];
			ModelElement3 attr = (ModelElement3) attrs.get(item.getName());
			if (attr == null) {
				attr = modelFactory.createElement("Attribute");
				classElement.addChild(attr);
			} else {
				// Removing the matched entry leaves only attributes with no declared field in the
				// map for the removal pass below.
				attrs.remove(item.getName());
			}
			mapField(item, attr);
		}
		Iterator extra = attrs.values().iterator();
		while (extra.hasNext()) {
			ModelElement3 item = (ModelElement3) extra.next();
			NameUtil
					.remove(item);
		}
	}

	private Map attributesByName() {
		// If two attributes share a name, the later one replaces the earlier in the map.
		HashMap retval = new HashMap();
		Iterator attrs = classElement.childIterator("Attribute");
		if (attrs != null) {
			while (attrs.hasNext()) {
				ModelElement3 item = (ModelElement3) attrs.next();
				retval.put(item.getName(), item);
			}
		}
		return retval;
	}

	private void mapField(CtField aField, ModelElement3 anAttr) {
		anAttr.setName(aField.getName());
		// These Javassist modifier bits drive scope, visibility and the code detail flags below.
		int flags = aField.getModifiers();
		// Static fields become classifier-scoped; all others get instance scope.
		if ((flags & Modifier.STATIC) > 0) {
			anAttr.setModelPropertyAsStringSelection("scope", "classifier");
		} else {
			anAttr.setModelPropertyAsStringSelection("scope", "instance");
		}
		anAttr.setModelPropertyAsStringSelection("visibility",
				accessName(flags));
		ModelProperty2 tProp = (ModelProperty2) anAttr
				.getModelPropertyByName("type");
		try {
			String typeName = aField.getType().getName();
			// Splits the array suffix off the type. For example, "int[][]" gives typeModifier
			// "[][]" and type "int". For a non-array field, typeModifier is cleared.
			int tmodIdx = typeName.indexOf("[]");
			if (tmodIdx >= 0) {
				anAttr.setModelPropertyAsStringSelection("typeModifier",
						typeName.substring(tmodIdx));
				typeName = typeName.substring(0, tmodIdx);
			} else {
				anAttr.setModelPropertyAsStringSelection("typeModifier", "");
			}
			String nType = toModelType(typeName);
			if (nType != null)
				typeName = nType;
			tProp.setValue(typeName);
		} catch (NotFoundException ex) {
			// Raised when the field's type cannot be resolved in the class pool; type and
			// typeModifier are then left as they were.
			Logger.warn(ex);
		}
		// A value is present only when the class file records a constant for the field; otherwise
		// initialValue is left untouched.
		if (aField.getConstantValue() != null) {
			anAttr.setModelPropertyAsString("initialValue", aField
					.getConstantValue().toString());
		}
		// An existing detail element is reused, so mapping an attribute again updates its flags
		// rather than attaching a second element.
		ModelElement3 codeDetail = getOrCreateDetail(anAttr,
				"JavaAttributeCodeDetail");
		codeDetail.setModelPropertyAsBoolean("javaFinal",
				(flags & Modifier.FINAL) > 0);
		codeDetail.setModelPropertyAsBoolean("javaTransient",
				(flags & Modifier.TRANSIENT) > 0);
		codeDetail.setModelPropertyAsBoolean("javaVolatile",
				(flags & Modifier.VOLATILE) > 0);
	}

	/**
	 * Maps "java.lang.String" to "String"; every other type returns null, and the caller then
	 * keeps the Javassist name unchanged, e.g. "java.util.Date".
	 */
	private String toModelType(String aType) {
		String retval = null; // no change to type
		if (aType.equals("java.lang.String"))
			retval = "String";
		return retval;
	}
}
