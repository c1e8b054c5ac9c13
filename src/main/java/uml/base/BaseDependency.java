package uml.base;

import model.node.Entry;
import model.node.ImportNode;

/**
 * The base of the reader of a dependency: the ImportNode it is bound to, set by uml.reader.ReaderFactory and
 * cleared (set to null) by the caller when done.
 */
public abstract class BaseDependency extends BaseElementNames {

	private ImportNode dependency;

	public ImportNode getDependency () {
		return dependency;
	}

	public void setDependency (ImportNode dependency) {
		this.dependency = dependency;
	}

	@Override
	protected Entry getEntry () {
		return dependency;
	}

	/** The import entry the reader is bound to. */
	public ImportNode getDependencyModel () {
		return getDependency();
	}

	public void setImportNode (ImportNode node) {
		setDependency(node);
	}

	public app.model.ModelElement3 getModelElement () {
		return getDependency().getModelElement();
	}

	/** Binds the reader to another entry; null frees it. */
	public void release (ImportNode node) {
		setDependency(node);
	}
}
