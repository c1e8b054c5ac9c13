/*
 * Reads the pending-update XML file and decides whether a downloaded update is ready to install.
 * readPendingUpdate checks, in order, the recorded build against ProductEnvironment.LIB_DIR, the
 * complete flag, the temp dir and server XML paths, and every listed download. It returns a
 * positive PendingUpdate only when all of these checks pass. A build mismatch also calls cleanup,
 * which deletes the temp dir only when canDelete is set, and then deletes the file itself.
 */
package app.ui.actions;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;

import app.config2.ProductEnvironment;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;

/**
 * Helper class to read and check the pending update information.
 */
public class PendingUpdateHelper {

	/**
	 * Parses the file and returns the PendingUpdate instance.
	 * Clears the pending update when the build number has changed.
	 */
	public static PendingUpdate readPendingUpdate(final File tmpFile) {
		final XmlDocument2 doc = new XmlDocument2();
		final XmlElement root = doc.load(tmpFile).getRoot();

		// A missing build entry yields null, which never equals LIB_DIR, so a file without a build
		// is treated as stale and removed as well.
		if (!ProductEnvironment.LIB_DIR.equals(root.getString(UpdateKeys.BUILD, null))) {
			Logger.error("[auto-update] Build No changed, clear: " + root.getValue(UpdateKeys.TEMP_DIR) + ", "
					+ ProductEnvironment.LIB_DIR + " <- " + root.getString(UpdateKeys.BUILD, null));
			doc.clear();
			cleanup(tmpFile);
			return new PendingUpdate(false, null, null, null);
		}

		if (!root.getBoolean(UpdateKeys.COMPLETE, false)) {
			return new PendingUpdate(false, null, null, null);
		}

		final String tempDirPath = root.getString(UpdateKeys.TEMP_DIR, null);
		if (tempDirPath == null || !new File(tempDirPath).exists()) {
			return new PendingUpdate(false, null, null, null);
		}

		final String serverXmlPath = root.getString(UpdateKeys.SERVER_XML, null);
		if (serverXmlPath == null || !new File(serverXmlPath).exists()) {
			return new PendingUpdate(false, null, null, null);
		}

		final String newInstallerJarPath = root.getString(UpdateKeys.NEW_INSTALLER_JAR, null);
		// The installer jar is optional: an absent entry or a path that no longer exists leaves it
		// null without rejecting the update.
		final File installer = newInstallerJarPath != null
				&& new File(newInstallerJarPath).exists() ? new File(newInstallerJarPath) : null;

		final XmlElement updatesElem = root.getChild(XmlTags.UPDATES, 0);
		if (updatesElem != null) {
			final Iterator<XmlElement> updates = updatesElem.getChildren(XmlTags.UPDATE);

			// An updates element with no update children counts as not ready, the same as a
			// missing updates element.
			if (updates.hasNext()) {
				while (updates.hasNext()) {
					// Every update entry must name a downloaded file that still exists; the first
					// missing one rejects the whole pending update.
					final String downloaded = updates.next().getString(UpdateKeys.DOWNLOADED, null);
					if (downloaded != null && new File(downloaded).exists()) {
						continue;
					} else {
						return new PendingUpdate(false, null, null, null);
					}
				}

				String url = null;
				String name = null;

				// Reads the server endpoint from the server XML.
				try {
					final FileInputStream fis = new FileInputStream(serverXmlPath);
					try {
						final ServerEndpoint endpoint = AutoUpdate.parseUpdateInfo(fis);
						if (endpoint != null) {
							url = endpoint.url;
							name = endpoint.name;
						}
					} finally {
						fis.close();
					}
				} catch (final IOException ex) {
					// An IOException while opening, reading or closing the server XML is only
					// logged; the update is still reported ready, with a null url and name.
					Logger.error(ex);
				}
				return new PendingUpdate(true, installer, url, name);
			} else {
				return new PendingUpdate(false, null, null, null);
			}
		} else {
			return new PendingUpdate(false, null, null, null);
		}
	}

	/**
	 * Deletes the temp dir when the file allows it, then the file itself.
	 */
	public static void cleanup(final File tmpFile) {
		final XmlElement root = new XmlDocument2().load(tmpFile).getRoot();

		// The temp dir is removed only when the file marks it deletable; otherwise only the file
		// itself is deleted.
		if (root.getBoolean(UpdateKeys.CAN_DELETE, false)) {
			final String tempDirPath = root.getString(UpdateKeys.TEMP_DIR, null);
			if (tempDirPath != null) {
				final File tempDir = new File(tempDirPath);
				if (tempDir.exists()) {
					deleteRecursively(tempDir);
				}
			}
		}
		tmpFile.delete();
	}

	/**
	 * Deletes depth first, children before their parent, because File.delete fails on a non-empty
	 * directory. listFiles returns null for a plain file, and the zero count then just deletes the
	 * path.
	 */
	private static void deleteRecursively(final File path) {
		final File[] children = path.listFiles();
		final int c = children == null ? 0 : children.length;
		for (int i = 0; i < c; i++) {
			deleteRecursively(children[i]);
		}

		path.delete();
	}
}
