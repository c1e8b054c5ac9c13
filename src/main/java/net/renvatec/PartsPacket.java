package net.renvatec;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.util.Logger;

public class PartsPacket implements Packet {

	String firstPart = "";
	String secondPart = "";
	String thirdPart = "";
	private byte[] reserved = new byte[64];
	
	public PartsPacket() {
		for (int i=0; i<64; i++) reserved[i] = 64;
	}

	public String[] toLines() {
		String[] lines = new String[1];
		String lengthSt = "", tagSt = "";

		// The parts are joined with '@', so a part that contains '@' cannot be told apart when
		// split.
		String all = firstPart + "@" + secondPart + "@" + thirdPart;
		lines[0] = (all.length()+1) + ":" + TAG_PARTS + all;
		return lines;
	}

	
	public void writeTo(OutputStream out) {
		DataOutputStream dos = new DataOutputStream(out);

		String all = firstPart + "@" + secondPart + "@" + thirdPart;
		String output = TAG_PARTS + all;
		
		try {
			// Always big-endian; setRawLength has no effect on this packet.
			dos.writeInt(output.length() + 64);
			dos.flush();

			out.write(reserved);
			out.write(output.getBytes());

			out.flush();

		} catch (IOException e) {
			Logger.log(e);
		}
	}
	
	public void setParts(String part1, String part2, String part3) {
		this.firstPart = part1;
		this.secondPart = part2;
		this.thirdPart = part3;
	}

	@Override
	public void setRawLength(boolean value) {
		
	}
}
