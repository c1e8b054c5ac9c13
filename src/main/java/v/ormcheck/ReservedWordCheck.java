/*
 * Checks each attribute name of the given classes against the reserved words that
 * NameCheckerFactory supplies for the configured language setting. Only settings 5, 1 and 6 are
 * checked; any other value passes at once. The first reserved name found stores the class name,
 * attribute name and element, posts a severity 4 error through report() and makes validate return
 * false.
 */
package v.ormcheck;

import java.awt.Component;
import java.util.Iterator;

import app.ddl2.NameChecker;
import app.ddl2.NameCheckerFactory;
import app.dbsettings.GeneratorSettings;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.bus.MessageBus;
import validation.base.Validator;

/**
 * Attribute name cannot be reserved words in the target language.
 *
 */
public class ReservedWordCheck extends Validator {
	public ReservedWordCheck(GeneratorSettings context) {
		super(context);
	}

	private String attributeName = "";
	private String className = "";
	private ModelElement3 attribute;

	@Override
	public boolean validate(Component parent) {
		int classCount = 0;
		Iterator attributeIterator;
		ModelElement3 classElement, attributeElement;
		String strAttrName;
		NameChecker nameChecker = null;

		// only languages 5, 1 and 6 are checked
		if ((context.getJavaVersion() == 5)
				|| (context.getJavaVersion() == 1)
				|| (context.getJavaVersion() == 6)) {
			// The checker is created only inside this branch, so the early return for other
			// settings also keeps a null checker from being used below.
			nameChecker = NameCheckerFactory.getChecker(context.getJavaVersion());
		} else {
			return true;
		}
		ModelElement3 tables[] = context.getTables();
		classCount = tables != null ? tables.length : 0;

		for (int i = 0; i < classCount; i++) {
			classElement = tables[i];
			attributeIterator = classElement.childIterator("Attribute");
			while (attributeIterator != null && attributeIterator.hasNext()) {
				attributeElement = (ModelElement3) attributeIterator.next();
				// Null entries in the attribute iteration are skipped instead of being passed to
				// the checker.
				if (attributeElement == null)
					continue;

				strAttrName = attributeElement.getName();
				if (nameChecker.isReservedWord(strAttrName)) {
					this.className = classElement.getName();
					this.attributeName = strAttrName;
					attribute = attributeElement;
					report();
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public void report() {
		ErrorMessage em = new ErrorMessage();
		em.setSeverity(4);
		em.setMessage("Attribute " + className + "." + attributeName
				+ " name must not be reserved word.");
		em.setElement(attribute);
		attribute = null;
		MessageBus.getInstance().post(em);
	}
}
