package app.docmodel;

/**
 * How a document template store is opened: DEFAULT takes the file as it is.
 */
public enum StoreMode {
	DEFAULT
}
