package app.dbtree;

import javax.swing.tree.DefaultMutableTreeNode;

import app.dbsettings.GeneratorSettings;
import app.model.Column2;
import app.model.ModelElementHolder;
import app.model.ModelRepository2;

/**
 * A node of the database tree. Its user object is the ModelElementHolder of the table or column it
 * shows; it keeps the generator settings and the model repository that its children are read
 * with.
 */
public class ModelNode extends DefaultMutableTreeNode {

	protected GeneratorSettings settings;

	protected ModelRepository2 repository;

	protected ModelNode(Object userObject) {
		super(userObject);
	}

	public ModelNode(ModelElementHolder userObject, GeneratorSettings settings,
			ModelRepository2 repository) {
		super(userObject);
		setContext(settings, repository);
	}

	public void setContext(GeneratorSettings settings, ModelRepository2 repository) {
		this.settings = settings;
		this.repository = repository;
	}

	/**
	 * The label of a column's node: its name, then its type and, where it has one, its length,
	 * as "name : varchar(20)".
	 */
	protected String describe(Column2 column) {
		StringBuilder label = new StringBuilder(String.valueOf(column.getName()));
		String type = column.getType();
		if (type != null && type.length() > 0) {
			label.append(" : ").append(type);
			if (column.getLength() > 0) {
				label.append('(').append(column.getLength()).append(')');
			}
		}
		return label.toString();
	}
}
