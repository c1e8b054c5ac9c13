/*
 * For each class from context.getTables(), compares every attribute's name with every other
 * attribute of the same class, ignoring case, so 'Name' and 'NAME' count as duplicates. The first
 * match fills the class name, attribute name and element fields, and report() posts a severity 4
 * error. validate then returns false, so at most one duplicate is reported per run.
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
 * Check for duplicate attribute names in the class elements. Attribute names are case insensitive.
 *
 */
public class DuplicateAttributeCheck extends Validator {
	
	public DuplicateAttributeCheck(GeneratorSettings context) {
		super(context);
	}
	
	@Override
	public boolean validate(Component parent) {
		int classDetailCount = 0;
		Iterator attributeIter, classDetail2Iter;
		ModelElement3 classDetailMe, attributeMe, classDetail2Me;
		String attrName;
		ModelElement3 classes[] = context.getTables();
		classDetailCount = classes != null ? classes.length : 0;
		
		for(int i = 0; i < classDetailCount; i++) {
			classDetailMe = classes[i];
			attributeIter = classDetailMe.childIterator("Attribute");
			while(attributeIter != null && attributeIter.hasNext()) {
				attributeMe = (ModelElement3)attributeIter.next();
				if(attributeMe == null)
					continue;
				attrName = attributeMe.getName();
				// A fresh iterator is taken for each outer attribute, so with n attributes roughly
				// n*n pairs are compared.
				classDetail2Iter = classDetailMe.childIterator("Attribute"); // check dups in the same class
				while(classDetail2Iter != null && classDetail2Iter.hasNext()) {
					classDetail2Me = (ModelElement3)classDetail2Iter.next();
					// The identity test keeps an attribute from matching itself; inner attributes
					// that are null or have a null name are skipped.
					if(classDetail2Me != null && classDetail2Me != attributeMe  && classDetail2Me.getName() != null
							&& classDetail2Me.getName().equalsIgnoreCase(attributeMe.getName())) {
						this.className = classDetailMe.getName();
						this.attributeName = attrName;
						attribute = attributeMe;
						report();
						return false;
					}
				}
			}
		}
		return true;
	}
	
	private String className = "";
	private String attributeName = "";
	private ModelElement3 attribute;
	
	@Override
	public void report() {
		ErrorMessage em = new ErrorMessage();
		em.setSeverity(4);
		em.setMessage("Class " + className + "'s attribute " + attributeName + " name duplicated.");
		em.setElement(attribute);
		attribute = null;
		MessageBus.getInstance().post(em);		
	}	
}
