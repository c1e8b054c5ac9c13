package app.model;

/**
 * The user type of a column domain in one database (model type "DBColumnUserTypeDomain"): its
 * type text and database type code, as a column's user type (UserType) holds them.
 */
public interface DBColumnUserTypeDomain extends UserType {
}
