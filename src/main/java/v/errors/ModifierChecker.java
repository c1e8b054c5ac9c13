/*
 * Singleton checker for class-level modifier pairs, read from a ClassWriter through a new
 * TypeNode. It has three tests (abstract with final, abstract with interface, final with
 * interface), and each dispatches its own error. The field, method and class checks each join two
 * of them with a short-circuit ||, so each call dispatches at most one error.
 */
package v.errors;

import app.codegen.java.ClassWriter;
import app.model.ModelElement3;
import model.node.TypeNode;
import app.util.Logger;

public class ModifierChecker extends BaseChecker {

	private static ModifierChecker instance = null;
	
	private ModifierChecker() {}
	
	public static ModifierChecker getInstance() {
		if(instance == null) {
			instance = new ModifierChecker();
		}
		return instance;
	}
	
	/**
	 * Abstract-interface runs first; final-interface runs only if the first did not fire.
	 */
	public boolean checkFieldModifiers(ModelElement3 element) {
		return (checkVolatileFinal(element) || checkFinalStatic(element));
	}
	
	/**
	 * Abstract-final runs first; abstract-interface runs only when that finds nothing.
	 */
	public boolean checkMethodModifiers(ModelElement3 element) {
		return (checkAbstractFinal(element) || checkVolatileFinal(element));
	}
	
	public boolean checkClassModifiers(ModelElement3 element) {
		return (checkAbstractFinal(element) || checkFinalStatic(element));
	}
	
	public boolean checkAbstractFinal(ModelElement3 modelElement) {
		TypeNode node = new TypeNode();
		node.setModelElement(modelElement);
		boolean condition_a = false;
		boolean condition_b = false;
		
		ClassWriter writer = node.getWriter();
		
		// A thrown Throwable is logged and leaves the later flags false, so the pair counts as not
		// broken.
		try {
			condition_a = writer.isAbstract();
			condition_b = writer.isFinal();
		} catch (Throwable t) {
			Logger.logError(t);
		}
		
		writer.setOwner((TypeNode)null);

		boolean result = condition_a && condition_b;

		if(result) {
			addError(errorMessages.abstractOrFinalError(modelElement));
		}
		
		return result;
	}
	
	/**
	 * Despite its name, this tests isAbstract together with isInterface and reports
	 * abstractOrInterfaceError.
	 */
	public boolean checkVolatileFinal(ModelElement3 modelElement) {
		TypeNode node = new TypeNode();
		node.setModelElement(modelElement);
		boolean condition_a = false;
		boolean condition_b = false;
		
		ClassWriter writer = node.getWriter();
		
		try {
			condition_a = writer.isAbstract();
			condition_b = writer.isInterface();
		} catch (Throwable t) {
			Logger.logError(t);
		}
		
		writer.setOwner((TypeNode)null);

		boolean result = condition_a && condition_b;

		if(result) {
			addError(errorMessages.abstractOrInterfaceError(modelElement));
		}
		
		return result;
	}
	
	/**
	 * Tests isFinal together with isInterface and reports interfaceOrFinalError.
	 */
	public boolean checkFinalStatic(ModelElement3 modelElement) {
		TypeNode node = new TypeNode();
		node.setModelElement(modelElement);
		boolean condition_a = false;
		boolean condition_b = false;
		
		ClassWriter writer = node.getWriter();
		
		try {
			condition_a = writer.isFinal();
			condition_b = writer.isInterface();
		} catch (Throwable t) {
			Logger.logError(t);
		}
		
		writer.setOwner((TypeNode)null);

		boolean result = condition_a && condition_b;

		if(result) {
			addError(errorMessages.interfaceOrFinalError(modelElement));
		}
		
		return result;
	}
	
}
