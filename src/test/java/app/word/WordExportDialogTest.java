package app.word;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Proxy;

import javax.swing.JTextField;

import org.junit.Test;

import app.model.ModelElement3;
import app.project.OfficeExchangeSettings;
import app.project.Project2;

public class WordExportDialogTest {

	private static Object named(Class type, final String name) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (proxy, method, args) -> {
			switch (method.getName()) {
			case "getName": return name;
			case "equals": return proxy == args[0];
			case "hashCode": return System.identityHashCode(proxy);
			default: return null;
			}
		});
	}

	/** The user unchecks one element and moves another up: the model gets the order shown and the hidden one. */
	@Test
	public void confirmStoresOrderAndHiddenElements() throws Exception {
		File dir = java.nio.file.Files.createTempDirectory("word").toFile();
		Project2 project = new Project2();
		project.setName("Shop");
		OfficeExchangeSettings settings = new OfficeExchangeSettings(project);
		ModelElement3 a = (ModelElement3) named(ModelElement3.class, "Order");
		ModelElement3 b = (ModelElement3) named(ModelElement3.class, "Pay");
		ModelElement3 c = (ModelElement3) named(ModelElement3.class, "Ship");

		WordExportDialog dialog = new WordExportDialog(new ModelElement3[] { a, b, c }, settings);
		dialog.elementList.toggle(b);
		dialog.elementList.move(2, -1);
		((JTextField) dialog.outputField.getEditor().getEditorComponent()).setText(new File(dir, "usecases").getPath());
		dialog.onConfirm();

		assertEquals(new File(dir, "usecases.docx"), dialog.getOutputFile());
		assertArrayEquals(new ModelElement3[] { a, c }, settings.getOrdered());
		assertArrayEquals(new ModelElement3[] { b }, settings.getHidden());
	}
}
