package app.core;

/**
 * A project's own database record: the database its model defaults to and the mask of the
 * databases it supports (each a DataType2 database code), as the generator's database settings
 * copy them in and read them back.
 */
public class DatabaseSettings {

	private int defaultDb = 1;
	private int supportedDbs;
	private int storeType = 1;
	private DatabaseSettings sequenceSettings;
	private final java.util.List<String> sequences = new java.util.ArrayList<String>();

	public int getDefaultDb() {
		return defaultDb;
	}

	public void setDefaultDb(int defaultDb) {
		this.defaultDb = defaultDb;
	}

	/** The database type a column's type names are given for: the default database. */
	public int getDbType() {
		return defaultDb;
	}

	/** The DBMS whose type formats a column's SQL type is written in: the default database. */
	public int getDbms() {
		return getDbType();
	}

	/** The database the model targets: this record, whose code is the default database. */
	public DatabaseSettings getTargetDatabase(boolean create) {
		return this;
	}

	/** The database's type, as the teamwork import compares it: the default database. */
	public int getType() {
		return getDbType();
	}

	public int getCode() {
		return getDbType();
	}

	/** The database an attribute's column type is chosen for: the default database. */
	public int getDatabaseType() {
		return getDbType();
	}

	/** The database the ORM schema builder finds a column's type in: the default database. */
	public int getDatabaseName() {
		return getDbType();
	}

	/** The id of the database the model is for: the default database. */
	public int getDatabaseId() {
		return defaultDb;
	}

	/** The database a column's type code is formatted for: the default database. */
	public int getVersion() {
		return getDefaultDb();
	}

	/**
	 * The names of the databases in a supported-databases mask, in DataType2's order; empty when
	 * none is set.
	 */
	public static String[] getSupportNames(int mask) {
		java.util.List<String> names = new java.util.ArrayList<String>();
		for (int i = 0; i < app.model.DataType2.DB_TYPES.length; i++) {
			if ((mask & app.model.DataType2.DB_TYPES[i]) != 0) {
				names.add(app.model.DataType2.DB_TYPE_NAMES[i]);
			}
		}
		return names.toArray(new String[names.size()]);
	}

	public int getSupportedDbs() {
		return supportedDbs;
	}

	public void setSupportedDbs(int supportedDbs) {
		this.supportedDbs = supportedDbs;
	}

	/** 1 while the record is kept in the project itself, as a new project keeps it. */
	public int getStoreType() {
		return storeType;
	}

	/**
	 * The Java generator keeps the default database in its pool size field; the project record
	 * takes it as its default database.
	 */
	/** The default database under the name the ER model's reverse gives it. */
	public void setDbType(int dbType) {
		setDefaultDb(dbType);
	}

	/**
	 * The mask of supported databases, under the names the generators read it by; bit 0x10 is
	 * Oracle, whose names may not start with an underscore.
	 */
	public int getFlags() {
		return getSupportedDbs();
	}

	public void setFlags(int flags) {
		setSupportedDbs(flags);
	}

	/**
	 * The index of the default database connection, as the generators read it; 1 or less means
	 * that none was chosen.
	 */
	public int getConnectionIndex() {
		return getDefaultDb();
	}

	public int getCount() {
		return getDefaultDb();
	}

	/** Makes the connection of the index the default one. */
	public void select(int index) {
		setDefaultDb(index);
	}

	public void setPoolSize(int defaultDb) {
		setDefaultDb(defaultDb);
	}

	/** The record of the database's sequences; made on the first call that asks to create it. */
	public DatabaseSettings getSequenceSettings(boolean create) {
		if (sequenceSettings == null && create) {
			sequenceSettings = new DatabaseSettings();
		}
		return sequenceSettings;
	}

	/** Records a sequence of the database by name, once. */
	public void addSequence(String name) {
		if (!sequences.contains(name)) {
			sequences.add(name);
		}
	}

	/** The database flags the project started from, before an import adds its own. */
	private int base;

	public int getBase() {
		return base;
	}

	public void setBase(int base) {
		this.base = base;
	}
}
