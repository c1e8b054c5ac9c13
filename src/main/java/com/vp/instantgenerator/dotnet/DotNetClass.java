package com.vp.instantgenerator.dotnet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.vp.instantgenerator.dotnet.warning.DotNetCodeGenerationWarning;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.SourceClass;
import com.vp.instantgenerator.templatecodemodel.TemplateMember;

import app.codegen3.PartialSettings;
import app.model.ModelElement3;
import app.model.NameUtil;

/**
 * A class as a .NET compilation unit writes it (compilation-unit.vm, as "class"): its namespace,
 * the classes it extends, its fields, its methods and the classes nested in it, with the prefixes
 * and default types of the language's options. The abstract operations that it inherits and does
 * not define are either implemented in it ({@link #resolveInheritance()}) or reported as warnings
 * ({@link #validation()}).
 */
public class DotNetClass extends SourceClass {
	private final List fields = new ArrayList();
	private final List methods = new ArrayList();
	private final List warnings = new ArrayList();

	DotNetClass(DotNetCodeModelFactory factory, ITemplateObject owner, ModelElement3 element) {
		super(factory, owner, element);
		DotNetGeneratorOption option = factory.getOption();
		PartialSettings prefixes = (PartialSettings) option;
		for (Iterator it = element.childIterator("Attribute"); it != null && it.hasNext();) {
			ModelElement3 attribute = (ModelElement3) it.next();
			fields.add(new Member(prefixed(prefixes.getAttributePrefix(), attribute.getName()),
					typeOf(attribute, "type", option.getDefaultAttributeType()), attribute));
		}
		for (Iterator it = element.childIterator("Operation"); it != null && it.hasNext();) {
			methods.add(method((ModelElement3) it.next(), false));
		}
	}

	private Method method(ModelElement3 op, boolean implementing) {
		DotNetGeneratorOption option = ((DotNetCodeModelFactory) getFactory()).getOption();
		Method method = new Method(op.getName(), typeOf(op, "returnType", option.getDefaultOperationReturnType()), op, implementing);
		for (Iterator it = op.childIterator("Parameter"); it != null && it.hasNext();) {
			ModelElement3 parameter = (ModelElement3) it.next();
			method.parameters.add(new Member(prefixed(((PartialSettings) option).getParameterPrefix(), parameter.getName()),
					typeOf(parameter, "type", option.getDefaultParameterType()), parameter));
		}
		return method;
	}

	private static String prefixed(String prefix, String name) {
		return prefix == null ? name : prefix + name;
	}

	private static String typeOf(ModelElement3 member, String property, String defaultType) {
		String type = NameUtil.getTypeName(member, property, "typeModifier");
		return type == null || type.trim().length() == 0 ? defaultType : type;
	}

	/** The abstract operations of the classes this class extends (and theirs) that neither it nor a nearer class defines by name. */
	private List unimplemented() {
		List names = new ArrayList();
		for (Iterator it = methods.iterator(); it.hasNext();) {
			names.add(((Method) it.next()).getName());
		}
		List result = new ArrayList();
		List seen = new ArrayList();
		List todo = generals(element);
		while (!todo.isEmpty()) {
			ModelElement3 general = (ModelElement3) todo.remove(0);
			if (seen.contains(general)) {
				continue;
			}
			seen.add(general);
			for (Iterator it = general.childIterator("Operation"); it != null && it.hasNext();) {
				ModelElement3 op = (ModelElement3) it.next();
				if (!names.contains(op.getName())) {
					names.add(op.getName());
					if (op.getModelPropertyAsBoolean("abstract")) {
						result.add(op);
					}
				}
			}
			todo.addAll(generals(general));
		}
		return result;
	}

	/** Adds a method overriding each abstract operation that the class (or one nested in it) inherits and does not define. */
	public void resolveInheritance() {
		for (Iterator it = getNestedClasses().iterator(); it.hasNext();) {
			((DotNetClass) it.next()).resolveInheritance();
		}
		for (Iterator it = unimplemented().iterator(); it.hasNext();) {
			methods.add(method((ModelElement3) it.next(), true));
		}
	}

	/** Warns of each abstract operation that the class (or one nested in it) inherits and does not define. */
	public void validation() {
		for (Iterator it = getNestedClasses().iterator(); it.hasNext();) {
			DotNetClass nested = (DotNetClass) it.next();
			nested.validation();
			warnings.addAll(nested.warnings);
		}
		for (Iterator it = unimplemented().iterator(); it.hasNext();) {
			ModelElement3 op = (ModelElement3) it.next();
			warnings.add(new DotNetCodeGenerationWarning(getName(), "abstract operation " + op.getName() + " of "
					+ op.getParent().getName() + " is not implemented"));
		}
	}

	public DotNetCodeGenerationWarning[] toWarningArray() {
		return (DotNetCodeGenerationWarning[]) warnings.toArray(new DotNetCodeGenerationWarning[warnings.size()]);
	}

	/** The namespace of the class: the names of the packages around it joined by dots; "" for none. */
	public String getNamespace() {
		return getPackageName();
	}

	public boolean isAbstract() {
		return element.getModelPropertyAsBoolean("abstract");
	}

	public List getFields() {
		return fields;
	}

	public List getMethods() {
		return methods;
	}

	public void perform(Map context) {
		context.put("class", this);
		super.perform(context);
	}

	/** A field or parameter: its name with the prefix, its type or the default type, and its visibility. */
	public static class Member {
		private final String name;
		private final String type;
		private final ModelElement3 element;

		Member(String name, String type, ModelElement3 element) {
			this.name = name;
			this.type = type;
			this.element = element;
		}

		public String getName() {
			return name;
		}

		public String getType() {
			return type;
		}

		public String getVisibility() {
			return element.getModelPropertyAsStringSelection("visibility");
		}

		public boolean isStatic() {
			return TemplateMember.isClassScope(element);
		}

		public boolean isAbstract() {
			return element.getModelPropertyAsBoolean("abstract");
		}
	}

	/** A method: a member with parameters, which overrides when it implements an inherited abstract operation. */
	public static class Method extends Member {
		private final List parameters = new ArrayList();
		private final boolean override;

		Method(String name, String type, ModelElement3 element, boolean override) {
			super(name, type, element);
			this.override = override;
		}

		public List getParameters() {
			return parameters;
		}

		public boolean isOverride() {
			return override;
		}

		/** Whether it returns nothing: it has no type, or void. */
		public boolean isVoid() {
			return getType() == null || "void".equals(getType().trim());
		}
	}
}
