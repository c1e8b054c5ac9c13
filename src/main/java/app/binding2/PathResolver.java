package app.binding2;

import app.model18.ClassDeclaration;

/**
 * Path resolver.
 * <p>
 * Resolves child paths by name and checks methods against the resolved element.
 */
public interface PathResolver {
	/**
	 * Set basic names.
	 * @param name class name
	 * @param name2 member path
	 */
	void setBase(String name, String name2);
	
	/**
	 * Checks the method described by the given names.
	 * @param qualifier typeSpec's qualifier
	 * @param typeName typeSpec's typeName
	 * @param name method name
	 * @param declaration class declaration
	 * @return the result of the check
	 */
	boolean checkSetter(String qualifier, String typeName, String name, ClassDeclaration declaration);

	/**
	 * Checks the method described by the given names.
	 * @param qualifier typeSpec's qualifier
	 * @param typeName typeSpec's typeName
	 * @param name method name
	 * @param declaration class declaration
	 * @return the result of the check
	 */
	boolean checkGetter(String qualifier, String typeName, String name, ClassDeclaration declaration);

	/**
	 * Find child resolver for the given name.
	 * @param name child name
	 * @return the resolver for the sub path, may be <code>null</code>.
	 */
	PathResolver child(String name);
	/**
	 * Sets the base names for a class: its package and its name, below which child adds the
	 * names of nested classes.
	 */
	default void enter(String packageName, String className) {
		setBase(packageName, className);
	}
	
	/**
	 * Returns if the resolver should be terminal or not.
	 * @return <code>true</code> if the resolver is terminal; otherwise returns <code>false</code>.
	 */
	boolean isTerminal();
	
	/**
	 * Returns if the resolver is a container or not.
	 * @return <code>true</code> if the resolver is a container; otherwise returns <code>false</code>.
	 */
	boolean isContainer();
}
