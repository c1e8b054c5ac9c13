package com.vp.instantgenerator.templatecodemodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.model.Classifier;
import app.model.ModelElement3;
import app.model.Relationship2;
import template.model.CompositeNode;
import template.model.NamedGroup;

/**
 * A class of the template code model: the name, package, attributes and operations of a class
 * element. Generating it merges each template of its factory's language with the class (as
 * "class"), the run's settings ("property") and the language's utilities ("utilities"), and puts
 * the text into the run's result as a file named after the class, in a folder for each package
 * around it; a class whose parent object is a class writes no file, its owner's template writes it.
 */
public class SourceClass extends TemplateClass {
	private final String packageName;
	private final List attributes;
	private final List operations;
	private final List superClasses = new ArrayList();
	protected final ModelElement3 element;

	public SourceClass(SourceModelFactory factory, ModelElement3 element) {
		this(factory, null, element);
	}

	/** A class of the element inside the parent object, such as the class that a nested class is declared in. */
	public SourceClass(SourceModelFactory factory, ITemplateObject parent, ModelElement3 element) {
		super(factory, parent, element.getId(), element.getName());
		packageName = TemplateModelFactory.qualifiedName(element.getParent());
		attributes = TemplateMember.attributesOf(element);
		operations = TemplateMember.operationsOf(element);
		this.element = element;
		for (Iterator it = generals(element).iterator(); it.hasNext();) {
			superClasses.add(((ModelElement3) it.next()).getName());
		}
	}

	/** The names of the packages around the class, outermost first and joined by dots; "" for none. */
	public String getPackageName() {
		return packageName;
	}

	public List getAttributes() {
		return attributes;
	}

	public List getOperations() {
		return operations;
	}

	/** The names of the classes the class extends. */
	public List getSuperClasses() {
		return superClasses;
	}

	/** The classes the element extends: the general ends of the generalizations that come to it. */
	protected static List generals(ModelElement3 element) {
		List generals = new ArrayList();
		if (element instanceof Classifier) {
			Classifier classifier = (Classifier) element;
			for (int i = 0; i < classifier.toRelationshipCount(); i++) {
				Relationship2 relationship = classifier.getToRelationshipAt(i);
				if ("Generalization".equals(relationship.getModelType()) && relationship.getFromModelElement() != null) {
					generals.add(relationship.getFromModelElement());
				}
			}
		}
		return generals;
	}

	/** The objects of the classes declared in this class. */
	public List getNestedClasses() {
		List nested = new ArrayList();
		for (Iterator it = element.childIterator("Class"); it != null && it.hasNext();) {
			ITemplateObject object = getFactory().construct((ModelElement3) it.next());
			if (object instanceof SourceClass) {
				nested.add(object);
			}
		}
		return nested;
	}

	public void generate(Map context) {
		SourceModelFactory factory = (SourceModelFactory) getFactory();
		factory.checkCanceled();
		String[][] templates = factory.getTemplates();
		for (int i = 0; !(getParent() instanceof SourceClass) && i < templates.length; i++) {
			Map values = new HashMap();
			values.put("class", this);
			factory.write(context, templates[i][0], values, folder((CompositeNode) context.get("result")), getName() + templates[i][1], this);
		}
		super.generate(context);
	}

	/** The folder of the class's package in the result, made where it is missing. */
	protected CompositeNode folder(CompositeNode result) {
		CompositeNode folder = result;
		String[] names = packageName.length() == 0 ? new String[0] : packageName.split("\\.");
		for (int i = 0; i < names.length; i++) {
			CompositeNode child = (CompositeNode) folder.findByName(names[i]);
			folder = child != null ? child : (CompositeNode) folder.add(new NamedGroup(names[i]));
		}
		return folder;
	}
}
