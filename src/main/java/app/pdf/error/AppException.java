/*
 * Checked exception type that has only the default constructor.
 */
package app.pdf.error;

public class AppException extends Exception {}
