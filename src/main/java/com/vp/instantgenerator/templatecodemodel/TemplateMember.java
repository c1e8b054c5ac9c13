package com.vp.instantgenerator.templatecodemodel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.ModelElement3;
import app.model.NameUtil;

/**
 * An attribute, operation or parameter of a class as the code templates read it: its name, its type
 * (an operation's return type; null when none is set), its visibility, whether it belongs to the
 * classifier rather than to each instance, and an operation's parameters.
 */
public class TemplateMember {
	private final String name;
	private final String type;
	private final String visibility;
	private final boolean classScope;
	private final List parameters = new ArrayList();

	private TemplateMember(ModelElement3 element, String typeProperty) {
		name = element.getName();
		type = NameUtil.getTypeName(element, typeProperty, "typeModifier");
		visibility = element.getModelPropertyAsStringSelection("visibility");
		classScope = isClassScope(element);
	}

	/**
	 * Whether an attribute or operation belongs to its class: its scope is "classifier", or its
	 * "static" flag is set, as the code reverse and the round trips set it.
	 */
	public static boolean isClassScope(ModelElement3 element) {
		return "classifier".equals(element.getModelPropertyAsStringSelection("scope")) || element.getModelPropertyAsBoolean("static");
	}

	/** The attributes of a class element, in model order. */
	public static List attributesOf(ModelElement3 owner) {
		return membersOf(owner, "Attribute", "type");
	}

	/** The operations of a class element, each with its parameters, in model order. */
	public static List operationsOf(ModelElement3 owner) {
		List operations = membersOf(owner, "Operation", "returnType");
		Iterator elements = owner.childIterator("Operation");
		for (int i = 0; elements != null && elements.hasNext(); i++) {
			((TemplateMember) operations.get(i)).parameters.addAll(membersOf((ModelElement3) elements.next(), "Parameter", "type"));
		}
		return operations;
	}

	private static List membersOf(ModelElement3 owner, String modelType, String typeProperty) {
		List members = new ArrayList();
		Iterator children = owner.childIterator(modelType);
		while (children != null && children.hasNext()) {
			members.add(new TemplateMember((ModelElement3) children.next(), typeProperty));
		}
		return members;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getVisibility() {
		return visibility;
	}

	public boolean isStatic() {
		return classScope;
	}

	public List getParameters() {
		return parameters;
	}
}
