package command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import app.model10.ModelSession;
import app.model10.SimpleNode;

/**
 * The code-sync model as the IDE drives it: command lines read from the native side create a
 * package under its parent and then rename it, through the commands the model session registers.
 */
public class CodeSyncCommandsTest {

	@Test(timeout = 30000)
	public void theIdeCreatesAPackageAndRenamesIt() throws Exception {
		InputStream stdin = System.in;
		PipedOutputStream nativeSide = new PipedOutputStream();
		System.setIn(new PipedInputStream(nativeSide));
		try {
			CommandService.initialize(null);
			ModelSession model = new ModelSession();
			send(nativeSide, "createPackage", 1, "root;p1;Shapes;shapes of the model;;0;Shapes;");
			SimpleNode node;
			while ((node = (SimpleNode) model.getView().getFolderByName("p1")) == null
					|| node.getParentElement() == null) {
				Thread.sleep(20);
			}
			assertEquals("Shapes", node.getName());
			send(nativeSide, "un", 2, "p1;Figures");
			while (!"Figures".equals(node.getName())) {
				Thread.sleep(20);
			}
			assertSame(model.getView().getFolderByName("root"), node.getParentElement());
			assertEquals("Shapes", node.getBaseName());
		} finally {
			CommandService.getInstance().getRouter().stopReader();
			System.setIn(stdin);
		}
	}

	private static void send(PipedOutputStream nativeSide, String key, int id, String value) throws Exception {
		nativeSide.write(("00012cmd_command~key=" + key + "~id=" + id + "~value=" + value + "~E0\n")
				.getBytes(StandardCharsets.UTF_8));
		nativeSide.flush();
	}
}
