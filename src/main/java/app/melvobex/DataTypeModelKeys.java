/*
 * Attribute names for the id and name of each stored language data-type model.
 */
package app.melvobex;

interface DataTypeModelKeys {

	String ID_KEY = "id";

	String NAME_KEY = "name";

}
