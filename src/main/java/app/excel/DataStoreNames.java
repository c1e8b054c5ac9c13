package app.excel;

/**
 * DataStoreNames.java - data store name definitions.
 *
 */
public interface DataStoreNames {
	/**
	 * Fixed model type key.
	 */
	String dataStoreName = "DFDataStore";
}
