/*
 * Shared string constants for the class and package model type names.
 */
package app.evneren;

public interface TypeNames {

	public static final String CLASS = "Class";
	public static final String PACKAGE = "Package";
}
