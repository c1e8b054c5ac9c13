/*
 * Singleton checker that flags a model element whose attribute writer reports both final and
 * volatile, and dispatches a volatile-or-final error for it. Both public check methods run this
 * same test. The four is-predicates always answer false.
 */
package v.errors;

import app.codegen.java.AttributeWriter;
import app.model.ModelElement3;
import model.node.MethodNode;
import app.util.Logger;

public class AbstractFinalChecker extends BaseChecker {

	private static AbstractFinalChecker instance = null;
	
	private AbstractFinalChecker() {}
	
	public static AbstractFinalChecker getInstance() {
		if(instance == null) {
			instance = new AbstractFinalChecker();
		}
		return instance;
	}
	
	public boolean isSkipped(ModelElement3 element) {
		return false;
	}
	
	public boolean isIgnored(ModelElement3 element) {
		return false;
	}
	
	public boolean isUnchecked(ModelElement3 element) {
		return false;
	}
	
	public boolean isNotChecked(ModelElement3 element) {
		return false;
	}
	
	public boolean checkAbstractAndFinal(ModelElement3 element) {
		return checkAndReport(element);
	}

	public boolean isDisallowed(ModelElement3 element) {
		return false;
	}
	
	public boolean checkFinalClass(ModelElement3 element) {
		return checkAndReport(element);
	}
	
	/**
	 * Wraps the element in a new MethodNode to reach its AttributeWriter. If either query throws,
	 * the Throwable is logged and the unread flag stays false, so the check passes without a
	 * report. The error text also reads the element's parent name, so the element needs a parent.
	 */
	public boolean checkAndReport(ModelElement3 modelElement) {
		MethodNode node = new MethodNode();
		node.setModelElement(modelElement);
		boolean condition_a = false;
		boolean condition_b = false;
		
		AttributeWriter writer = node.getAttributeWriter();
		
		try {
			condition_a = writer.isFinal();
			condition_b = writer.isVolatile();
		} catch (Throwable t) {
			Logger.logError(t);
		}
		
		writer.setOwner((MethodNode)null);

		boolean result = condition_a && condition_b;

		if(result) {
			addError(errorMessages.volatileOrFinalError(modelElement));
		}
		
		return result;
	}
}
