package app.license4;

/**
* Base64 encoding and decoding library.
*/
public class Base64 {
	
	/** private constructor */
	private Base64() {
	}
	
	/**
	* Encode a byte array to Base64 string.
	*
	* @param in an array containing the data bytes to be encoded.
	* @returns a String containing the resulting encoded bytes.
	*/
	public static final String encodeToString(byte[] in) {
		return new String(encode(in, true));
	}
	
	/**
	* Encode specified byte array, and return the encoded bytes.
	*
	* @param in an array containing the data bytes to be encoded.
	* @param encodeFlag ignored.
	* @returns an array containing the resulting encoded bytes;
	* <code>null</code> in the case of error.
	*/
	public static final byte[] encode(byte[] in, boolean encodeFlag) {

		try {
			byte temp[] = new byte[in.length + 2];
			System.arraycopy(in, 0, temp, 0, in.length);
			
			byte[] ret = new byte[(temp.length / 3) * 4];
			
			for(int i = 0, j = 0; i < in.length; i += 3, j += 4) {
				ret[j] = (byte) ((temp[i] >>> 2) & 0x3f); 
				ret[j + 1] = (byte) (((temp[i + 1] >>> 4) & 0xf) | ((temp[i] << 4) & 0x3f));
				ret[j + 2] = (byte) (((temp[i + 2] >>> 6) & 0x3) | ((temp[i + 1] << 2) & 0x3f));
				ret[j + 3] = (byte) (temp[i + 2] & 0x3f);
			}
			
			for(int i = 0; i < ret.length; i++) {
				if(ret[i] < 26)
					ret[i] += 65;
				else if(ret[i] < 52)
					ret[i] = (byte) (ret[i] + 97 - 26);
				else if(ret[i] < 62)
					ret[i] = (byte) (ret[i] + 48 - 52);
				else if(ret[i] < 63)
					ret[i] = 43;
				else
					ret[i] = 47;
			}
			
			for(int i = ret.length - 1; i > (in.length * 4 / 3); i--) {
				ret[i] = 61;
			}
			return ret;
		} catch(Exception ei) {
			return null;
		}
	}
	
	/**
	* Decode a Base64 string; <code>null</code> in the case of error.
	*/
	public static final byte[] decodeString(String in) {
		try {
			byte temp[] = new byte[in.length()];
			in.getBytes(0, in.length(), temp, 0);
			return decode(temp);
		} catch(Exception ei) {
			return null;
		}
	}
	
	/**
	* Decode Base64 bytes in place; <code>null</code> in the case of error.
	*/
	public static final byte[] decode(byte[] in) {
		try {
			int i = 0;
			int len = in.length;
			while(in[len - 1] == 61)
				len -= 1;
			byte ret[] = new byte[len - (in.length / 4)];
			
			for(i = 0; i < in.length; i++) {
				if(in[i] == 61)
					in[i] = 0;
				else if(in[i] == 47)
					in[i] = 63;
				else if(in[i] == 43)
					in[i] = 62;
				else if((in[i] >= 0x30) && (in[i] <= 0x39))
					in[i] = (byte) (in[i] - 48 + 52);
				else if((in[i] >= 0x61) && (in[i] <= 0x7A))
					in[i] = (byte) (in[i] - 97 + 26);
				else if((in[i] >= 0x41) && (in[i] <= 0x5A))
					in[i] = (byte) (in[i] - 65);
			}
			
			int j = 0;
			for(i = 0; i < ret.length - 2; i += 3, j += 4) {
				ret[i] = (byte) (((in[j] << 2) & 0xff) | ((in[j + 1] >>> 4) & 0x3));
				ret[i + 1] = (byte) (((in[j + 1] << 4) & 0xff) | ((in[j + 2] >>> 2) & 0xf));
				ret[i + 2] = (byte) (((in[j + 2] << 6) & 0xff) | (in[j + 3] & 0x3f));
			}
			if(i < ret.length)
				ret[i] = (byte) (((in[j] << 2) & 0xff) | ((in[j + 1] >>> 4) & 0x3));
			i += 1;
			if(i < ret.length)
				ret[i] = (byte) (((in[j + 1] << 4) & 0xff) | ((in[j + 2] >>> 2) & 0xf));
			
			return ret;
		} catch(Exception ei) {
			return null;
		}
	}
	
	/**
	* Writes the Base64 encoding of the file argv[0] to the file argv[1].
	*/
	public static final void encodeFile(String argv[]) {
		try {
			java.io.FileInputStream in = new java.io.FileInputStream(argv[0]);
			byte data[] = new byte[in.available()];
			in.read(data);
			in.close();
			data = encode(data, true);
			java.io.FileOutputStream out = new java.io.FileOutputStream(argv[1]);
			out.write(data);
			out.close();
		} catch(Exception ei) {
			ei.printStackTrace();
		}
	}
	
}
