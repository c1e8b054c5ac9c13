package app.edit;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import app.model.ModelElement3;

public class RenameEditTest {

	/** Undo gives back the name and nickname the element had when the edit was made; redo the new ones. */
	@Test
	public void undoRestoresNamesAndRedoReappliesThem() {
		ModelElement3 element = element();
		element.setName("Order");
		element.setNickname("Bestellung");
		RenameEdit edit = new RenameEdit(element);
		element.setName("PurchaseOrder");
		element.setNickname("Auftrag");

		edit.undo();
		assertEquals("Order", element.getName());
		assertEquals("Bestellung", element.getNickname());
		edit.redo();
		assertEquals("PurchaseOrder", element.getName());
		assertEquals("Auftrag", element.getNickname());
	}

	/** A model element whose name and nickname live in a map. */
	private static ModelElement3 element() {
		final Map<String, Object> values = new HashMap<String, Object>();
		InvocationHandler handler = new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				String m = method.getName();
				if (m.startsWith("set") && args != null && args.length == 1) {
					values.put(m.substring(3), args[0]);
					return null;
				}
				if (m.startsWith("get") && (args == null || args.length == 0)) {
					return values.get(m.substring(3));
				}
				return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
			}
		};
		return (ModelElement3) Proxy.newProxyInstance(ModelElement3.class.getClassLoader(),
				new Class[] { ModelElement3.class }, handler);
	}
}
