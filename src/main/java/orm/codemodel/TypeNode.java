package orm.codemodel;

import java.util.ArrayList;
import java.util.List;

import app.model.Workspace2;

/** A generated type: its package, the base package and its fields and operations. */
public class TypeNode extends CodeElement {
	private String packageName;
	private String basePackage;
	private final List<FieldNode> fields = new ArrayList<FieldNode>();
	private final List<OperationNode> operations = new ArrayList<OperationNode>();

	public TypeNode(Workspace2 workspace) {
		super(workspace);
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getBasePackage() {
		return basePackage;
	}

	public void setBasePackage(String basePackage) {
		this.basePackage = basePackage;
	}

	/** The package name under the base package, or either alone when the other is empty. */
	public String getQualifiedPackage() {
		if (basePackage == null || basePackage.length() == 0) {
			return packageName;
		}
		return packageName == null || packageName.length() == 0 ? basePackage : basePackage + "." + packageName;
	}

	public void addField(FieldNode field) {
		field.setOwner(this);
		fields.add(field);
	}

	public List<FieldNode> getFields() {
		return fields;
	}

	public void addOperation(OperationNode operation) {
		operation.setOwner(this);
		operations.add(operation);
	}

	public List<OperationNode> getOperations() {
		return operations;
	}
}
