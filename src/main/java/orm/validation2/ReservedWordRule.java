/*
 * Rejects entity names and any enclosing package names that the version-specific NameChecker
 * treats as reserved words. Only Java version settings 1, 5 and 6 get a checker; any other setting
 * skips the rule. The first hit sets the fields, posts one severity 4 message and returns false.
 */
package orm.validation2;

import java.awt.Component;

import app.ddl2.NameChecker;
import app.ddl2.NameCheckerFactory;
import app.model.ModelParent;
import app.model.ModelElement3;
import app.model.ErrorMessage;
import app.dbsettings.GeneratorSettings;
import app.bus.MessageBus;
import validation.base.Validator;

/**
 * Prevent using reserved word as the class name or package name.
 */
public class ReservedWordRule extends Validator {

	public ReservedWordRule(GeneratorSettings context) {
		super(context);
	}

	@Override
	public boolean validate(Component parent) {
		NameChecker checker = null;
		// The version value is passed straight to the factory to pick the word list.
		if (context.getJavaVersion() == 5 || context.getJavaVersion() == 1 || context.getJavaVersion() == 6) {
			checker = NameCheckerFactory.createChecker(context.getJavaVersion());
		} else {
			return true;
		}
		ModelElement3[] entities = context.getTables();
		int size = 0;
		if (entities != null) {
			size = entities.length;
		}
		ModelElement3 entity;
		for (int i = 0; i < size; ++i) {
			entity = entities[i];
			
			// The class name is checked as written, while package names below are lowercased
			// first, so a package "Class" is tested as "class".
			boolean reservedWord = checker.isReservedWord(entity.getName());		
			if (reservedWord) {
				this.className = entity.getName();
				this.offendingElement = entity;
				report();
				return false;
			}
			
			// Walks every ancestor up to the top, so a reserved word at any package level is
			// caught.
			ModelParent parent_ = entity.getParent();
			while (parent_ != null) {
				if (checker.isReservedWord(parent_.getName().toLowerCase())) {
					this.className = entity.getName();
					// The cast assumes every ancestor is a ModelElement3.
					this.offendingElement = (ModelElement3)parent_;
					reportInvalidPackage(parent_.getName());
					return false;
				}
				parent_ = parent_.getParent();
			}
		}
		
		return true;
	}

	private String className = "";
	private ModelElement3 offendingElement;
	
	@Override
	public void report() {
		ErrorMessage em = new ErrorMessage();
		em.setSeverity(4);
		em.setMessage(className + "'s class name must not be reserved word.");
		em.setElement(offendingElement);
		MessageBus.getInstance().post(em);
	}

	public void reportInvalidPackage(String str) {
		ErrorMessage em = new ErrorMessage();
		em.setSeverity(4);
		em.setMessage("Invalid package name \""+str + "\"");
		em.setElement(offendingElement);
		MessageBus.getInstance().post(em);
	}

}
