/*
 * Static helpers that share no state. They cover a ten-character mix of two checksum strings, a
 * Base64 token wrapping a parameter string behind a digit-prefixed run of clock-derived letters,
 * null-safe equality, stream copying and SHA-256 hex hashing. makeToken and parseToken form a
 * pair: the leading digit written by one tells the other how many characters to drop.
 */
package app.db;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

import license.codec.Base64Codec;
import app.util.Logger;

public class TokenUtils {
	/**
	 * Folds both strings into ten slots that start at 5. The first ten local chars are added at
	 * even slots and multiplied at odd ones. The first ten remote chars go to slots in reverse
	 * (remote char 0 into slot 9), and slot index mod 3 picks add, subtract or multiply. Neither
	 * argument may be null.
	 */
	public static String combineChecksum(String localMd5, String remMd5) {
		char[] dLocal = localMd5.toCharArray();
		char[] dRemote = remMd5.toCharArray();
		
		final int salt = 10;
		int[] comb = new int[salt]; // Char-Kombination
		for(int s=0; s < salt; s++) {
			comb[s] = 5;
		}
		
		// num and rnum sum every char of each string from different start values; only their
		// difference enters each output char.
		int num = 41;
		final int lLimit1 = dLocal.length;
		for(int l=0; l < lLimit1; l++) {
			num += (int)dLocal[l];
		}
		for(int l=0; l < salt && l < dLocal.length; l++) {
			int sPOS = l % 2;
			if(sPOS==0) {
				comb[l] += (int)dLocal[l];
			}
			else if(sPOS==1) {
				comb[l] *= (int)dLocal[l];
			}
		}
		
		int rnum = 73;
		final int rLimit1 = dRemote.length;
		for(int l=0; l < rLimit1; l++) {
			rnum += (int)dRemote[l];
		}
		for(int l=0; l < salt && l < dRemote.length; l++) {
			int rPOS = (salt-l-1) % 3;
			if(rPOS==0) {
				comb[salt-l-1] += (int)dRemote[l];
			}
			else if(rPOS==1) {
				comb[salt-l-1] -= (int)dRemote[l];
			}
			else if(rPOS==2) {
				comb[salt-l-1] *= (int)dRemote[l];
			}
		}
		
		char[] mixChar = new char[salt];
		for(int i=0; i < mixChar.length; i++) {
			int mModulated = (comb[i] + num - rnum);
			// For m = 3 this is 9 % 95 + 32 = 41, the char ')'.
			mixChar[i] = (char)((mModulated*mModulated) % 95 + 32); // printable ASCII 32-126
		}
		String txt = new String(mixChar);
		return txt;
	}
	
	/** <p>Ausgang der Methode:<br>
	 * Base64(int random char count + 5-10 random chars + param String)
	 * Beispiel params:<br>
	 * kjlK30 --> Base64(Random5-10+kjlK30)</p> */
	public static String makeToken(final String params) {
		// An interrupt during the 10 ms pause is only logged, and the token is still built.
		try {
			Thread.sleep(10L);
		} catch (InterruptedException e) {
			Logger.logException(e);
		}

		// currentTimeMillis() % 5 is 0 to 4, so 5 to 9 letters are added and the count is always
		// one digit, which parseToken relies on.
		int randCnt = (int)(System.currentTimeMillis() % 5) + 5;
		String rnd = randomLetters(randCnt);
		// Example: count 7, letters abcdefg and params kjlK30 give 7abcdefgkjlK30 before encoding.
		String tmpStr = "" + randCnt + rnd + params;
		String b64 = Base64Codec.encode(tmpStr.getBytes());
		return b64;
	}

	/**
	 * Reverses makeToken: null or blank input yields null, and a first char that is not a digit
	 * makes parseInt throw.
	 */
	public static String parseToken(final String srvToken) {
		if(srvToken != null && !srvToken.trim().equals("")) {
			final String dToken = new String(Base64Codec.decode(srvToken));
			String secCheckCharStr = dToken.substring(0, 1);
			// The leading digit plus one is the number of chars to drop: for 7abcdefgkjlK30 that
			// is 8, leaving kjlK30.
			int secCheckChar = Integer.parseInt(secCheckCharStr) + 1;
			return dToken.substring(secCheckChar);
		}
		
		return null;
	}

	private static String randomLetters(int size) {
		if (size < 1)
			throw new IllegalArgumentException();
		
		StringBuffer sb = new StringBuffer(size);
		for (int i = 0; i < size; i++) {
			// The clock value mod 52 picks the letter: 0-25 map to a-z and 26-51 to A-Z, so 30
			// gives 'E'.
			final int code = (int)(System.currentTimeMillis() % (26 + 26));
			if(code < 26) sb.append((char)(97+code));
			else sb.append((char)(65+(code-26)));
		}
		
		return sb.toString();
	}

	public static long currentTime() {
		return Calendar.getInstance().getTime().getTime();
	}
	
	/** Whether both texts are null or equal (equalsNullSafe). */
	public static boolean isSame(String s1, String s2) {
		return equalsNullSafe(s1, s2);
	}

	public static boolean equalsNullSafe(String s1, String s2) {
		if(s1 != null) {
			return s1.equals(s2);
		}
		else {
			return s2 == null;
		}
	}
	
	public static boolean arraysEqual(byte[] b1, byte[] b2) {
		// Null is treated as an empty array, so null and a zero-length array compare equal.
		if(b1 == null) b1 = new byte[]{};
		if(b2 == null) b2 = new byte[]{};
		
		if(b1.length != b2.length) {
			return false;
		}
		for(int i=0; i < b1.length; i++) {
			if(b1[i] != b2[i]) {
				return false;
			}
		}
		
		return true;
	}
	
	public static byte[] readBytes(InputStream is) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream(4096);
		copyStream(is, bos);
		return bos.toByteArray();
	}

	public static void copyStream(InputStream is, OutputStream os) throws IOException {
		// The buffer is sized from available(). Reading stops at end of stream, and neither stream
		// is closed here.
		byte[] buff = new byte[is.available()];
		if(buff.length < 1) {
			// available() gives no size hint
			buff = new byte[4096];  
		}
		
		int rvx = 0;
		while((rvx = is.read(buff)) > 0) {
			os.write(buff, 0, rvx);
		}
	}

	/** The password as the login sends it: the hex SHA-256 digest of the user name and password. */
	public static String encodePassword(String password, String userName) {
		// User name and password are joined by a colon before hashing, so bob and secret hash the
		// text bob:secret.
		return hashPassword(userName + ":" + password);
	}

	/** The hex SHA-256 digest of the password's UTF-8 bytes. */
	public static String hashPassword(String password) {
		try {
			byte[] digest = java.security.MessageDigest.getInstance("SHA-256").digest(password.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Each digest byte becomes two lowercase hex digits, giving 64 characters.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
