/*
 * Turns a string-keyed table into a LicenseKey with a fresh id, the source file's raw bytes and a
 * hash from LicenseEncoder, then saves it through KeyXmlReader to the given output path.
 */
package app.license2;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;

import license.codec.LicenseEncoder;
import app.util.IdGenerator;

public class KeyWriter {
	private KeyEntryFrame entryFrame = null; 
	/**
	 * Expects productName, version, userName, email, expireDate, data and outputPath entries;
	 * expireDate must be a decimal string of milliseconds or the Long constructor throws
	 * NumberFormatException. Returns false only for a null table and true whenever every step runs
	 * without throwing.
	 */
	public boolean writeKey(Hashtable info) {
		if (info != null) {
			LicenseKey key = new LicenseKey();
			key.setKeyId(IdGenerator.generate());
			key.setProductName((String) info.get("productName"));
			key.setVersion((String) info.get("version"));
			key.setUserName((String) info.get("userName"));
			key.setEmail((String) info.get("email"));
			key.setExpireDate(new Long((String) info.get("expireDate")).longValue());
			key.setData(readFile((String) info.get("data")));
			// The hash is set last because the encoder reads the id, product, version and data
			// already stored on the key.
			key.setHash(new LicenseEncoder().encode(key));
			String fileName = (String) info.get("outputPath");
			this.writeFile(fileName, key);
			return true;
		}
		return false;
	}

	private void writeFile(String fileName, LicenseKey licKey) {
		File file = new File(fileName);
		new KeyXmlReader().writeKey(file, licKey);
	}
	
	private String encodeLicense(LicenseKey licKey){
		 String text = new KeyXmlReader().encodeKey(licKey);
		 return text;
	}

	/**
	 * Reads the whole file in 1024-byte chunks; any I/O error, including a missing file, yields
	 * null instead of an exception.
	 */
	private byte[] readFile(String fileName) {

		try {
			FileInputStream fileIn = new FileInputStream(fileName);
			BufferedInputStream in = new BufferedInputStream(fileIn);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				byte[] buf = new byte[1024];
				int b;
				while ((b = in.read(buf)) != -1) {
					out.write(buf, 0, b);
				}
			} finally {
				in.close();
				out.close();
			}
			byte[] data = out.toByteArray();
			return data;
		} catch (IOException e) {
		}
		return null;
	}

	private LicenseInfo readLicense(File file) {
		return new VpKeyXmlReader().readInfo(file);
	}
}
