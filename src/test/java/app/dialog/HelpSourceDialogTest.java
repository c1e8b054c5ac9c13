package app.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

public class HelpSourceDialogTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void theHelpJarIsDownloadedFromTheSettingAndInstalledAndTheDialogClosesForItsCaller() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("toc.xml"));
			zip.write("<Toc name=\"Help\"/>".getBytes("UTF-8"));
		}
		byte[] jar = bytes.toByteArray();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/help.jar", exchange -> {
			exchange.sendResponseHeaders(200, jar.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(jar);
			}
		});
		server.start();
		File home = tmp.newFolder("home");
		System.setProperty("app.home", home.getPath());
		System.setProperty("app.help.jar.url", "http://localhost:" + server.getAddress().getPort() + "/help.jar");
		try {
			// OK downloads on the dialog's own thread, which closes the modal dialog once installed.
			FutureTask<Boolean> caller = Gui.start(() -> HelpSourceDialog.showDialog(null));
			Gui.press(Gui.showing(), "OK");
			assertTrue(caller.get(20, TimeUnit.SECONDS));
			assertArrayEquals(jar, Files.readAllBytes(new File(home, "lib/vp-help.jar").toPath()));
		} finally {
			server.stop(0);
			System.clearProperty("app.home");
			System.clearProperty("app.help.jar.url");
		}
	}
}
