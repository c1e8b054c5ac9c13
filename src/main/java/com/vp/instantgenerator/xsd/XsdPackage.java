package com.vp.instantgenerator.xsd;

import java.util.Map;

import com.vp.instantgenerator.templatecodemodel.FilePackage;

import app.model.ModelElement3;
import app.xsd.generator.XsdGeneratorOptions;

/**
 * A schema: a package of the model, or the default package of the classes outside packages.
 * Generating it merges XsdPackage.vm with the package (as "package") once, into the file named
 * after it; its target namespace is the namespace of the settings, with "${project-name}" standing
 * for the name of the model's root.
 */
public class XsdPackage extends FilePackage {
	private final boolean defaultPackage;
	private final String namespace;

	XsdPackage(XsdModelFactory factory, ModelElement3 element, String name, String projectName) {
		super(factory, element == null ? null : element.getId(), name, element);
		defaultPackage = element == null;
		namespace = XsdGeneratorOptions.getInstance().getNamespace().replace("${project-name}", projectName);
	}

	public boolean isDefaultPackage() {
		return defaultPackage;
	}

	public String getNamespace() {
		return namespace;
	}

	/** The namespace prefix of the settings; "" for none. */
	public String getPrefix() {
		String prefix = XsdGeneratorOptions.getInstance().getNamespacePrefix();
		return prefix == null ? "" : prefix.trim();
	}

	/** The order indicator of the settings: "all", "choice" or "sequence". */
	public String getOrder() {
		byte index = XsdGeneratorOptions.getInstance().getDefaultOrderIndicator();
		return index == 1 ? "choice" : index == 2 ? "sequence" : "all";
	}

	public String getIndent() {
		return XsdGeneratorOptions.getInstance().getIndentation();
	}

	protected String getTemplatePath() {
		return "XsdPackage.vm";
	}

	protected String getFileName() {
		return getName() + ".xsd";
	}

	protected void putValues(Map context, Map values) {
		values.put("encoding", ((Map) context.get("property")).get("encoding"));
	}
}
