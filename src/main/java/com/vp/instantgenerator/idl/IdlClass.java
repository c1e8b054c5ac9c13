package com.vp.instantgenerator.idl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.SourceClass;

import app.model.ModelElement3;
import app.model.NameUtil;
import app.model.StereotypeSet;
import idl.generator.IdlTemplateSettings;
import template.model.CompositeNode;
import template.model.NamedBuffer;

/**
 * A class as IDL writes it, in the modules of its packages: an interface with attributes and
 * operations (IdlClass.vm), or by its stereotype an enum of its attributes' names (IdlEnum.vm) or
 * a struct of its attributes (IdlStruct.vm), as "class", in a file named after it in its
 * package's folder, with the classes nested in it written inside it (see {@link #getNestedTexts()}).
 * Names take the prefixes of the settings, members without a type the default types, and an array
 * member the sequence type of its element type.
 */
public class IdlClass extends SourceClass {
	private final String kind;
	private final List modules;
	private final List fields = new ArrayList();
	private final List methods = new ArrayList();

	private final List nestedTexts = new ArrayList();

	IdlClass(IdlModelFactory factory, ITemplateObject owner, ModelElement3 element) {
		super(factory, owner, element);
		IdlTemplateSettings settings = IdlTemplateSettings.getInstance();
		StereotypeSet stereotypes = element.getStereotypes(false);
		kind = stereotypes != null && stereotypes.hasStereotype("enumeration") ? "IdlEnum.vm"
				: stereotypes != null && stereotypes.hasStereotype("struct") ? "IdlStruct.vm" : "IdlClass.vm";
		modules = owner != null || getPackageName().length() == 0 ? new ArrayList() : Arrays.asList(getPackageName().split("\\."));
		for (Iterator it = element.childIterator("Attribute"); it != null && it.hasNext();) {
			ModelElement3 attribute = (ModelElement3) it.next();
			fields.add(new Member(settings.getAttributePrefix() + attribute.getName(),
					typeOf(factory, attribute, "type", settings.getDefaultAttributeType())));
		}
		for (Iterator it = element.childIterator("Operation"); it != null && it.hasNext();) {
			ModelElement3 op = (ModelElement3) it.next();
			Member method = new Member(op.getName(), typeOf(factory, op, "returnType", settings.getDefaultOperationReturnType()));
			for (Iterator p = op.childIterator("Parameter"); p != null && p.hasNext();) {
				ModelElement3 parameter = (ModelElement3) p.next();
				method.parameters.add(new Member(settings.getParameterPrefix() + parameter.getName(),
						typeOf(factory, parameter, "type", settings.getDefaultParameterType())));
			}
			methods.add(method);
		}
	}

	private static String typeOf(IdlModelFactory factory, ModelElement3 member, String property, String defaultType) {
		String type = NameUtil.getTypeName(member, property, null);
		if (type == null || type.trim().length() == 0) {
			type = defaultType;
		}
		String modifier = member.getModelPropertyAsString("typeModifier");
		if (modifier != null && modifier.trim().startsWith("[")) {
			return factory.getConverter().arrayTypeOf(type);
		}
		return type;
	}

	/** The names of the packages around the class, outermost first: the modules it is written in (none when nested). */
	public List getModules() {
		return modules;
	}

	public List getFields() {
		return fields;
	}

	public List getMethods() {
		return methods;
	}

	/** The indentation of one level, from the settings. */
	public String getIndent() {
		return IdlTemplateSettings.getInstance().getIndentation();
	}

	public void perform(Map context) {
		context.put("class", this);
		super.perform(context);
	}

	/** The text of each class nested in this one, which its template writes inside it. */
	public List getNestedTexts() {
		return nestedTexts;
	}

	/** The text of the class, with the classes nested in it. */
	private String text(Map context) {
		nestedTexts.clear();
		for (Iterator it = element.childIterator("Class"); it != null && it.hasNext();) {
			ITemplateObject nested = getFactory().construct((ModelElement3) it.next());
			if (nested instanceof IdlClass) {
				String text = ((IdlClass) nested).text(context);
				if (text != null) {
					nestedTexts.add(text);
				}
			}
		}
		Map values = new HashMap();
		values.put("class", this);
		return ((IdlModelFactory) getFactory()).merge(context, kind, values, getName() + ".idl", this);
	}

	/** Writes the file of the class in the folder of its package; a nested class is written inside its owner. */
	public void generate(Map context) {
		String text = getParent() instanceof IdlClass ? null : text(context);
		if (text != null) {
			folder((CompositeNode) context.get("result")).add(new NamedBuffer(getName() + ".idl", new StringBuffer(text)));
		}
		super.generate(context);
	}

	/** An attribute, parameter or operation: its name and its type, and an operation's parameters. */
	public static class Member {
		private final String name;
		private final String type;
		private final List parameters = new ArrayList();

		Member(String name, String type) {
			this.name = name;
			this.type = type;
		}

		public String getName() {
			return name;
		}

		public String getType() {
			return type;
		}

		public List getParameters() {
			return parameters;
		}
	}
}
