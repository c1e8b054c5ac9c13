/*
 * Reads the typeModifier selection of every attribute of the given classes. It posts a severity 3
 * message for each one that is not null, empty or "[]". It does not stop at the first match: every
 * offending attribute is reported, and validate returns true regardless.
 */
package v.ormcheck;

import java.awt.Component;
import java.util.Iterator;

import app.dbsettings.GeneratorSettings;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.bus.MessageBus;
import validation.base.Validator;

/**
 * ORM - type modifier of attributes should only be [] or empty.
 *
 */
public class TypeModifierCheck extends Validator {
	
	public TypeModifierCheck(GeneratorSettings context) {
		super(context);
	}
	
	private String className = "";
	private String attributeName = "";
	private ModelElement3 attribute;

	@Override
	public boolean validate(Component parent) {
		int classCount = 0;
		Iterator attributeIterator;
		ModelElement3 classElement, attributeElement;
		String modifier; 
		ModelElement3 tables[] = context.getTables();
		classCount = tables != null ? tables.length : 0;
		
		for(int i = 0; i < classCount; i++) { 
			classElement = tables[i];
			attributeIterator = classElement.childIterator("Attribute");		
			while(attributeIterator != null && attributeIterator.hasNext()) {
				attributeElement = (ModelElement3)attributeIterator.next();
				if(attributeElement == null)
					continue;
				modifier = attributeElement.getModelPropertyAsStringSelection("typeModifier");
				// Allowed values are null, "" and "[]"; anything else, such as "*", is reported.
				if(((modifier == null) || 
						(modifier.equals(""))||
						(modifier.equals("[]"))))
				continue;				
				this.className = classElement.getName();
				this.attributeName = attributeElement.getName();
				attribute = attributeElement;
				// The names are rewritten before each call and report() clears the element field
				// after use, so each message refers to its own attribute.
				report();
			}
		}
		return true;
	}
	
	@Override
	public void report() {
		ErrorMessage em = new ErrorMessage();
		em.setSeverity(3);
		em.setMessage("Class " + className + " attribute " + attributeName + "'s type modifier should be [] or empty.");
		em.setElement(attribute);
		attribute = null;
		MessageBus.getInstance().post(em);		
	}
}
