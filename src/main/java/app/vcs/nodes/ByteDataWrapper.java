package app.vcs.nodes;

/**
 * Defines abstraction for byte array or object
 * based on array of bytes. 
 */

public abstract class ByteDataWrapper<T>  extends DescribedWrapper<T> {
	/**
	 * These constants are not used by any code in these wrappers.
	 */
	public static final int KIND_FIRST = 0;
	public static final int KIND_SECOND = 1;
	public static final int KIND_THIRD = 2;
	
	public ByteDataWrapper(T value) {
		super(value);
	}
	
	public abstract byte[] getData();
	public abstract void setData(byte[] value);
	
	/**
	 * Subclasses may return null when no signature exists.
	 */
	public abstract byte[] getSignature();

	public abstract byte[] getDigest();

	public abstract boolean isEditable();
	
	public abstract void setEnabled(boolean enabled);
	public abstract void setLevel(int level);
}
