package app.model;

/**
 * A user-defined column type of a database: its type text and its database type code.
 */
public interface UserType extends ModelElement3 {

    String getType();

    void setType(String type);

    int getDbType();

    void setDbType(int dbType);

    /** The database type code the user type stands for, as the column differ compares it. */
    default int getTypeCode() {
        return getDbType();
    }
}
