package com.vp.instantgenerator.ada95;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateMember;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import ada95.Ada95Options;
import app.model.ModelElement3;
import app.model.ModelUtil;
import app.model.NameUtil;
import app.model.StereotypeSet;

/**
 * A class of the model as an Ada 95 package (interface.vm and implementation.vm, as "class"): the
 * package is named after the class and the packages around it, and holds a tagged type, a pointer
 * type, the class's operations as subprograms on the type and its class-scope attributes as
 * package variables. Public attributes are components of the type; the others are the components
 * of a private record that the type holds under the private component name. A class with the
 * stereotype "enumeration" is an enumeration type of its attributes' names (enum.vm). A class
 * nested in a class is a package inside its parent's package.
 */
public class Ada95Class extends TemplateClass {
	private final ModelElement3 element;
	private final String packageName;
	private final boolean enumeration;
	private final String typeName;
	private final String pointerTypeName;
	private final String privateComponentName;
	private final List publicComponents = new ArrayList();
	private final List privateComponents = new ArrayList();
	private final List publicVariables = new ArrayList();
	private final List privateVariables = new ArrayList();
	private final List literals = new ArrayList();
	private final List operations = new ArrayList();
	private final List withs = new ArrayList();
	private final List warnings = new ArrayList();
	private List nestedClasses;

	Ada95Class(Ada95CodeModelFactory factory, ITemplateObject parent, ModelElement3 element, String packageName) {
		super(factory, parent, element.getId(), element.getName());
		this.element = element;
		this.packageName = packageName;
		Ada95Options options = factory.getOptions();
		StereotypeSet stereotypes = element.getStereotypes(false);
		enumeration = stereotypes != null && stereotypes.hasStereotype("enumeration");
		typeName = factory.resolve(options.getInternalTypeName(), getName());
		pointerTypeName = options.isGenerateAccessingType() ? factory.resolve(options.getAccessingTypeName(), getName()) : null;
		privateComponentName = factory.resolve(options.getPrivateComponentName(), getName());

		for (Iterator it = element.childIterator("Attribute"); it != null && it.hasNext();) {
			ModelElement3 attribute = (ModelElement3) it.next();
			if (enumeration) {
				literals.add(attribute.getName());
				continue;
			}
			Variable variable = new Variable(prefixed(options.getAttributePrefix(), attribute.getName()),
					typeOf(attribute, "type", options.getDefaultAttributeType(), "Attribute"));
			boolean visible = "public".equals(attribute.getModelPropertyAsStringSelection("visibility"));
			if (TemplateMember.isClassScope(attribute)) {
				(visible ? publicVariables : privateVariables).add(variable);
			} else {
				(visible ? publicComponents : privateComponents).add(variable);
			}
		}
		if (!enumeration) {
			for (Iterator it = element.childIterator("Operation"); it != null && it.hasNext();) {
				operations.add(operation((ModelElement3) it.next(), options));
			}
		}
	}

	private Operation operation(ModelElement3 op, Ada95Options options) {
		String returnType = NameUtil.getTypeName(op, "returnType", "typeModifier");
		if (returnType != null && !"void".equals(returnType.trim())) {
			returnType = typeOf(op, "returnType", null, "Operation");
		} else {
			returnType = null;
		}
		StringBuffer parameters = new StringBuffer();
		if (!TemplateMember.isClassScope(op) && options.isGenerateThisParameter()) {
			// Ada 95 functions take "in" parameters only.
			parameters.append(options.getThisParameterName()).append(returnType == null ? " : in out " : " : in ").append(typeName);
		}
		for (Iterator it = op.childIterator("Parameter"); it != null && it.hasNext();) {
			ModelElement3 parameter = (ModelElement3) it.next();
			if (parameters.length() > 0) {
				parameters.append("; ");
			}
			parameters.append(prefixed(options.getParameterPrefix(), parameter.getName())).append(" : in ")
					.append(typeOf(parameter, "type", options.getDefaultParameterType(), "Parameter"));
		}
		String spec = (returnType == null ? "procedure " : "function ") + op.getName()
				+ (parameters.length() > 0 ? " (" + parameters + ")" : "")
				+ (returnType == null ? "" : " return " + returnType);
		return new Operation(op.getName(), spec, returnType != null);
	}

	private static String prefixed(String prefix, String name) {
		return prefix == null ? name : prefix + name;
	}

	/**
	 * The Ada type of a member: a class of the model gives its package's type (and a "with" of its
	 * package when import dependencies are generated), a text type is taken as written, and a
	 * member without a type gets the default type, with a warning.
	 */
	private String typeOf(ModelElement3 member, String property, String defaultType, String kind) {
		ModelElement3 type = member.getModelPropertyAsMetaModelElement(property);
		if (type != null && Ada95ModelConverter.isClass(type)) {
			if (type.getId() != null && type.getId().equals(getId())) {
				return typeName;
			}
			Ada95CodeModelFactory factory = (Ada95CodeModelFactory) getFactory();
			String unit = TemplateModelFactory.qualifiedName(type);
			// A nested class's package is inside its top-level class's, which is the unit to "with".
			String library = TemplateModelFactory.qualifiedName(ModelUtil.getTopLevelClass(type));
			if (factory.getOptions().isGenerateImportDependencies() && !withs.contains(library) && !library.equals(packageName)) {
				withs.add(library);
			}
			return unit + "." + factory.resolve(factory.getOptions().getInternalTypeName(), type.getName());
		}
		String text = NameUtil.getTypeName(member, property, "typeModifier");
		if (text == null || text.trim().length() == 0 || "void".equals(text.trim())) {
			warnings.add(kind + " " + member.getName() + " of " + getName() + " has no type; " + defaultType + " is used");
			return defaultType;
		}
		return text;
	}

	/** The Ada name of the package that holds the class, such as "Shop.Customer". */
	public String getPackageName() {
		return packageName;
	}

	public boolean isEnum() {
		return enumeration;
	}

	/** Whether the class needs a package body: it or a class nested in it has operations. */
	public boolean isHasBody() {
		if (!operations.isEmpty()) {
			return true;
		}
		for (Iterator it = getNestedClasses().iterator(); it.hasNext();) {
			if (((Ada95Class) it.next()).isHasBody()) {
				return true;
			}
		}
		return false;
	}

	/** The warnings of the class and of the classes nested in it. */
	public String[] getWarnings() {
		getNestedClasses();
		return (String[]) warnings.toArray(new String[warnings.size()]);
	}

	public String getTypeName() {
		return typeName;
	}

	/** The name of the access type, or null when no access type is generated. */
	public String getPointerTypeName() {
		return pointerTypeName;
	}

	public String getPrivateComponentName() {
		return privateComponentName;
	}

	public List getPublicComponents() {
		return publicComponents;
	}

	public List getPrivateComponents() {
		return privateComponents;
	}

	public List getPublicVariables() {
		return publicVariables;
	}

	public List getPrivateVariables() {
		return privateVariables;
	}

	/** The enumeration literals of an enumeration class. */
	public List getLiterals() {
		return literals;
	}

	public List getOperations() {
		return operations;
	}

	/** The packages of the model's classes that the class's types name, when import dependencies are generated. */
	public List getWiths() {
		return withs;
	}

	/** The classes nested in this class, built on first use. */
	public List getNestedClasses() {
		if (nestedClasses == null) {
			nestedClasses = new ArrayList();
			for (Iterator it = element.childIterator("Class"); it != null && it.hasNext();) {
				ITemplateObject nested = getFactory().construct((ModelElement3) it.next());
				if (nested instanceof Ada95Class) {
					nestedClasses.add(nested);
					for (Iterator w = ((Ada95Class) nested).withs.iterator(); w.hasNext();) {
						Object unit = w.next();
						if (!withs.contains(unit) && !unit.equals(packageName)) {
							withs.add(unit);
						}
					}
					warnings.addAll(((Ada95Class) nested).warnings);
				}
			}
		}
		return nestedClasses;
	}

	public void perform(Map context) {
		getNestedClasses();
		context.put("class", this);
		super.perform(context);
	}

	/** An attribute as a record component or a package variable. */
	public static class Variable {
		private final String name;
		private final String type;

		Variable(String name, String type) {
			this.name = name;
			this.type = type;
		}

		public String getName() {
			return name;
		}

		public String getType() {
			return type;
		}
	}

	/** An operation as an Ada subprogram: its name and its specification. */
	public static class Operation {
		private final String name;
		private final String spec;
		private final boolean function;

		Operation(String name, String spec, boolean function) {
			this.name = name;
			this.spec = spec;
			this.function = function;
		}

		public String getName() {
			return name;
		}

		/** Such as "function Greet (This : in Object; Other : in String) return String". */
		public String getSpec() {
			return spec;
		}

		public boolean isFunction() {
			return function;
		}
	}
}
