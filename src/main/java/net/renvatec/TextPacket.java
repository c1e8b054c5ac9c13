package net.renvatec;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.util.Logger;

public class TextPacket implements Packet {

	private String[] lines = new String[1];
	private String text = "";
	private boolean rawLength = false;
	private byte [] reserved = new byte[64];
	
	/**
	 * The 64-byte reserved block, filled with the value 64, follows the length in every packet.
	 */
	public TextPacket() {
		super();
		for (int i=0; i<64; i++) reserved[i] = 64;
	}
	
	public String[] frameLines() {
		String lengthSt = "";
		// Adds a length and tag prefix, so calling this again wraps the line a second time.
		lines[0] = (lines[0].length()+1) + ":" + TAG_TEXT + lines[0];
		
		return lines;
	}

    public byte[] toLittleEndianBytes(int i) {
        byte [] a = new byte[4];
        a[0] = (byte)((i >>> 0) & 0xFF);
        a[1] = (byte)((i >>> 8) & 0xFF);
        a[2] = (byte)((i >>> 16) & 0xFF);
        a[3] = (byte)((i >>> 24) & 0xFF);

        return a;
    }


	public void writeTo(OutputStream out) {
		DataOutputStream dos = new DataOutputStream(out);
		try {

			if (!this.rawLength) {
				// The length counts the tag byte and the 64 reserved bytes, in characters rather
				// than encoded bytes; a non-raw length is big-endian.
				dos.writeInt(this.text.length()+1 + 64);
				dos.flush();
			} else {
				int len = this.text.length()+1 + 64;
				out.write(toLittleEndianBytes(len));
				out.flush();
			}
			out.write(reserved);
			out.write((TAG_TEXT + this.text).getBytes());
			out.flush();
		} catch (IOException e) {
			Logger.log(e);
		}
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setRawLength(boolean value) {
		this.rawLength = value;
	}
	
	
}
