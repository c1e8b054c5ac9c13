/*
 * For each abstract persistable class, runs two checks when the sort order is 1. The first
 * requires every class in its collected hierarchy to resolve the same single-column ID generator.
 * The second requires that, within each root attribute, all columns agree on whether they are the
 * version column. Each violation posts a severity 4 message on the root class and makes validate
 * return false.
 */
package orm.validation2;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

import app.diagram.layout3.OrmMapper;
import app.bus.MessageBus;
import app.model.AssociationEnd3;
import app.model.ClassElement;
import app.model.Column;
import app.model.ColumnEntry;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelUtil;
import app.model.ORMClassDetail;
import app.ddl2.OrmUtils;
import app.dbsettings.GeneratorSettings;
import validation.base.Validator;

/**
 * We will force user using same ID Generator if all classes in the inheritance hierachy is AbstractPersistable
 * when using Annotation as metadata.
 */
public class InheritanceConsistencyRule extends Validator {

	/**
	 * Set before each report so both report methods name the root class.
	 */
	private ModelElement3 offendingClass;
	
	public InheritanceConsistencyRule(GeneratorSettings context) {
		super(context);
	}

	@Override
	public void report() {
		ErrorMessage error = new ErrorMessage();
		StringBuffer sb = new StringBuffer("Subclasses of AbstractPersistable class "+offendingClass.getName()+" must use the SAME ID Generator in order to generate code with Annotation mappings. Please ");
		sb.append("fix by changing the ID Generator selection or by selecting XML as mapping type.");	
		error.setMessage(sb.toString());
		error.setElement(offendingClass);
		error.setSeverity(4);
		MessageBus.getInstance().post(error);		
	}

	@Override
	public boolean validate(Component parent) throws Exception {
		boolean valid = true;
		
		if (context.getSortOrder() == 1) {
			ModelElement3[] entities = context.getTables();
			for (int i = 0; entities != null && i < entities.length; i++) {
				ModelElement3 root = entities[i];
				if (OrmUtils.isAbstractPersistable(root)) {
					ArrayList l = new ArrayList();
					OrmMapper.collectHierarchy(root, l, true, false);
					// check for same idgenerator
					String c = null;
					for (int j = 0, m = l.size(); j < m; j++) {
						ModelElement3 e = (ModelElement3)l.get(j);
						String idGeneratorName = getIdGenerator(e);
						// Classes without a single resolvable column return null and are ignored.
						if (idGeneratorName != null) {
							if (c == null) {
								c = idGeneratorName;
							} else if (!idGeneratorName.equals(c)) {
								offendingClass = root;
								report();
								valid = false;
							}
						}						
					}
					
					for (Iterator iter = root.childIterator("Attribute"); iter.hasNext();) {
						AssociationEnd3 attr = (AssociationEnd3)iter.next();
						Column[] cc = OrmUtils.getAttributeColumns(attr);
						if (cc.length > 0) {
							Boolean cAttrVersionFlag = null;
							for (int k = 0; k < cc.length; k++) {
								Column col = cc[k];
								if (col != null) {
									boolean aAttrVersionFlag = isVersionAttribute(col);
									// The first non-null column sets the expected flag for this
									// attribute.
									if (cAttrVersionFlag == null) {
										cAttrVersionFlag = aAttrVersionFlag;
										continue;
									}
									if (cAttrVersionFlag.booleanValue() != aAttrVersionFlag) {
										offendingClass = root;
										reportVersionMismatch(attr);
										valid = false;
										// Only the first mismatch per attribute is reported.
										break;
									}
								}
							}
						}
						
					}
				}
			}
		}
		return valid;
	}
	
	private void reportVersionMismatch(AssociationEnd3 attr) {
		ErrorMessage error = new ErrorMessage();
		StringBuffer sb = new StringBuffer("Subclasses of AbstractPersistable class "+offendingClass.getName()+" used attribute "+attr.getName()+" ");
		sb.append("for version column, all subclasses must set the same version column in order to generate code with Annotation mappings.");	
		error.setMessage(sb.toString());
		error.setElement(offendingClass);
		error.setSeverity(4);
		MessageBus.getInstance().post(error);			
	}
	
	/**
	 * Compares by identity against the owning class's version column. Columns whose parent is not
	 * a ClassElement never count.
	 */
	private boolean isVersionAttribute(Column col) {
		ModelParent parent = col.getParent();
		if (parent instanceof ClassElement) {
			return (((ClassElement)parent).getVersionColumn() == col);		
		}
		return false;
	}
	
	/**
	 * Returns the column name only when exactly one valid column exists. Zero columns or a
	 * composite key, say two columns, yield null.
	 */
	public static String getIdGenerator(ModelElement3 clazz) {
		ORMClassDetail detail = (ORMClassDetail)ModelUtil.findChild(clazz, "ORMClassDetail", clazz.getModelRepository());
		if (detail != null && detail.getElement() != null) {
			Column[] c = OrmUtils.getValidColumns(detail.getElement());
			if (c.length != 1) {
				return null;
			} else {
				return c[0].getColumnName(); 
			}
		}
		return null;
	}

}
