/*
 * Writes a dependency as a Java import line. The name comes from the stored path of the
 * dependency's ClassModel when that model reports itself invalid; otherwise it is resolved from
 * the model element, and the resolved name is written back as the model's path.
 */
package app.codegen.java;

import app.model.ModelElement3;
import codegen.engine.CodeGenerateOptions;
import uml.reader.Dependency;
import source.model.ClassModel;
import app.tree5.TreeResolver;

public class ImportWriter extends Dependency implements JavaElementWriter {

	public String toSource(CodeGenerateOptions options) {
		StringBuffer codeText = new StringBuffer("\n");
		codeText.append("import ");
		codeText.append(getImportName().replace(' ', '_').replace('\r', '_').replace('\n', '_'));
		codeText.append(";");
		return codeText.toString();
	}

	/**
	 * A stored path gets ".*" unless it names a model class; a resolved name gets ".*" for a
	 * Package, Model, Subsystem or Collaboration, e.g. a package resolving to a.b gives a.b.*.
	 */
	public String getImportName() {
		StringBuffer detail = new StringBuffer();
		ClassModel modelPath = (ClassModel)getDependencyModel();
		if (modelPath.isInvalid()) {
			detail.append(modelPath.getPath());
			if (!modelPath.isModelClass()) {
				detail.append(".*");
			}
		} else {
			ModelElement3 dependencyModel = getModelElement();
			String resolveName = TreeResolver.resolveName(dependencyModel);
			detail.append(resolveName);
			modelPath.setPath(resolveName);
			String modelType = dependencyModel.getModelType();
			boolean wildcard = "Package".equals(modelType) || "Model".equals(modelType) || "Subsystem".equals(modelType) || "Collaboration".equals(modelType);
			if (wildcard) {
				detail.append(".*");
			}
		}
		return detail.toString();
	}

	/**
	 * Gives the same name as getImportName without the ".*" suffix, and also stores a resolved
	 * name as the path.
	 */
	public String getImportTarget() {
		StringBuffer detail = new StringBuffer();
		ClassModel modelPath = (ClassModel)getDependencyModel();
		if (modelPath.isInvalid()) {
			detail.append(modelPath.getPath());
		} else {
			String resolveName = TreeResolver.resolveName(getModelElement());
			detail.append(resolveName);
			modelPath.setPath(resolveName);
		}
		return detail.toString();
	}
	
	public int getIndent() {
		return -1;
	}

}
