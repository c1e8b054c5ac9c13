/*
 * Turns a folder into a Java package name and package line, with static helpers that build dotted
 * paths from folder labels, folder names or a model element's parent chain.
 */
package app.codegen.java;

import app.model.ModelElement3;
import model.node.FolderNode;
import codegen.engine.CodeGenerateOptions;
import uml.reader.Container2;

public class PackageWriter extends Container2 implements JavaElementWriter {

	PackageWriter() {
	}
	
	public StringBuffer getPackageName() {
		return buildFolderPath(getFolderNode());
	}

	/**
	 * Climbs from the folder toward the root, prefixing each label with a dot; the root, having no
	 * parent, is left out, so folder b in a under the root gives a.b and the root itself gives an
	 * empty path.
	 */
	public static StringBuffer buildFolderPath(FolderNode folderNode) {
		StringBuffer path = new StringBuffer();

		while (folderNode.getParentFolder() != null) {
			if (path.length() > 0) {
				path.insert(0, ".");
			}
			path.insert(0, folderNode.getLabel());
			folderNode = folderNode.getParentFolder();
		}
		return path;
	}
	
	public StringBuffer getModelPath() {
		return buildModelPath(getFolderNode().getModelElement());
	}

	/**
	 * Unlike the folder paths, this includes the topmost element, because the loop stops only
	 * after the element with no parent; e.g. Model holding a holding b gives Model.a.b.
	 */
	public static StringBuffer buildModelPath(ModelElement3 modelElement) {
		StringBuffer path = new StringBuffer();
		ModelElement3 container = modelElement;
		while (container != null) {
			if (path.length() > 0) {
				path.insert(0, ".");
			}
			path.insert(0, container.getName());
			container = container.getParent();
		}
		return path;
	}
	
	public StringBuffer getContainerPath() {
		return buildContainerPath(getFolderNode());
	}

	public static StringBuffer buildContainerPath(FolderNode folderNode) {
		StringBuffer path = new StringBuffer();
		while (folderNode.getParentFolder() != null) {
			if (path.length() > 0) {
				path.insert(0, ".");
			}
			path.insert(0, folderNode.getFolderName());
			folderNode = folderNode.getParentFolder();
		}
		return path;
	}

	/**
	 * The root folder gives an empty name, which yields an empty string rather than a bare
	 * "package ;".
	 */
	public String toSource(CodeGenerateOptions options) {
		StringBuffer codeText = new StringBuffer(getPackageName().toString().replace(' ', '_').replace('\r', '_').replace('\n', '_'));
		if (codeText.length() > 0) {
			codeText.insert(0, "package ");
			codeText.append(";");
		}
		return codeText.toString();
	}

	public int getIndent() {
		return 0;
	}


}
