/*
 * For each class that is not a component and is its own root persistent or abstract superclass
 * with a mapped table, this looks for a primary key. It first checks the columns of its mappable,
 * non-classifier attributes. If none is found there, it falls back to the table's DBColumn
 * children. The first class with no key gets a severity-4 message, and validate returns false at
 * once, so the remaining classes are not checked in that run.
 */
package validation.orm;

import java.awt.Component;
import java.util.Iterator;

import app.dbsettings.GeneratorSettings;
import app.ddl2.OrmUtils;
import app.model.ColumnUtil;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.model.ModelUtil;
import app.bus.MessageBus;
import validation.base.Validator;

public class PrimaryKeyValidator extends Validator {
	
	public PrimaryKeyValidator(GeneratorSettings context) {
		super(context);
	}

	@Override
	public boolean validate(Component parentComponent) {
		ModelElement3[] classes = context.getTables();
		int count = classes != null ? classes.length : 0;
		for (int i = 0; i < count; i++) {
			ModelElement3 c = classes[i];
			if (!OrmUtils.isComponent(c)) {
				ModelElement3 rootClass = OrmUtils.getRootPersistentOrAbstractSuperclass(c);
				// Classes that are not their own root are skipped, so each hierarchy is checked
				// only once, at its root.
				if (c.getId().equals(rootClass.getId())) {
					ModelElement3 classOrmConfiguration = rootClass.getModelPropertyAsCompositeMetaModelElement("ormDetail");
					ModelElement3 classtable = classOrmConfiguration != null ?
							classOrmConfiguration.getModelPropertyAsMetaModelElement("tableModel") : null; 
					if (classtable != null) {
						Iterator attributes = c.childIterator("Attribute");
						boolean hasPrimaryKey = false;
						if (attributes != null) {
							while (attributes.hasNext()) {
								ModelElement3 attribute = (ModelElement3) attributes.next();
								// Non-mappable attributes and classifier-scope attributes are not
								// counted as key holders.
								if (!ModelUtil.isMappable(attribute) || attribute.getModelPropertyAsStringSelection("scope").equals("classifier")) {
									continue;
								}
								ModelElement3 attributeOrmConfiguration = attribute.getModelPropertyAsCompositeMetaModelElement("ormDetail");
								ModelElement3 column = attributeOrmConfiguration != null ? 
										attributeOrmConfiguration.getModelPropertyAsMetaModelElement("columnModel") : null;
								if (column != null) {
									boolean isPrimaryKey = column.getModelPropertyAsBoolean("primaryKey");
									if (isPrimaryKey) {
										hasPrimaryKey = true;
										break;
									}
								}
							}
						}
						// This fallback covers key columns on the table that no attribute maps to.
						if (!hasPrimaryKey && classtable != null) {
							Iterator columnIterator = classtable.childIterator("DBColumn");
							if (columnIterator != null) {
								while (columnIterator.hasNext()) {
									ModelElement3 column = (ModelElement3) columnIterator.next();
									boolean columnIsPrimaryKey = column.getModelPropertyAsBoolean("primaryKey");
									// A key column that fails isValidColumn is ignored. The loop
									// does not break on a valid key, so every column is visited.
									// For example, a table whose only key column is invalid leaves
									// hasPrimaryKey false and is reported.
									if (columnIsPrimaryKey && !ColumnUtil.isValidColumn(column)) {
										continue;
									} else if (columnIsPrimaryKey) {
										hasPrimaryKey = true;
									}
								}
							}
						}
						if (!hasPrimaryKey) {
							this.className = c.getName();
							this.classModel = c;
							report();
							return false;
						} 
					}
				}
			}
		}
		return true;
	}

	private String className = "";
	private ModelElement3 classModel;
	@Override
	public void report() {
		ErrorMessage message = new ErrorMessage();
		// Severity 4 goes with a false return here, as with the synchronize message in
		// UnmappedAttributeValidator. The other checks in these files post severity 3 and return
		// true.
		message.setSeverity(4);
		message.setMessage("No primary key attribute found in class " + className + ".");
		message.setModelElement(classModel);
		this.classModel = null;
		MessageBus.getInstance().post(message);
	}
}
