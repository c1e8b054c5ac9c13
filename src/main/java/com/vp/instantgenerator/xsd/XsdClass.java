package com.vp.instantgenerator.xsd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;

import app.model.ModelElement3;
import app.model.NameUtil;
import app.xsd.generator.XsdGeneratorOptions;

/**
 * A class as its schema writes it: a complex type with an element per attribute (a text type
 * with the "xs" prefix, a class of the model with the schema's prefix, an array "unbounded"), in
 * the schema's order indicator (see {@link #getOrder()}), and an element of the type. Characters
 * that a name may not hold are replaced as the settings say; an attribute without a name is named
 * by the settings or left out. The "char" that the run adds for the data type of that name is a
 * one-character simple type.
 */
public class XsdClass extends TemplateClass implements ITemplateClass_TemplateDataType {
	private final XsdPackage pakge;
	private final boolean character;
	private final List attributes = new ArrayList();

	XsdClass(XsdModelFactory factory, ModelElement3 element, XsdPackage pakge) {
		super(factory, null, element.getId(), validName(element.getName()));
		this.pakge = pakge;
		this.character = false;
		XsdGeneratorOptions options = XsdGeneratorOptions.getInstance();
		for (Iterator it = element.childIterator("Attribute"); it != null && it.hasNext();) {
			ModelElement3 attribute = (ModelElement3) it.next();
			String name = attribute.getName();
			if (name == null || name.trim().length() == 0) {
				if (!options.isGenerateUnnamedAttribute()) {
					continue;
				}
				name = options.getUnnamedAttribute().replace("${classname}", getName());
			}
			String modifier = attribute.getModelPropertyAsString("typeModifier");
			attributes.add(new Attribute(validName(name), typeOf(attribute, options),
					modifier != null && modifier.trim().startsWith("[")));
		}
		pakge.add(this);
	}

	/** The "char" simple type of the run's default package. */
	XsdClass(XsdModelFactory factory, XsdPackage pakge) {
		super(factory, null, null, "char");
		this.pakge = pakge;
		this.character = true;
		pakge.add(this);
	}

	private String typeOf(ModelElement3 attribute, XsdGeneratorOptions options) {
		ModelElement3 typeElement = attribute.getModelPropertyAsMetaModelElement("type");
		String type = NameUtil.getTypeName(attribute, "type", null);
		if (type == null || type.trim().length() == 0) {
			type = options.getDefaultAttributeType();
		}
		if (typeElement != null && "Class".equals(typeElement.getModelType())) {
			String prefix = pakge.getPrefix();
			return (prefix.length() == 0 ? "" : prefix + ":") + validName(type);
		}
		// A text type is a type of XML Schema itself unless it names its own prefix.
		return type.indexOf(':') < 0 ? "xs:" + type : type;
	}

	private static String validName(String name) {
		return name == null ? null : name.replaceAll("[^\\w.\\-]", XsdGeneratorOptions.getInstance().getInvalidCharReplacement());
	}

	public XsdPackage t_getPackage() {
		return pakge;
	}

	/** Whether this is the one-character simple type "char". */
	public boolean isCharacter() {
		return character;
	}

	public List getAttributes() {
		return attributes;
	}

	/**
	 * The order indicator of its complex type: the schema's, but "sequence" in place of "all" when
	 * an attribute is an array, as XML Schema 1.0 lets no element of an "all" occur more than once.
	 */
	public String getOrder() {
		for (Iterator it = attributes.iterator(); it.hasNext() && "all".equals(pakge.getOrder());) {
			if (((Attribute) it.next()).isArray()) {
				return "sequence";
			}
		}
		return pakge.getOrder();
	}

	/** The schema writes its classes: generating a class generates its schema, which writes itself once. */
	public void generate(Map context) {
		pakge.generate(context);
		super.generate(context);
	}

	/** An attribute as an element of the complex type. */
	public static class Attribute {
		private final String name;
		private final String type;
		private final boolean array;

		Attribute(String name, String type, boolean array) {
			this.name = name;
			this.type = type;
			this.array = array;
		}

		public String getName() {
			return name;
		}

		public String getType() {
			return type;
		}

		public boolean isArray() {
			return array;
		}
	}
}
