package com.vp.instantgenerator.xsd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.vp.instantgenerator.templatecodemodel.ITemplateClass_TemplateDataType;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.SourceModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateTaggedValue;
import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

import app.model.ModelElement3;
import app.xsd.generator.XsdGeneratorOptions;

/**
 * The template code model of the XSD generator: a package becomes a schema ({@link XsdPackage}),
 * the classes outside packages go into one default schema, and each class becomes a complex type
 * of its schema ({@link XsdClass}); a data type is built as a type that members may name.
 */
public class XsdModelFactory extends SourceModelFactory {
	private XsdPackage defaultPackage;
	private String projectName = "";

	public XsdModelFactory(boolean allowFromLinkedProject) {
		super(allowFromLinkedProject);
	}

	/** A schema writes its classes itself (see {@link XsdPackage#generate}). */
	protected String[][] getTemplates() {
		return new String[0][];
	}

	protected TemplateUtilities getUtilities() {
		return new XsdUtilities();
	}

	protected ITemplateObject createObject(ModelElement3 element) {
		projectName = rootNameOf(element);
		if ("Class".equals(element.getModelType())) {
			return new XsdClass(this, element, packageOf(element));
		}
		if ("Package".equals(element.getModelType())) {
			return new XsdPackage(this, element, TemplateModelFactory.qualifiedName(element), projectName);
		}
		if ("DataType".equals(element.getModelType())) {
			return new DataType(this, element);
		}
		return null;
	}

	/** The name of the model's root, which "${project-name}" of the namespace stands for. */
	private static String rootNameOf(ModelElement3 element) {
		ModelElement3 root = element;
		while (root.getParent() != null) {
			root = root.getParent();
		}
		return root.getName() == null ? "" : root.getName();
	}

	private XsdPackage packageOf(ModelElement3 classElement) {
		ModelElement3 parent = classElement.getParent();
		if (parent != null && "Package".equals(parent.getModelType())) {
			return (XsdPackage) construct(parent);
		}
		return getDefaultPackage();
	}

	private XsdPackage getDefaultPackage() {
		if (defaultPackage == null) {
			defaultPackage = new XsdPackage(this, null, "Default", projectName);
		}
		return defaultPackage;
	}

	/** The "char" simple type, in the default schema, for a run whose members name the data type char. */
	public ITemplateObject getDefaultChar(List items) {
		return new XsdClass(this, getDefaultPackage());
	}

	/**
	 * The objects built, without the places of those that were not, in the order of the sorting
	 * setting: as they were built (the selection in model tree order), or by name.
	 */
	public ITemplateObject[] sortObjects(ITemplateObject[] items, ModelElement3[] roots) {
		List sorted = new ArrayList();
		for (int i = 0; items != null && i < items.length; i++) {
			if (items[i] != null) {
				sorted.add(items[i]);
			}
		}
		if (XsdGeneratorOptions.getInstance().getSorting() == 1) {
			Collections.sort(sorted, new Comparator() {
				public int compare(Object a, Object b) {
					return String.valueOf(((ITemplateObject) a).getName()).compareTo(String.valueOf(((ITemplateObject) b).getName()));
				}
			});
		}
		return (ITemplateObject[]) sorted.toArray(new ITemplateObject[sorted.size()]);
	}

	public void prepareConstruct(ModelElement3[] selection) {
		super.prepareConstruct(selection);
		defaultPackage = null;
	}

	/** A data type of the model, such as the primitive "char". */
	static class DataType extends TemplateObject implements ITemplateClass_TemplateDataType {
		DataType(XsdModelFactory factory, ModelElement3 element) {
			super(factory, null, element.getId(), element.getName());
		}
	}

	/** A tagged value as a warning names it: its class and its name, such as "Order: item@type". */
	public String toDisplayText(TemplateTaggedValue tag) {
		ITemplateObject owner = tag.getParent();
		return owner == null ? tag.getName() : owner.getName() + ": " + tag.getName();
	}
}
