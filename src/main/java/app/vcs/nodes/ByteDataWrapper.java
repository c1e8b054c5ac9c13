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
	
	/** The data as it was when wrapped, which a reset of the merge puts back. */
	private final byte[] originalData;
	/** 0 while undecided, 1 once the change is taken, 2 once it is released. */
	private int changeState;
	private boolean changed = true;

	public ByteDataWrapper(T value) {
		super(value);
		byte[] data = value == null ? null : getData();
		originalData = data == null ? null : data.clone();
	}

	public Object getOriginalValue() {
		return originalData;
	}

	/** Puts the bytes given (as getOriginalValue hands them) into the wrapped value. */
	public void setValue(Object value) {
		setData((byte[]) value);
	}

	public int getChangeState() {
		return changeState;
	}

	public void setChangeState(int changeState) {
		this.changeState = changeState;
	}

	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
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
