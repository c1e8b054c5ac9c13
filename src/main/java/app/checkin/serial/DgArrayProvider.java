package app.checkin.serial;

/**
 * Hands the values of an object to a table as an array, one value a row.
 */
public interface DgArrayProvider {

	Object[] getValues();
}
