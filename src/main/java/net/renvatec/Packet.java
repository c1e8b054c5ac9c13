package net.renvatec;

import java.io.OutputStream;

public interface Packet extends PacketTags {

	/**
	 * Failures are handled inside writeTo and are not thrown to the caller.
	 */
	public void writeTo(OutputStream out);

	public void setRawLength(boolean value);
}
