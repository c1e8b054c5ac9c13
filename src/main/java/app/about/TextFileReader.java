/*
 * Reads a whole text file into a string, looking first on the file system and then on the system
 * class path, and returns an empty string when neither has the file or reading fails.
 */
package app.about;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.util.Logger;

public class TextFileReader {
	
	public static String readTextFile(String path) {
		File f = new File(path);
		String s = null;
		if (f.exists()) {
			try {
				FileInputStream istream = new FileInputStream(f);		
				// The file is decoded with the platform default charset and read line by line, so
				// line endings become "\n" and one is added after the last line: "a\r\nb" returns
				// "a\nb\n".
				BufferedReader reader = new BufferedReader(new InputStreamReader(istream));
				StringBuffer buffer = new StringBuffer();
				String line = reader.readLine();
				while (line != null) {
					buffer.append(line);
					buffer.append("\n");		
					line = reader.readLine();
				}
				s = buffer.toString();
				reader.close();
				istream.close();
			} catch (Exception e) {
				Logger.warn(e);
			}
		} else {
			// The system class loader takes resource names without a leading slash.
			InputStream istream = ClassLoader.getSystemClassLoader().getResourceAsStream(path);
			if (istream != null) {
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				byte[] b = new byte[1024];
				try {
					int best = istream.read(b);
					while (best > 0) {
						// Bytes are collected first and decoded once, so multibyte characters
						// split across chunks stay intact.
						buffer.write(b, 0, best);
						best = istream.read(b);
					}
					// Unlike the file branch, resource bytes are decoded with the default charset
					// exactly as they are, so the original line endings are kept.
					s = buffer.toString();
					istream.close();
				} catch (Exception e) {
					Logger.warn(e);
				}
			}
		}
		
		// An exception partway through leaves s null, so callers get an empty string rather than
		// partial text.
		if (s == null) {
			s = "";
		}
		
		return s;
	}
}
