package v.ormcheck;

import java.awt.Component;
import java.util.Iterator;

import app.dbsettings.GeneratorSettings;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.bus.MessageBus;
import validation.base.Validator;

/**
 * An attribute name must not be the same as its enclosing
 * class name for C# ORM code generation
 *
 */
public class AttributeClassNameCheck extends Validator {
	public AttributeClassNameCheck(GeneratorSettings context) {
		super(context);
	}
	
	String attributeName;
	private ModelElement3 attribute;
	
	@Override
	public boolean validate(Component parent) throws Exception {
		// Version 1 is C#, so other targets skip this check.
		if(context.getJavaVersion() == 1) {	// only for c#
			ModelElement3 tables[] = context.getTables();
			Iterator iter;
			ModelElement3 element;
			ModelElement3 attr;
			// getTables() may be null here, as the other checks in this package expect.
			for(int i = 0; tables != null && i < tables.length; ++i) {
				element = tables[i];
				iter = element.childIterator("Attribute");
				if(iter != null) {
					while(iter.hasNext()) {
						attr = (ModelElement3)iter.next(); // attribute
						// The match ignores case, so an attribute "order" in class "Order" is
						// reported.
						if (attr.getName().equalsIgnoreCase(element.getName())) {
							attributeName = attr.getName();
							attribute = attr;
							report();
							// Stops at the first match, so each run reports at most one clash.
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	@Override
	public void report() {
		ErrorMessage em = new ErrorMessage();
		em.setSeverity(4);
		em.setMessage("The attribute name '" + attributeName + 
				"' cannot be the same as the enclosing class name for C# ORM code generation.");
		em.setElement(attribute);
		attribute = null;
		MessageBus.getInstance().post(em);
	}
}
