package command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import app.core2.MainFrame;
import app.editor.actions.ActionProvider;
import app.editor.actions.ProjectControl;
import app.model10.ModelSession;
import app.model10.SimpleNode;
import app.model10.VSCodeField;

/**
 * The code-sync model as the IDE drives it: command lines read from the native side create a
 * package under its parent and rename it, through the commands the model session registers; a
 * rename made on the model's side goes out to the IDE as the same rename command; a transaction
 * file the IDE writes is replayed into the model; the IDE's IMPORT letter runs the import action the
 * IDE hands in with its project control; the IDE controller's pause turns change tracking off and
 * its resume on again.
 */
public class CodeSyncCommandsTest {

	private static InputStream stdin;
	private static PipedOutputStream nativeSide;
	private static ModelSession model;

	@BeforeClass
	public static void startTheBridge() throws Exception {
		stdin = System.in;
		nativeSide = new PipedOutputStream();
		System.setIn(new PipedInputStream(nativeSide));
		CommandService.initialize(null);
		model = new ModelSession();
	}

	@AfterClass
	public static void stopTheBridge() {
		CommandService.getInstance().getRouter().stopReader();
		System.setIn(stdin);
	}

	@Test(timeout = 30000)
	public void theIdeCreatesAPackageAndRenamesIt() throws Exception {
		SimpleNode node = createPackage("p1", "Shapes");
		assertSame(model.getView().getFolderByName("root"), node.getParentElement());
		assertEquals("Shapes", node.getBaseName());
		send("00012", "cmd_command~key=un~id=2~value=p1;Figures~E0");
		while (!"Figures".equals(node.getName())) {
			Thread.sleep(20);
		}
	}

	@Test(timeout = 30000)
	public void aRenameInTheModelGoesToTheIde() throws Exception {
		final SimpleNode node = createPackage("p2", "Orders");
		assertEquals("p2;Invoices", answer("un", () -> node.setName("Invoices")));
	}

	@Test(timeout = 30000)
	public void pauseStopsChangeTrackingAndResumeStartsItAgain() throws Exception {
		MainFrame frame = new MainFrame();
		assertEquals("f", answer("UPDATING", frame::pause));
		assertEquals("t", answer("UPDATING", frame::resume));
	}

	/** Runs the call, answers the command of the key that it sends to the IDE and returns its value. */
	private static String answer(String key, Runnable call) throws Exception {
		PrintStream err = System.err;
		ByteArrayOutputStream sent = new ByteArrayOutputStream();
		System.setErr(new PrintStream(sent, true, "UTF-8"));
		try {
			Thread caller = new Thread(call);
			caller.start();
			String marker = "cmd_command~key=" + key + "~id=";
			String text;
			while (!(text = sent.toString("UTF-8")).contains(marker)) {
				Thread.sleep(20);
			}
			int at = text.indexOf(marker);
			String rest = text.substring(at + marker.length());
			String id = rest.substring(0, rest.indexOf('~'));
			send(text.substring(at - 5, at), "cmd_response~id=" + id + "~value=~R0");
			caller.join();
			return rest.substring(rest.indexOf("value=") + 6, rest.indexOf("~E"));
		} finally {
			System.setErr(err);
		}
	}

	@Test(timeout = 30000)
	public void theIdesTransactionFileCreatesAFieldAndUpdatesIt() throws Exception {
		createPackage("p3", "Billing");
		File dir = Files.createTempDirectory("sync").toFile();
		Files.write(new File(dir, "transactionFile.txt").toPath(),
				("cfp3;f1;price;1;2;Price;a;10;true;false;int;note;0\r\nuvf1;42\r\n").getBytes(StandardCharsets.UTF_8));
		send("00012", "cmd_command~key=syncTransaction~id=30~value=" + dir.getAbsolutePath() + "~E0");
		VSCodeField field;
		while ((field = (VSCodeField) model.getView().getFolderByName("f1")) == null || !"42".equals(field.getValue())) {
			Thread.sleep(20);
		}
		assertEquals("price", field.getName());
		assertEquals("Price", field.getLabel());
		assertTrue(field.isReadOnly());
	}

	@Test(timeout = 30000)
	public void theIdesImportLetterRunsItsImportAction() throws Exception {
		final StringBuffer ran = new StringBuffer();
		final Object control = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {ProjectControl.class},
				(proxy, method, args) -> "importAction".equals(method.getName()) ? ran.append(args[0]) : null);
		new MainFrame().setActionProvider((ActionProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] {ActionProvider.class}, (proxy, method, args) -> "getProjectControl".equals(method.getName()) ? control : null));
		send("00012", "cmd_command~key=IMPORT~id=40~value=c~E0");
		while (ran.length() == 0) {
			Thread.sleep(20);
		}
		assertEquals("c", ran.toString());
	}

	private static SimpleNode createPackage(String key, String name) throws Exception {
		send("00012", "cmd_command~key=createPackage~id=" + (10 + key.charAt(1)) + "~value=root;" + key + ";" + name + ";;;0;" + name + ";~E0");
		SimpleNode node;
		while ((node = (SimpleNode) model.getView().getFolderByName(key)) == null || node.getParentElement() == null) {
			Thread.sleep(20);
		}
		assertEquals(name, node.getName());
		return node;
	}

	private static void send(String prefix, String line) throws Exception {
		nativeSide.write((prefix + line + "\n").getBytes(StandardCharsets.UTF_8));
		nativeSide.flush();
	}
}
