package app2.base;

import java.util.Iterator;
import java.util.Vector;

import app.model.BooleanProperty;
import app.model.ModelElement3;
import app.model.ModelProperty;
import model.node.ClassNode;
import model.node.Entry;
import model.node.ExtendsClause;
import model.node.FolderNode;
import model.node.ImplementsClause;
import model.node.ImportNode;
import model.node.JavaParameterDetail;
import model.node.MethodNode;
import model.node.TypeNode;

/**
 * The base of the writer of a class: the TypeNode it is bound to and its member lists, the
 * attributes (MethodNode), operations (ImplementsClause), nested classes (TypeNode),
 * generalizations (ExtendsClause), dependencies (ImportNode) and association ends (ClassNode).
 */
public abstract class ClassBase extends EntryBase {

	private TypeNode node;

	public TypeNode getNode() {
		return node;
	}

	public void setNode(TypeNode value) {
		node = value;
	}

	/** Binds the writer to another type; null frees it. */
	public void detach(TypeNode value) {
		setNode(value);
	}

	@Override
	protected Entry getBoundEntry() {
		return node;
	}

	/** The folder that declares the type. */
	public FolderNode getOwnerFolder() {
		return node.getDeclaration();
	}

	/** The class's visibility ("visibility"). */
	public ModelProperty getEndProperty() {
		return getVisibilityProperty();
	}

	public BooleanProperty getStaticProperty() {
		return getBooleanProperty("static");
	}

	private static Entry findByElement(Vector entries, ModelElement3 element) {
		for (Iterator it = entries.iterator(); it.hasNext();) {
			Entry entry = (Entry) it.next();
			if (entry.getModelElement() == element) {
				return entry;
			}
		}
		return null;
	}

	// attributes
	public Vector getAttributes() {
		return node.getFields();
	}

	public int getAttributeCount() {
		return getAttributes().size();
	}

	public MethodNode findAttributeByElement(ModelElement3 element) {
		return (MethodNode) findByElement(getAttributes(), element);
	}

	public MethodNode findAttributeByName(String name) {
		for (Iterator it = getAttributes().iterator(); it.hasNext();) {
			MethodNode attribute = (MethodNode) it.next();
			if (name.equals(attribute.getEntryName())) {
				return attribute;
			}
		}
		return null;
	}

	// operations
	public Vector getOperations() {
		return node.getMethods();
	}

	public int getOperationCount() {
		return getOperations().size();
	}

	public Iterator iterateOperations() {
		return getOperations().iterator();
	}

	public ImplementsClause findOperationByElement(ModelElement3 element) {
		return (ImplementsClause) findByElement(getOperations(), element);
	}

	/** The operation of that name whose parameters have those types, in order. */
	public ImplementsClause findOperationBySignature(String name, String[] parameterTypes) {
		for (Iterator it = iterateOperations(); it.hasNext();) {
			ImplementsClause operation = (ImplementsClause) it.next();
			if (!name.equals(operation.getEntryName())) {
				continue;
			}
			Vector parameters = operation.getParameters();
			int count = parameterTypes == null ? 0 : parameterTypes.length;
			if (parameters.size() != count) {
				continue;
			}
			boolean same = true;
			for (int i = 0; same && i < count; i++) {
				ModelElement3 parameter = ((JavaParameterDetail) parameters.get(i)).getModelElement();
				String type = parameter == null ? null : parameter.getModelPropertyAsString("type");
				same = parameterTypes[i].equals(type);
			}
			if (same) {
				return operation;
			}
		}
		return null;
	}

	// nested classes
	public Vector getClasses() {
		return node.getCtors();
	}

	public int getClassCount() {
		return getClasses().size();
	}

	public Iterator iterateClasses() {
		return getClasses().iterator();
	}

	public TypeNode findClassByElement(ModelElement3 element) {
		return (TypeNode) findByElement(getClasses(), element);
	}

	// generalizations
	public Vector getExtendsClauses() {
		return node.getInners();
	}

	public int getExtendsCount() {
		return getExtendsClauses().size();
	}

	public ExtendsClause findGeneralizationByElement(ModelElement3 element) {
		return (ExtendsClause) findByElement(getExtendsClauses(), element);
	}

	// dependencies
	public Vector getImports() {
		return node.getInits();
	}

	public int getImportCount() {
		return getImports().size();
	}

	public ImportNode[] getImportArray() {
		return (ImportNode[]) getImports().toArray(new ImportNode[getImportCount()]);
	}

	public ImportNode findDependencyByElement(ModelElement3 element) {
		return (ImportNode) findByElement(getImports(), element);
	}

	// association ends
	public Vector getClassNodes() {
		return node.getImports();
	}

	public int getClassNodeCount() {
		return getClassNodes().size();
	}

	public Iterator iterateClassNodes() {
		return getClassNodes().iterator();
	}

	public ClassNode findAssociationEndByElement(ModelElement3 element) {
		return (ClassNode) findByElement(getClassNodes(), element);
	}
}
