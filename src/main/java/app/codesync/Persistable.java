/*
 * Contract for children that AbstractCodeElement.persistChildren writes out.
 */
package app.codesync;

public interface Persistable {
	public void persist() ;
	public void delete() ;
}
