package net.renvatec;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.util.Logger;

public class PositionPacket implements Packet {

	private int posX = 0;
	private int posY = 0;
	private byte [] reserved = new byte[64];
	
	public PositionPacket() {
		for (int i=0; i<64; i++) reserved[i] = 64;
	}
	
	public String[] toLines() {
		String[] lines = new String[2];
		
		String seconds = new Integer(posX).toString();
		String minutes = new Integer(posY).toString();

		lines[0] = new String(ByteCodec.toLittleEndianBytes(911));

		return lines;
	}

	public void writeTo(OutputStream out) {
		DataOutputStream dos = new DataOutputStream(out);

		String seconds = new Integer(posX).toString();
		String minutes = new Integer(posY).toString();

		// Each value goes out as its own framed record: X with TAG_SIZE, then Y with TAG_POSITION.
		String line1 = TAG_SIZE + seconds;
		String line2 = TAG_POSITION + minutes;
		
		try {
			dos.size();
			// Each record's length is big-endian and counts the tag, the digits and the 64
			// reserved bytes.
			dos.writeInt(line1.length() + 64);
			out.write(reserved);
			out.write(line1.getBytes());

			dos.writeInt(line2.length() + 64);
			out.write(reserved);
			out.write(line2.getBytes());
			out.flush();

		} catch (IOException e) {
			Logger.log(e);
		}

	}

	public void setPosition(int posX, int posY) {
		this.posX = posX;
		this.posY = posY;
	}

	@Override
	public void setRawLength(boolean value) {
		
	}
}
