/*
 * Singleton checker for pairs of method modifiers, read through an ImplementsClause and its
 * JavaMethod. Each private rule tests abstract together with one of private, isFinal2,
 * isClassifier, native or synchronized, and dispatches the matching error when both flags hold.
 * The public check methods forward to one rule each, while checkAnyInvalidModifier chains all
 * five. The is-predicates always return false.
 */
package v.errors;

import app.codegen.java.JavaMethod;
import app.model.ModelElement3;
import model.node.ImplementsClause;
import app.util.Logger;

public class InterfaceMemberChecker extends BaseChecker {

	private static InterfaceMemberChecker instance = null;
	
	private InterfaceMemberChecker() {}
	
	public static InterfaceMemberChecker getInstance() {
		if(instance == null) {
			instance = new InterfaceMemberChecker();
		}
		return instance;
	}
	
	public boolean isSkipped(ModelElement3 element) {
		return false;
	}
	
	/**
	 * Runs the same rule as the first link of checkAnyInvalidModifier, but on its own.
	 */
	public boolean checkPrivateOrAbstract(ModelElement3 element) {
		return checkPrivateAbstract(element);
	}
	
	public boolean isUnchecked(ModelElement3 element) {
		return false;
	}
	
	public boolean checkStaticAbstract(ModelElement3 element) {
		return checkAbstractStaticRule(element);
	}
	
	/**
	 * The || chain stops at the first rule that fires, so each call dispatches at most one error,
	 * chosen by this order. An element that is both private-abstract and abstract-native gets only
	 * the private-or-abstract report, and the later rules are never queried.
	 */
	public boolean checkAnyInvalidModifier(ModelElement3 element) {
		return (checkPrivateAbstract(element) || checkAbstractFinalRule(element) ||
			checkAbstractStaticRule(element) || checkAbstractNativeRule(element) ||
			checkAbstractSynchronizedRule(element)
		);
	}
	
	public boolean checkAbstractFinal(ModelElement3 element) {
		return checkAbstractFinalRule(element);
	}
	
	public boolean checkAbstractNative(ModelElement3 element) {
		return checkAbstractNativeRule(element);
	}
	
	public boolean checkAbstractSynchronized(ModelElement3 element) {
		return checkAbstractSynchronizedRule(element);
	}
	
	public boolean isIgnored(ModelElement3 element) {
		return false;
	}
	
	/**
	 * A new ImplementsClause is built on every call and its JavaMethod is read; after the queries,
	 * the writer's owner is cleared to null.
	 */
	private boolean checkPrivateAbstract(ModelElement3 modelElement) {
		ImplementsClause node = new ImplementsClause();
		node.setModelElement(modelElement);
		boolean condition_a = false;
		boolean condition_b = false;
		
		JavaMethod writer = node.getJavaMethod();
		
		// If a query throws, the Throwable is logged and the flags keep what was read so far; for
		// example, isPrivate true followed by a throwing isAbstract gives false and no error.
		try {
			condition_a = writer.isPrivate();
			condition_b = writer.isAbstract();
		} catch (Throwable t) {
			Logger.logError(t);
		}
		
		// Sits after the try block, so it is reached even when a query threw.
		writer.setOwner((ImplementsClause)null);

		boolean result = condition_a && condition_b;

		if(result) {
			addError(errorMessages.privateOrAbstractError(modelElement));
		}
		
		return result;
	}
	
	private boolean checkAbstractFinalRule(ModelElement3 modelElement) {
		ImplementsClause node = new ImplementsClause();
		node.setModelElement(modelElement);
		boolean condition_a = false;
		boolean condition_b = false;
		
		JavaMethod writer = node.getJavaMethod();
		
		try {
			// isFinal2 is the second flag in this rule, and a true pair reports
			// finalOrAbstractError.
			condition_a = writer.isAbstract();
			condition_b = writer.isFinal2();
		} catch (Throwable t) {
			Logger.logError(t);
		}
		
		writer.setOwner((ImplementsClause)null);

		boolean result = condition_a && condition_b;

		if(result) {
			addError(errorMessages.finalOrAbstractError(modelElement));
		}
		
		return result;
	}
	
	private boolean checkAbstractStaticRule(ModelElement3 modelElement) {
		ImplementsClause node = new ImplementsClause();
		node.setModelElement(modelElement);
		boolean condition_a = false;
		boolean condition_b = false;
		
		JavaMethod writer = node.getJavaMethod();
		
		try {
			// isClassifier is paired with abstract here, and a true pair reports
			// staticOrAbstractError.
			condition_a = writer.isAbstract();
			condition_b = writer.isClassifier();
		} catch (Throwable t) {
			Logger.logError(t);
		}
		
		writer.setOwner((ImplementsClause)null);

		boolean result = condition_a && condition_b;

		if(result) {
			addError(errorMessages.staticOrAbstractError(modelElement));
		}
		
		return result;
	}
	
	private boolean checkAbstractNativeRule(ModelElement3 modelElement) {
		ImplementsClause node = new ImplementsClause();
		node.setModelElement(modelElement);
		boolean condition_a = false;
		boolean condition_b = false;
		
		JavaMethod writer = node.getJavaMethod();
		
		try {
			condition_a = writer.isAbstract();
			condition_b = writer.isNative();
		} catch (Throwable t) {
			Logger.logError(t);
		}
		
		writer.setOwner((ImplementsClause)null);

		boolean result = condition_a && condition_b;

		if(result) {
			addError(errorMessages.nativeOrAbstractError(modelElement));
		}
		
		return result;
	}
	
	private boolean checkAbstractSynchronizedRule(ModelElement3 modelElement) {
		ImplementsClause node = new ImplementsClause();
		node.setModelElement(modelElement);
		boolean condition_a = false;
		boolean condition_b = false;
		
		JavaMethod writer = node.getJavaMethod();
		
		try {
			condition_a = writer.isAbstract();
			condition_b = writer.isSynchronized();
		} catch (Throwable t) {
			Logger.logError(t);
		}
		
		writer.setOwner((ImplementsClause)null);

		boolean result = condition_a && condition_b;

		if(result) {
			addError(errorMessages.synchronizedOrAbstractError(modelElement));
		}
		
		return result;
	}
}
