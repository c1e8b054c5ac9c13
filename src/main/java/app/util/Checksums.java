package app.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.CRC32;

/**
 * Checksums of files, streams, text and bytes. A checksum is the CRC-32 of java.util.zip, written
 * as 8 hex digits; md5 and digest give the MD5 digest of java.security. An instance takes its
 * bytes in parts (update) and gives their MD5 digest at the end. Callers use one operation under
 * several names; each name hands on to one body.
 */
public class Checksums {

	private final MessageDigest md5 = newMd5();

	public Checksums() {
	}

	private static MessageDigest newMd5() {
		try {
			return MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e); // every JVM has MD5
		}
	}

	private static String hex(byte[] bytes) {
		StringBuilder text = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			text.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return text.toString();
	}

	private static byte[] utf8(String text) {
		return text.getBytes(StandardCharsets.UTF_8);
	}

	// ---- CRC-32 checksums

	/** The CRC-32 of the stream's bytes, 8 hex digits; the stream is read to its end. */
	public static String checksum(InputStream in) throws IOException {
		CRC32 crc = new CRC32();
		byte[] buffer = new byte[8192];
		for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
			crc.update(buffer, 0, n);
		}
		return String.format("%08x", crc.getValue());
	}

	/** The CRC-32 of the file's bytes. */
	public static String checksum(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			return checksum(in);
		} finally {
			in.close();
		}
	}

	/** The CRC-32 of the bytes. */
	public static String checksum(byte[] data) {
		try {
			return checksum(new ByteArrayInputStream(data));
		} catch (IOException e) {
			throw new IllegalStateException(e); // a byte array is never short
		}
	}

	/** The CRC-32 of the text's UTF-8 bytes. */
	public static String checksum(String text) {
		return checksum(utf8(text));
	}

	public static String compute(File file) throws IOException {
		return checksum(file);
	}

	public static String compute(String text) {
		return checksum(text);
	}

	public static String computeChecksum(File file) throws IOException {
		return checksum(file);
	}

	public static String computeChecksum(InputStream in) throws IOException {
		return checksum(in);
	}

	public static String computeHash(File file) throws IOException {
		return checksum(file);
	}

	public static String checksumOf(File file) throws IOException {
		return checksum(file);
	}

	public static String calculate(File file) throws IOException {
		return checksum(file);
	}

	public static String hash(File file) throws IOException {
		return checksum(file);
	}

	public static String hashOf(File file) throws IOException {
		return checksum(file);
	}

	public static String hashFile(File file) throws IOException {
		return checksum(file);
	}

	public static String hash(String text) {
		return checksum(text);
	}

	public static String hash(byte[] data) {
		return checksum(data);
	}

	public static String hashBytes(byte[] data) {
		return checksum(data);
	}

	public static String hashStream(InputStream in) throws IOException {
		return checksum(in);
	}

	public static String readToString(InputStream in) throws IOException {
		return checksum(in);
	}

	// ---- MD5 digests

	/** The MD5 digest of the bytes. */
	public static byte[] digest(byte[] data) {
		return newMd5().digest(data);
	}

	/** The MD5 digest of the stream's bytes, 32 hex digits; the stream is read to its end. */
	public static String md5(InputStream in) throws IOException {
		Checksums sum = new Checksums();
		byte[] buffer = new byte[8192];
		for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
			sum.update(buffer, 0, n);
		}
		return sum.getHash();
	}

	public static String md5(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			return md5(in);
		} finally {
			in.close();
		}
	}

	public static String md5(String text) {
		return hex(digest(utf8(text)));
	}

	public static String digest(File file) throws IOException {
		return md5(file);
	}

	/** Adds bytes to this digest. */
	public void update(byte[] data, int offset, int length) {
		md5.update(data, offset, length);
	}

	/** Adds the text's bytes in the charset to this digest. */
	public void update(String text, String charset) throws UnsupportedEncodingException {
		byte[] data = text.getBytes(charset);
		update(data, 0, data.length);
	}

	public void appendString(String text, String charset) throws UnsupportedEncodingException {
		update(text, charset);
	}

	/** The MD5 digest of the bytes added; the digest then starts again. */
	public byte[] digest() {
		return md5.digest();
	}

	/** The MD5 digest of the bytes added as 32 hex digits; the digest then starts again. */
	public String getHash() {
		return hex(digest());
	}

	public String finish() {
		return getHash();
	}

	// ---- text

	/** The file's text, read as UTF-8. */
	public static String readText(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/** The text of the resource at the path on the class path, read as UTF-8; null where it is missing. */
	public static String resolveText(String path) throws IOException {
		InputStream in = ResourceLoader2.getInstance().getResourceAsStream(path);
		if (in == null) {
			return null;
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} finally {
			in.close();
		}
	}
}
