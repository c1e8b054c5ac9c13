/*
 * Attribute names for the id and value stored on each position and rotation entry.
 */
package app.melvobex;

interface PositionKeys {

	String ID_KEY = "id";

	String VALUE_KEY = "value";

}
