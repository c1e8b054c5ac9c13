/*
 * Reads one bound generalization clause: its source text is the name of the element the link
 * starts from, and the realization and inversion checks decide how ClassWriter lists and matches
 * it.
 */
package app.codegen.java;

import app.model.Classifier;
import app.model.ModelElement3;
import model.node.ExtendsClause;
import codegen.engine.CodeGenerateOptions;
import uml.reader.Generalization;
import source.model.FileFilter2;

public class GeneralizationWriter extends Generalization implements JavaElementWriter {

	public String toSource(CodeGenerateOptions options) {
		return ((ModelElement3) getClause().getOwnerHolder().getFromModelElement()).getName().replace(' ', '_').replace('\r', '_').replace('\n', '_');
	}

	public boolean isNotRealized() {
		return !isRealization();
	}
	
	/**
	 * A realization either has a model element of type "Realization" or, failing that, a kind that
	 * FileFilter2 reports as a single class.
	 */
	public boolean isRealization() {
		ExtendsClause clause = getClause();
		ModelElement3 realization = clause.getModelElement();
		if (realization != null && "Realization".equals(realization.getModelType())) {
			return true;
		}
		int kind = clause.getKind();
		return FileFilter2.getInstance().isSingleClass(kind);
	}

	/**
	 * Inverted when the source model is not the target classifier; otherwise an interface source
	 * counts as inverted for a kind that is not a single class, and any other source for a
	 * single-class kind.
	 */
	public boolean isInvertedLink() {
		ExtendsClause clause = getClause();
		Classifier fromModel = clause.getOwnerHolder().getFromModelElement();
		boolean invertedLink = fromModel != clause.getToClassifier();
		if (invertedLink) return invertedLink;
		
		boolean fromInterface = ClassWriter.isInterfaceModel(fromModel);
		int kind = clause.getKind();
		boolean simpleKind = FileFilter2.getInstance().isSingleClass(kind);
		if (fromInterface) {
			return !simpleKind;
		}
		return simpleKind;
	}

	public int getIndent() {
		return -1;
	}
}
