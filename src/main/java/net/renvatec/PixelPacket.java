package net.renvatec;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

import app.util.Logger;

public class PixelPacket implements Packet {

	private String[] lines = null;
	private boolean rawLength = false;
	private int[] pixels = null;
	private byte [] reserved = new byte[64];

	public PixelPacket() {
		super();
		for (int i=0; i<64; i++) this.reserved[i] = 64;
	}

	public String[] toLines() {
        String lengthSt = "";
        String data = "1111";
        int i;
        Vector vi = new Vector();
		// The update i=i+2, i++ advances three ints per step, one per three-byte group.
		for (i = 0; i + 2 < this.pixels.length; i=i + 2, i++) {

			byte [] bytes = new byte[3];
			bytes[0] = (byte)this.pixels[i];
			bytes[1] = (byte)this.pixels[i+1];
			bytes[2] = (byte)this.pixels[i+2];
			String st = new String(bytes);
			vi.add(st);
		}

		this.lines = new String[vi.size() + 1];
		this.lines[0] = ((vi.size()*3)+1) + ":" + TAG_PIXELS;

		for (int j = 1, idx=0; j + idx < this.lines.length; idx++) {

			this.lines[j+idx] = vi.elementAt(idx).toString();
		}

		return this.lines;
	}

	private String pixelsAsString() {
		byte [] b = new byte[this.pixels.length];
		for (int i = 0; i < this.pixels.length; i++) {
			// Zeros are replaced by 1 in the caller's own array.
			if (this.pixels[i] == 0) this.pixels[i] = 1;
			b[i] = (byte)this.pixels[i];
		}
		return new String(b);
	}

	private byte[] encodePixels() {

		// One extra leading byte holds the tag.
		byte [] returnArr = new byte[this.pixels.length+1];

		try {
			returnArr[0] = (byte)TAG_PIXELS;
			Object displayMode = null;
			final int bytesPerPixel = 4;
			// Expects the length to be a multiple of 4, as from ImageFactory.readPixels; otherwise
			// the index overruns.
			for (int i=0; i<pixels.length; i=i+bytesPerPixel) {
	
				// Zero samples become 1, so the output never holds a zero byte.
				if (pixels[i] == 0) pixels[i] = 1;
				if (pixels[i+1] == 0) pixels[i+1] = 1;
				if (pixels[i+2] == 0) pixels[i+2] = 1;
				if (pixels[i+3] == 0) pixels[i+3] = 1;
	
				// swap the first and third byte of each pixel
				returnArr[i+1] = (byte)pixels[i+2];
				returnArr[i+2] = (byte)pixels[i+1];
				returnArr[i+3] = (byte)pixels[i];
				returnArr[i+4] = (byte)pixels[i+3];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return returnArr;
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

			byte [] bytes = this.encodePixels();

			if (!this.rawLength) {
				// bytes already includes the tag, so only the 64 reserved bytes are added.
				dos.writeInt(bytes.length + 64);
				dos.flush();
			} else {
				int len = bytes.length + 64;
				out.write(toLittleEndianBytes(len));
				out.flush();
			}

			out.write(reserved);

			out.write(bytes);
			out.flush();

		} catch (IOException e) {
			Logger.log(e);
		}

	}

	public void setPixels(int[] pixels) {
		this.pixels = pixels;
	}

	public void setRawLength(boolean value) {
		this.rawLength = value;
	}
		
	
}
