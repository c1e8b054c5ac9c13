/*
 * Exposes a ByteArray's name and bytes, and writes edits back to it.
 */
package app.vcs.nodes;

import app.model.ByteArray;

public class ByteArrayWrapper extends ByteDataWrapper<ByteArray> {

	public ByteArrayWrapper(ByteArray value) {
		super(value);
	}

	@Override
	public byte[] getData() {
		return getValue().getData();
	}

	/**
	 * No digest or signature is kept for a plain byte array, so both are null.
	 */
	@Override
	public byte[] getDigest() {
		return null;
	}

	@Override
	public byte[] getSignature() {
		return null;
	}

	@Override
	public String getName() {
		return getValue().getName();
	}

	/**
	 * Always read-only, and setEnabled and setLevel are accepted but do nothing.
	 */
	@Override
	public boolean isEditable() {
		return false;
	}

	@Override
	public void setData(byte[] data) {
		getValue().setData(data);
	}
	
	@Override
	public void setEnabled(boolean enabled) {
	}

	@Override
	public void setLevel(int level) {
	}	
}
