/*
 * Lazily created singleton that turns a model element into a CheckProblem report for each broken
 * rule. Every method reads the element's model type and name and splices them into fixed English
 * text of the form Kind[name]. It passes that text, with one of two numeric codes, to createError.
 * Methods whose text ends in Class[...] or Interface[...] also read the parent's name, so they
 * need an element with a non-null parent.
 */
package v.errors;

import app.validation.CheckProblem;
import app.message.ErrorReport;
import app.model.ModelElement3;

public class ErrorMessages {

	/**
	 * Both codes are public and mutable, so changing one alters every report built afterwards. The
	 * class code 3 is used only by interfaceExtendsClassError, nullTypeError and
	 * nullReturnTypeError; every other method uses the member code 4.
	 */
	public int classErrorCode = 3;
	public int memberErrorCode = 4;
	
	private static ErrorMessages instance = null;
	
	private ErrorMessages() {}
	
	/**
	 * The first call creates the single instance, and later calls return that same object.
	 */
	public static ErrorMessages getInstance() {
		if(instance == null) {
			instance = new ErrorMessages();
		}
		return instance;
	}

	/**
	 * Every other method ends here. The owner and code are stored as given, without validation,
	 * and the CheckProblem is returned as an ErrorReport.
	 */
	public ErrorReport createError(ModelElement3 owner, String message, int code) {
		CheckProblem error = new CheckProblem();
		error.setMessage(message);
		error.setCode(code);
		error.setElement(owner);
		return error;
	}
	
	/**
	 * Gives the same text and code as invalidName; for kind Field and name 2x the text is Invalid
	 * name of Field[2x].
	 */
	public ErrorReport invalidIdentifier(ModelElement3 owner) {
		String kind = owner.getModelType();
		String name = owner.getName();
		String message = "Invalid name of " + kind + "[" + name + "]";
		return createError(owner, message, memberErrorCode);
	}
	
	/**
	 * The three Either X or Y messages have no parent part, so they work on an element without a
	 * parent; kind Class and name C give Either abstract or final of Class[C].
	 */
	public ErrorReport abstractOrFinalError(ModelElement3 owner) {
		String kind = owner.getModelType();
		String name = owner.getName();
		String message = "Either abstract or final of " + kind + "[" + name + "]";
		return createError(owner, message, memberErrorCode);
	}
	
	public ErrorReport interfaceOrFinalError(ModelElement3 owner) {
		String kind = owner.getModelType();
		String name = owner.getName();
		String message = "Either interface or final of " + kind + "[" + name + "]";
		return createError(owner, message, memberErrorCode);
	}
	
	public ErrorReport abstractOrInterfaceError(ModelElement3 owner) {
		String kind = owner.getModelType();
		String name = owner.getName();
		String message = "Either abstract or interface of " + kind + "[" + name + "]";
		return createError(owner, message, memberErrorCode);
	}
	
	public ErrorReport invalidName(ModelElement3 owner) {
		String kind = owner.getModelType();
		String name = owner.getName();
		String message = "Invalid name of " + kind + "[" + name + "]";
		return createError(owner, message, memberErrorCode);
	}
	
	/**
	 * Here the kind leads the text: kind Class and name B give Class[B] can't extend more than one
	 * class.
	 */
	public ErrorReport multipleSuperclassError(ModelElement3 owner) {
		String kind = owner.getModelType();
		String name = owner.getName();
		String message = kind + "[" + name + "] can't extend more than one class";
		return createError(owner, message, memberErrorCode);
	}
	
	/**
	 * Same layout as multipleSuperclassError with a different ending, also under the member code.
	 */
	public ErrorReport finalSuperclassError(ModelElement3 owner) {
		String kind = owner.getModelType();
		String name = owner.getName();
		String message = kind + "[" + name + "] can't extend a final class";
		return createError(owner, message, memberErrorCode);
	}
	
	/**
	 * Ignores the model type and always writes Interface, so the text is the same whatever kind
	 * the element reports.
	 */
	public ErrorReport interfaceExtendsClassError(ModelElement3 owner) {
		String name = owner.getName();
		String message = "Interface[" + name + "] can't extend any class";
		return createError(owner, message, classErrorCode);
	}
	
	/**
	 * Same text and code as invalidFieldName; kind Method, name 1a and parent A give Invalid name
	 * of Method[1a] in Class[A].
	 */
	public ErrorReport invalidMemberNameError(ModelElement3 element) {
		String kind = element.getModelType();
		String name = element.getName();
		return createError(element, "Invalid name of " + kind + "[" + name + "] in Class[" + element.getParent().getName() + "]", memberErrorCode);
	}
	
	/**
	 * getParent().getName() throws NullPointerException when the element has no parent, before any
	 * report is built.
	 */
	public ErrorReport nullTypeError(ModelElement3 element) {
		String kind = element.getModelType();
		String name = element.getName();
		String parent_name = element.getParent().getName();
		return createError(element, "Type of " + kind + "[" + name + "] is null in Class[" + parent_name + "]", classErrorCode);
	}
	
	/**
	 * invalid_type is inserted verbatim, so a null shows up as the text null.
	 */
	public ErrorReport invalidTypeError(ModelElement3 element, String invalid_type) {
		String kind = element.getModelType();
		String name = element.getName();
		String parent_name = element.getParent().getName();
		return createError(element, "Invalid type[" + invalid_type + "] of " + kind + "[" + name + "] in Class[" + parent_name + "]", memberErrorCode);
	}
	
	/**
	 * Kind Field, name x and parent A give Either volatile or final of Field[x] in Class[A], under
	 * code 4.
	 */
	public ErrorReport volatileOrFinalError(ModelElement3 element) {
		String kind = element.getModelType();
		String name = element.getName();
		String parent_name = element.getParent().getName();
		return createError(element, "Either volatile or final of " + kind + "[" + name + "] in Class[" + parent_name + "]", memberErrorCode);
	}
	
	public ErrorReport finalInitializedError(ModelElement3 element) {
		String kind = element.getModelType();
		String name = element.getName();
		String parent_name = element.getParent().getName();
		return createError(element, "Final " + kind + "[" + name + "] in Class[" + parent_name + "] may bot have be initialized.", memberErrorCode);
	}
	
	public ErrorReport invalidFieldName(ModelElement3 element) {
		String kind = element.getModelType();
		String name = element.getName();
		String parent_name = element.getParent().getName();
		return createError(element, "Invalid name of " + kind + "[" + name + "] in Class[" + parent_name + "]", memberErrorCode);
	}
	
	/**
	 * Uses the class code 3, unlike the other in Class[...] messages apart from nullTypeError.
	 */
	public ErrorReport nullReturnTypeError(ModelElement3 element) {
		String kind = element.getModelType();
		String name = element.getName();
		String parent_name = element.getParent().getName();
		return createError(element, "Return type of " + kind + "[" + name + "] is null in Class[" + parent_name + "]", classErrorCode);
	}
	
	/**
	 * Same text and code as invalidTypeError; invalid_type Foo on Field[f] in Class[A] gives
	 * Invalid type[Foo] of Field[f] in Class[A].
	 */
	public ErrorReport invalidDeclaredType(ModelElement3 element, String invalid_type) {
		String kind = element.getModelType();
		String name = element.getName();
		String parent_name = element.getParent().getName();
		return createError(element, "Invalid type[" + invalid_type + "] of " + kind + "[" + name + "] in Class[" + parent_name + "]", memberErrorCode);
	}
	
	/**
	 * The final, static, native and synchronized variants below share this shape and differ only
	 * in the modifier word.
	 */
	public ErrorReport privateOrAbstractError(ModelElement3 element) {
		String kind = element.getModelType();
		String name = element.getName();
		String parent_name = element.getParent().getName();
		return createError(element, "Either private of abstract of " + kind + "[" + name + "] in Class[" + parent_name + "]", memberErrorCode);
	}
	
	public ErrorReport finalOrAbstractError(ModelElement3 element) {
		String kind = element.getModelType();
		String name = element.getName();
		String parent_name = element.getParent().getName();
		return createError(element, "Either final or abstract of " + kind + "[" + name + "] in Class[" + parent_name + "]", memberErrorCode);
	}
	
	/**
	 * InterfaceMemberChecker dispatches this when abstract and isClassifier are both true.
	 */
	public ErrorReport staticOrAbstractError(ModelElement3 element) {
		String kind = element.getModelType();
		String name = element.getName();
		String parent_name = element.getParent().getName();
		return createError(element, "Either static or abstract of " + kind + "[" + name + "] in Class[" + parent_name + "]", memberErrorCode);
	}
	
	public ErrorReport nativeOrAbstractError(ModelElement3 element) {
		String kind = element.getModelType();
		String name = element.getName();
		String parent_name = element.getParent().getName();
		return createError(element, "Either native or abstract of " + kind + "[" + name + "] in Class[" + parent_name + "]", memberErrorCode);
	}
	
	public ErrorReport synchronizedOrAbstractError(ModelElement3 element) {
		String kind = element.getModelType();
		String name = element.getName();
		String parent_name = element.getParent().getName();
		return createError(element, "Either synchronized of abstract of " + kind + "[" + name + "] in Class[" + parent_name + "]", memberErrorCode);
	}
	
	/**
	 * The constructor messages name only the parent, as in Constructor can't be final in Class[A].
	 * Kind and name are still read, so the element itself must be non-null.
	 */
	public ErrorReport constructorFinalError(ModelElement3 element) {
		String kind = element.getModelType();
		String name = element.getName();
		String parent_name = element.getParent().getName();
		return createError(element, "Constructor can't be final in Class[" + parent_name + "]", memberErrorCode);
	}
	
	public ErrorReport constructorAbstractError(ModelElement3 element) {
		String kind = element.getModelType();
		String name = element.getName();
		String parent_name = element.getParent().getName();
		return createError(element, "Constructor can't be abstract in Class[" + parent_name + "]", memberErrorCode);
	}
	
	public ErrorReport constructorStaticError(ModelElement3 element) {
		String kind = element.getModelType();
		String name = element.getName();
		String parent_name = element.getParent().getName();
		return createError(element, "Constructor can't be static in Class[" + parent_name + "]", memberErrorCode);
	}
	
	public ErrorReport constructorNativeError(ModelElement3 element) {
		String kind = element.getModelType();
		String name = element.getName();
		String parent_name = element.getParent().getName();
		return createError(element, "Constructor can't be native in Class[" + parent_name + "]", memberErrorCode);
	}
	
	public ErrorReport constructorSynchronizedError(ModelElement3 element) {
		String kind = element.getModelType();
		String name = element.getName();
		String parent_name = element.getParent().getName();
		return createError(element, "Constructor can't be synchronized in Class[" + parent_name + "]", memberErrorCode);
	}
	
	public ErrorReport constructorInInterfaceError(ModelElement3 element) {
		String kind = element.getModelType();
		String name = element.getName();
		String parent_name = element.getParent().getName();
		return createError(element, "Constructor can't in Interface[" + parent_name + "]", memberErrorCode);
	}
	
	/**
	 * The interface variants put the kind first and the parent after Interface, as in Method[m]
	 * can't be final in Interface[I].
	 */
	public ErrorReport finalInInterfaceError(ModelElement3 element) {
		String kind = element.getModelType();
		String name = element.getName();
		String parent_name = element.getParent().getName();
		return createError(element, kind + "[" + name + "] can't be final in Interface[" + parent_name + "]", memberErrorCode);
	}
	
	public ErrorReport staticInInterfaceError(ModelElement3 element) {
		String kind = element.getModelType();
		String name = element.getName();
		String parent_name = element.getParent().getName();
		return createError(element, kind + "[" + name + "] can't be static in Interface[" + parent_name + "]", memberErrorCode);
	}
	
	public ErrorReport synchronizedInInterfaceError(ModelElement3 element) {
		String kind = element.getModelType();
		String name = element.getName();
		String parent_name = element.getParent().getName();
		return createError(element, kind + "[" + name + "] can't be synchronized in Interface[" + parent_name + "]", memberErrorCode);
	}
	
	/**
	 * The private and protected interface messages follow the same pattern and differ only in the
	 * modifier word.
	 */
	public ErrorReport privateInInterfaceError(ModelElement3 element) {
		String kind = element.getModelType();
		String name = element.getName();
		String parent_name = element.getParent().getName();
		return createError(element, kind + "[" + name + "] can't be private in Interface[" + parent_name + "]", memberErrorCode);
	}
	
	public ErrorReport protectedInInterfaceError(ModelElement3 element) {
		String kind = element.getModelType();
		String name = element.getName();
		String parent_name = element.getParent().getName();
		return createError(element, kind + "[" + name + "] can't be protected in Interface[" + parent_name + "]", memberErrorCode);
	}
	
}
