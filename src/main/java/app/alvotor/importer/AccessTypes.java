/*
 * Defines four string constants naming access kinds, each value being the capitalised constant
 * name.
 */
package app.alvotor.importer;

public interface AccessTypes {
	public static final String accessType	= "Access";		
	public static final String readType		= "Read";		
	public static final String writeType	= "Write";		
	public static final String readWriteType	= "ReadWrite";	
}
