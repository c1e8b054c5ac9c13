/*
 * Downloads license keys from the service controller with actionType 19 as a zip stream and parses
 * each entry into a LicenseInfo. An entry named header only sets the hasHeader flag, entries
 * ending in .vpl go through LicenseKeyXml.readString, and every other entry goes through
 * LicenseInfo.parse. The zip is closed before the proxy is restored.
 */
package license.client;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.license.LicenseInfo;
import app.license.LicenseKeyXml;
import app.util.Logger;
import v.net.ConnectionFactory;
import app.connection.ServerConnection;

public class KeyDownloadRequest extends ServiceRequest {
	public KeyDownloadRequest() {
	}

	/**
	 * hasHeader is an out-parameter needing at least one element; the result is null when the
	 * server sends no stream or anything throws, and otherwise an array that may be empty.
	 */
	public LicenseInfo[] downloadKeys(final ConnectionFactory factory, final boolean considerAccessCode,
			final String accessCode, final boolean[] hasHeader) {
		try {
			final ProxySettings proxySettings = new ProxySettings();

			try {
				final ServerConnection conn = factory.create();
				proxySettings.applyProxy(conn);
				final Hashtable posts = new Hashtable();
				posts.put("actionType", "19");
				posts.put("considerAccessCode", String.valueOf(considerAccessCode));
				if (accessCode != null) {
					posts.put("accessCode", URLEncoder.encode(accessCode));
				}

				final InputStream input = conn.getStream("/servlet/VPLicenseServiceController", posts);
				if (input == null) {
					hasHeader[0] = false;
					return null;
				} else {
					final Collection c = new ArrayList();
					final ZipInputStream zis = new ZipInputStream(input);

					try {
						ZipEntry entry = zis.getNextEntry();
						// Cleared only after the first entry is read, so a failure on opening the
						// zip leaves hasHeader[0] as the caller set it.
						hasHeader[0] = false;

						for (; entry != null; entry = zis.getNextEntry()) {
							if ("header".equals(entry.getName())) {
								hasHeader[0] = true;
							} else if (entry.getName().endsWith(".vpl")) {
								final ByteArrayOutputStream output = new ByteArrayOutputStream(1024);
								final byte[] block = new byte[1024];
								int size;

								// ZipInputStream.read returns -1 at the end of the current entry,
								// so this copies just that entry's bytes.
								for (size = zis.read(block); size > 0; size = zis.read(block)) {
									output.write(block, 0, size);
								}

								// new String decodes with the platform default charset.
								c.add(new LicenseInfo(LicenseKeyXml.readString(new String(output.toByteArray()))));
							} else {
								final ByteArrayOutputStream output = new ByteArrayOutputStream(1024);
								final byte[] block = new byte[1024];
								int size;

								for (size = zis.read(block); size > 0; size = zis.read(block)) {
									output.write(block, 0, size);
								}

								c.add(LicenseInfo.parse(new ByteArrayInputStream(output.toByteArray())));
							}
						}

						final LicenseInfo[] arr = new LicenseInfo[c.size()];
						c.toArray(arr);
						return arr;
					} finally {
						zis.close();
					}
				}
			} finally {
				proxySettings.restoreProxy();
			}
		} catch (final Exception ex) {
			Logger.logException(ex);
			return null;
		}
	}
}
