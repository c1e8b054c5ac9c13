/*
 * Activates access-code keys through the license service controller, and converts between key
 * arrays and the XML that carries them. activate serializes the keys with buildKeyXml, posts them
 * with actionType 23 on a connection from the factory, and turns the reply text into an
 * ActivationResult. parseKeyList reads keys and the export flag back out of an XML stream into a
 * KeyList. The proxy is applied to the connection before the request and restored in a finally
 * block, so it is restored even when the post throws.
 */
package license.client;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import app.util.Logger;
import v.net.ConnectionFactory;
import app.connection.ServerConnection;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class ActivationRequest extends ServiceRequest {
	/**
	 * Exact reply text that marks success; any other non-null reply is reported as an error
	 * message.
	 */
	public static final String STATUS_OK = "ok";

	public ActivationRequest() {
	}

	public ActivationResult activate(final KeyEntry[] keys, final boolean useAccessCode,
			final ConnectionFactory factory) {
		try {
			final ProxySettings proxy = new ProxySettings();

			try {
				final ServerConnection connection = factory.create();
				proxy.applyProxy(connection);
				final Hashtable map = new Hashtable();
				map.put("actionType", "23");
				// The useAccessCode flag is passed as buildKeyXml's exportKey argument, so it
				// becomes the supportExportKey attribute of the configs element.
				final String code = connection.postText("/servlet/VPLicenseServiceController", map,
						new ByteArrayInputStream(buildKeyXml(keys, useAccessCode)));
				// Three outcomes: "ok" gives success, a null reply gives failure with no error,
				// and any other text, say "expired", gives failure whose Exception message is that
				// text.
				if ((code != null) && STATUS_OK.equals(code)) {
					return new ActivationResult(true);
				} else if (code == null) {
					return new ActivationResult(false);
				} else {
					return new ActivationResult(false, new Exception(code));
				}
			} finally {
				proxy.restoreProxy();
			}
		} catch (final Exception ex) {
			Logger.logException(ex);
			return new ActivationResult(false, ex);
		}
	}

	public static KeyList parseKeyList(final InputStream stream) {
		final XmlDocument doc = new XmlDocument2().parse(stream, true);
		final Collection list = new ArrayList();
		final XmlElement root = doc.getRoot();
		// Only the first keys child of the root is read; without one the key array is empty.
		final XmlElement keysTag = root.getChild(XmlTags.KEYS_TAG, 0);

		if (keysTag != null) {
			for (final Iterator itr = keysTag.getChildren(XmlTags.KEY_TAG); itr.hasNext();) {
				final XmlElement tag = (XmlElement) itr.next();
				final String srl = tag.getAttribute(KeyXmlTags.SERIAL_NO, (String) null);
				final String code = tag.getAttribute(KeyXmlTags.ACCESS_CODE, (String) null);

				// Key elements missing either attribute are dropped.
				if ((srl != null) && (code != null)) {
					list.add(new KeyEntry(srl, code));
				}
			}
		}

		final KeyEntry[] arr = new KeyEntry[list.size()];
		list.toArray(arr);
		// Export support stays true when the configs element or its attribute is absent.
		boolean supportExport = true;
		final XmlElement configTag = root.getChild(XmlTags.CONFIGS_TAG, 0);

		if (configTag != null) {
			supportExport = configTag.getBooleanAttribute(KeyXmlTags.SUPPORT_EXPORT_KEY, true);
		}

		return new KeyList(arr, supportExport);
	}

	public static byte[] buildKeyXml(final KeyEntry[] keys, final boolean exportKey) {
		final XmlDocument2 doc = new XmlDocument2();
		final XmlElement accessCodes = doc.getRoot().getOrCreateChild(XmlTags.ACCESS_CODES_TAG);
		// A null or empty array produces no keys element, only configs.
		final int n = keys == null ? 0 : keys.length;

		if (n > 0) {
			final XmlElement keyList = accessCodes.getOrCreateChild(XmlTags.KEYS_TAG);

			for (int i = 0; i < n; i++) {
				final KeyEntry entry = keys[i];
				final String serialNo = entry.serialNo;
				final String code = entry.accessCode;
				if ((serialNo != null) && (code != null)) {
					final XmlElement keyTag = keyList.getOrCreateChild(XmlTags.KEY_TAG);

					keyTag.setAttribute(KeyXmlTags.SERIAL_NO, serialNo);
					keyTag.setAttribute(KeyXmlTags.ACCESS_CODE, code);
				}
			}
		}

		final XmlElement extTag = accessCodes.getOrCreateChild(XmlTags.CONFIGS_TAG);
		extTag.setAttribute(KeyXmlTags.SUPPORT_EXPORT_KEY, exportKey);

		return doc.toXmlString().getBytes();
	}
}
