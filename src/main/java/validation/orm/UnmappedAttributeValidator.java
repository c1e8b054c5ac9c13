/*
 * For each class whose root persistable superclass maps to a table, this checks the class's own
 * attributes for a column mapping. Several kinds of attribute are left out: association ends with
 * content, attributes OrmMapper does not accept, classifier-scope attributes and attributes with a
 * non-blank computation. An unmapped attribute whose persistable flag is 1 gets a severity-4
 * synchronize message, and validate returns false at once. Any other unmapped attribute gets a
 * severity-3 note that it is treated as non-persistable, and the scan goes on.
 */
package validation.orm;

import java.awt.Component;
import java.util.Iterator;

import app.dbsettings.GeneratorSettings;
import app.ddl2.DiagramHelper;
import app.ddl2.OrmUtils;
import app.model.AssociationEnd3;
import app.model.AttributeDetail;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.diagram.layout3.OrmMapper;
import app.bus.MessageBus;
import validation.base.Validator;

public class UnmappedAttributeValidator extends Validator {
	private String attributeName = "";
	
	public UnmappedAttributeValidator(GeneratorSettings context) {
		super(context);
	}

	@Override
	public boolean validate(Component parentComponent) {
		ModelElement3[] classes = context.getTables();
		int count = classes != null ? classes.length : 0;
		for (int i = 0; i < count; i++) {
			ModelElement3 c = classes[i];
			// The table mapping is looked up on the root class, but the attributes are taken from
			// c itself. This way inherited mapping decides whether a subclass's attributes are
			// checked.
			ModelElement3 rootClass = OrmUtils.getRootPersistableSuperclass(c);
			ModelElement3 classOrmConfiguration = 
					rootClass.getModelPropertyAsCompositeMetaModelElement("ormDetail");
			ModelElement3 table = classOrmConfiguration != null ?
					classOrmConfiguration.getModelPropertyAsMetaModelElement("tableModel") : null; 
			boolean classIsPersistable = table != null;	
			if (classIsPersistable) {
				Iterator attributes = c.childIterator("Attribute");
				if (attributes != null) {
					while (attributes.hasNext()) {
						ModelElement3 attribute = (ModelElement3)attributes.next();
						// An association end with content is skipped. Otherwise the attribute goes
						// on only if OrmMapper accepts it and its scope is not classifier.
						// Anything OrmMapper rejects is skipped as well.
						if (attribute instanceof AssociationEnd3 && DiagramHelper.hasContent((AssociationEnd3)attribute)) {
							continue;
						} else if (OrmMapper.isMappable((AssociationEnd3) attribute)) {
							String scope = attribute.getModelPropertyAsStringSelection("scope");
							if (scope.equals("classifier")) {
								continue;
							}
						} else {
							continue;
						}
						AttributeDetail attributeOcd = (AttributeDetail) attribute.getModelPropertyAsCompositeMetaModelElement("ormDetail");
						String computation = attributeOcd != null ? attributeOcd.getComputation() : null; 
						// Only whitespace counts as no computation. For example, " " trims to
						// length 0, so the attribute is still checked.
						if (computation != null && computation.trim().length() > 0) {
							continue;
						}
						boolean persistable = false;
						if (attributeOcd != null) {
							// Only the value 1 marks the attribute as persistable. Any other
							// value, or a missing detail, leads to the severity-3 note instead.
							int iPersistable = attributeOcd.getModelPropertyAsInt("persistable");
							persistable = (iPersistable == 1);
						} 
						ModelElement3 column = attributeOcd != null ? attributeOcd.getModelPropertyAsMetaModelElement("columnModel") : null;
							 
						if (column == null && attribute != null) {
							String packageName = c.getName();
							String attributeName = attribute.getName();
							// These fields are set before either report method runs, because both
							// build their text from them.
							this.className = packageName;
							this.attributeName = attributeName;
							this.attribute = attribute;
							if (persistable) {
								this.reportSynchronize();
								// This stops at the first persistable unmapped attribute.
								// Severity-3 notes posted earlier in the same run stay posted.
								return false;
							} else {
								this.report();
							}
						} 
					}
				}
			} 
		}
		return true;
	}

	private String className = "";
	private ModelElement3 attribute;
	@Override
	public void report() {
		ErrorMessage message = new ErrorMessage();
		message.setSeverity(3);
		message.setMessage("No column mapped to attribute " + attributeName + " in class " + className + ", assume it is non-persistable.");
		message.setModelElement(attribute);
		// The attribute is cleared after posting. The class and attribute names stay until the
		// next match.
		attribute = null;
		MessageBus.getInstance().post(message);
	}

	/**
	 * Posts the severity-4 message for an unmapped attribute marked persistable. Like report, it
	 * reads the fields that validate sets and then clears the attribute.
	 */
	public void reportSynchronize() {
		ErrorMessage message = new ErrorMessage();
		message.setSeverity(4);
		message.setMessage("Please synchronize attribute " + attributeName + " in class " + className + " to ERD.");
		message.setModelElement(attribute);
		attribute = null;
		MessageBus.getInstance().post(message);
	}
}
