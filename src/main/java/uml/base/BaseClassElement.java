package uml.base;

import model.node.Entry;
import model.node.TypeNode;

/**
 * The base of the reader of a class: the TypeNode it is bound to, set by uml.reader.ReaderFactory and
 * cleared (set to null) by the caller when done.
 */
public abstract class BaseClassElement extends BaseElementNames {

	private TypeNode classElement;

	public TypeNode getClassElement () {
		return classElement;
	}

	public void setClassElement (TypeNode classElement) {
		this.classElement = classElement;
	}

	@Override
	protected Entry getEntry () {
		return classElement;
	}

	/** Whether the class is abstract ("abstract"). */
	public app.model.BooleanProperty getAbstractProperty () {
		return getBooleanProperty("abstract");
	}

	public TypeNode getClassNode () {
		return getClassElement();
	}

	public void setClassNode (TypeNode classNode) {
		setClassElement(classNode);
	}

	public void setTarget (TypeNode classNode) {
		setClassElement(classNode);
	}

	/** The class's generalizations (its extends and implements clauses). */
	public java.util.Iterator getGeneralizations () {
		return getClassElement().getInners().iterator();
	}

	/** The generalization clause of that model element, or null. */
	public model.node.ExtendsClause findGeneralization (app.model.ModelElement3 element) {
		for (java.util.Iterator it = getGeneralizations(); it.hasNext();) {
			model.node.ExtendsClause clause = (model.node.ExtendsClause) it.next();
			if (clause.getModelElement() == element) {
				return clause;
			}
		}
		return null;
	}

	/** Whether the class's element was changed since its code was last written. */
	public boolean isModified () {
		app.model.ModelElement3 element = getClassElement().getModelElement();
		String signature = element.getModelPropertyAsString("codeSignature");
		return signature == null || !signature.equals(TypeNode.signatureOf(element));
	}

	/** Binds the reader to another type; null frees it. */
	public void release (TypeNode classNode) {
		setClassElement(classNode);
	}

	public void setOwner (TypeNode classNode) {
		setClassElement(classNode);
	}

	public void setNode (TypeNode classNode) {
		setClassElement(classNode);
	}

	/** The classes nested in the class. */
	public TypeNode[] getInnerClasses () {
		java.util.Vector v = getClassElement().getCtors();
		return (TypeNode[]) v.toArray(new TypeNode[v.size()]);
	}

	/** The class's imports (ImportNode). */
	public model.node.ImportNode[] getImportNodes () {
		java.util.Vector v = getClassElement().getInits();
		return (model.node.ImportNode[]) v.toArray(new model.node.ImportNode[v.size()]);
	}

	/** The class's attributes (MethodNode). */
	public model.node.MethodNode[] getMethodNodes () {
		java.util.Vector v = getClassElement().getFields();
		return (model.node.MethodNode[]) v.toArray(new model.node.MethodNode[v.size()]);
	}

	/** The class's operations. */
	public model.node.ImplementsClause[] getOperations () {
		java.util.Vector v = getClassElement().getMethods();
		return (model.node.ImplementsClause[]) v.toArray(new model.node.ImplementsClause[v.size()]);
	}

	/** The class's association ends. */
	public model.node.ClassNode[] getAssociationEnds () {
		java.util.Vector v = getClassElement().getImports();
		return (model.node.ClassNode[]) v.toArray(new model.node.ClassNode[v.size()]);
	}

	public TypeNode[] getInnerTypes () {
		return getInnerClasses();
	}
}
