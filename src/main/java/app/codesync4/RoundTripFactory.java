package app.codesync4;

import app.codesync7.CodeSync;
import v.cppcodesync.CppCodeSyncDevelopment;

/**
 * Creates {@link RoundTripper} instances.
 */
public class RoundTripFactory {

	/**
	 * Returns a round-tripper for the given name.
	 *
	 * @param name
	 *            the name passed to the round-tripper
	 * @return the round-tripper instance
	 */
	public static RoundTripper loaderForName(String name) {
		// Each call builds a new instance; nothing is cached or shared between callers.
		return new CodeSync(name);
	}

	/**
	 * Returns a round-tripper for the given access.
	 *
	 * @param access
	 *            the file access used by the round-tripper
	 * @return the round-tripper instance
	 */
	public static RoundTripper loaderForAccess(FileAccess access) {
		return new CodeSync(access);
	}

	/**
	 * Returns a round-tripper for the given host.
	 *
	 * @param host
	 *            the host adapter
	 * @return the round-tripper instance
	 */
	public static RoundTripper loaderForHost(RoundTripHost host) {
		return new CodeSync(host);
	}

	/**
	 * Returns the C++ round-tripper for C++ path processing.
	 *
	 * @param access
	 *            the C++ file access
	 * @return the round-tripper instance
	 */
	public static RoundTripper cppLoaderFor(FileAccess access) {
		// Always returns the C++ implementation, whatever extensions the given access accepts;
		// callers rely on this to pick C++ logging.
		return new CppCodeSyncDevelopment(access);
	}
}
