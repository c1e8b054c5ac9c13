/*
 * Flags entities whose business key includes attributes that ModelUtil marks as excluded, posting
 * one severity 3 message per entity that lists their names. validate fills the two fields and then
 * calls report, which reads them. Because validate always returns true, these findings never fail
 * the rule set.
 */
package orm.validation2;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ErrorMessage;
import app.model.ModelUtil;
import app.dbsettings.GeneratorSettings;
import app.bus.MessageBus;
import validation.base.Validator;

/**
 * Check non-persistable attribute in Business Key.
 */
public class BusinessKeyRule extends Validator {

	/**
	 * Rebuilt for each entity that has business keys; report reads it for the entity in the field
	 * below.
	 */
	private List nonPersistableAttributes;
	private ModelElement3 entity;
	
	public BusinessKeyRule(GeneratorSettings context) {
		super(context);
	}

	@Override
	public void report() {
		ErrorMessage error = new ErrorMessage();
		error.setSeverity(3);
		error.setElement(entity);
		StringBuffer sb = new StringBuffer();
		for (int i = 0, j = nonPersistableAttributes.size(); i < j; i++) {
			if (i > 0) sb.append(", ");
			sb.append(((ModelElement3)nonPersistableAttributes.get(i)).getName());
		}
		error.setMessage(entity.getName()+" defined business key containing non-persistable attributes"+"("+sb+")"+", which is not allowed. Business key will be ignored in generated code.");
		MessageBus.getInstance().post(error);
	}

	@Override
	public boolean validate(Component parent) throws Exception {
		ModelElement3[] entities = context.getTables();
		for (int i = 0; entities != null && i < entities.length; i++) {
			ModelElement3 entity = entities[i];
			// The chained call assumes every entity carries an ormDetail element.
			ModelElementCollection businessKeys = entity.getModelPropertyAsCompositeMetaModelElement("ormDetail").getModelPropertyAsMetaModelElementCollection("businessKey");
			if (businessKeys != null && businessKeys.metaModelElementCount() > 0) {
				nonPersistableAttributes = new ArrayList();
				for (int j = 0, m = businessKeys.metaModelElementCount(); j < m; j++) {
					ModelElement3 a = businessKeys.getMetaModelElementAt(j);
					if (ModelUtil.isExcluded(a)) {
						nonPersistableAttributes.add(a);
					}
				}
				// Keys A, B, C with only B excluded produce the message text "(B)".
				if (nonPersistableAttributes.size() > 0) {
					this.entity = entity;
					report();
				}
			}
		}
		return true;
	}



}
