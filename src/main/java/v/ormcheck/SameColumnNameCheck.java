/*
 * Examines every attribute of the given classes that has an ORMAttributeDetail whose persistable
 * property is not 2. It fetches the columns the detail maps the attribute to and checks that all
 * of them share the first column's name. The first attribute whose columns differ is reported as a
 * severity 4 error listing each column as parent.column, and validate returns false.
 */
package v.ormcheck;

import java.awt.Component;
import java.util.Iterator;

import app.dbsettings.ErrorContext;
import app.dbsettings.GeneratorSettings;
import app.model.AttributeDetail;
import app.model.Column;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.model.ModelUtil;
import app.bus.MessageBus;
import validation.base.Validator;

/**
 * Class Attribute's columns must have same name.
 *
 */
public class SameColumnNameCheck extends Validator {
	
	public SameColumnNameCheck(GeneratorSettings context) {
		super(context);
	}
	
	@Override
	public void report() {			
		ErrorMessage em = new ErrorMessage();
		StringBuffer sb = new StringBuffer("Columns ");
		// Two columns give "A.X" and "B.Y". Three give "A.X", "B.Y" and "C.Z", with a comma
		// between all pairs except the last.
		for(int i = 0; i < columns.length; ++ i) {
			if(i > 0)
				sb.append(i == columns.length - 1 ? " and " : ", ");
			sb.append("\"").append(ErrorContext.getDisplayName(columns[i].getParent()))
			.append(".").append(ErrorContext.getDisplayName(columns[i])).append("\"");
		}
		sb.append(" must have same name.");
		em.setSeverity(4);
		em.setMessage(sb.toString());
		em.setElement(columns[0]);
		MessageBus.getInstance().post(em);
		return;
	}
	
	private Column columns[] = null;
	
	@Override
	public boolean validate(Component parent) throws Exception {
		ModelElement3 elements[] = context.getTables();
		if(elements != null) {
			for(int i = 0; i < elements.length; ++i) {
				Iterator attrIter = elements[i].childIterator("Attribute");
				while(attrIter != null && attrIter.hasNext()) {
					ModelElement3 attrMe = (ModelElement3)attrIter.next();
					AttributeDetail ad = (AttributeDetail)ModelUtil.getDetail(attrMe, 
							"ORMAttributeDetail", attrMe.getModelRepository());
					if(ad != null && ad.getModelPropertyAsInt("persistable") != 2) {
						Column tarray[] = ad.getColumns();
						if(tarray.length > 0) {
							String name = tarray[0].getName();
							boolean ddiff = true;
							for(int j = 1; j < tarray.length; ++j) {
								// The flag stays true only if every later name exactly equals the
								// first, case-sensitively: names X, X, Y leave it false.
								ddiff &= name.equals(tarray[j].getName());
							}
							if(!ddiff) {
								columns = tarray; 
								report();
								return false;
							}
						}
					}
				}
			}
		}
		return true;
	}
}
