package app.ui.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.config2.ProductEnvironment;

public class PendingUpdateHelperTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File write(String name, String text) throws Exception {
		File file = new File(folder.getRoot(), name);
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file;
	}

	/**
	 * An update downloaded for this build is pending with its installer, and with the version and
	 * build that the update server's answer gave.
	 */
	@Test
	public void aCompleteDownloadForThisBuildIsPending() throws Exception {
		File server = write("server.xml", "<server><productinfo version=\"17.2\" build=\"20261214\"/></server>");
		File installer = write("installer.jar", "");
		File downloaded = write("update1.zip", "");
		File marker = write("pending.xml", "<autoUpdate build=\"" + ProductEnvironment.LIB_DIR + "\" complete=\"true\""
				+ " tempDir=\"" + folder.getRoot().getPath() + "\" serverXml=\"" + server.getPath() + "\""
				+ " newInstallerJar=\"" + installer.getPath() + "\"><updates><update downloaded=\"" + downloaded.getPath()
				+ "\"/></updates></autoUpdate>");
		PendingUpdate pending = PendingUpdateHelper.readPendingUpdate(marker);
		assertTrue(pending.valid);
		assertEquals(installer, pending.file);
		assertEquals("17.2", pending.version);
		assertEquals("20261214", pending.build);
	}
}
