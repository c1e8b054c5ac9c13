/*
 * Declares an empty interface with no constants or methods to implement.
 */
package app.alvotor.importer;

public interface ElementMapping {	
}
