package net.renvatec;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.util.Logger;

public class ValuePacket implements Packet {

	private int value = 0;
	private byte[] reserved = new byte[64];
		
	public ValuePacket() {
		super();
		for (int i=0; i<64; i++) reserved[i] = 64;
	}

	public String[] toLines() {
		return null;
	}

    public byte[] toLittleEndianBytes(int i) {
        byte [] a = new byte[4];
        a[0] = (byte)((i >>> 0) & 0xFF);
        a[1] = (byte)((i >>> 8) & 0xFF);
        a[2] = (byte)((i >>> 16) & 0xFF);
        a[3] = (byte)((i >>> 24) & 0xFF);

        return a;
    }

	@Override
	public void setRawLength(boolean value) {
		
	}

	
	public void writeTo(OutputStream out) {
		DataOutputStream dos = new DataOutputStream(out);
		
		// The value is sent as decimal text after the tag, for example 42 becomes "w42".
		String line = TAG_VALUE + new Integer(this.value).toString();
		try {
			// Always little-endian, unlike the default big-endian framing of the other packets.
			out.write(toLittleEndianBytes(line.length()+64));
			out.flush();

			out.write(reserved);
			out.write(line.getBytes());
			out.flush();

		} catch (IOException e) {
			Logger.log(e);
		}
	}

	public void setValue(int value) {
		this.value = value;
	}
}
