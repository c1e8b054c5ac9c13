package app.diagram10;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import app.model.ModelElement3;

public class SequenceNumberComparator2Test {

	private static ModelElement3 message(String number) {
		return (ModelElement3) Proxy.newProxyInstance(ModelElement3.class.getClassLoader(),
			new Class<?>[] { ModelElement3.class }, (proxy, method, args) -> {
				if ("getModelPropertyAsString".equals(method.getName()))
					return number;
				if ("toString".equals(method.getName()))
					return number;
				throw new UnsupportedOperationException(method.getName());
			});
	}

	/** Messages are put in the order of their numbers, so message 10 comes after message 9. */
	@Test
	public void messageTenSortsAfterMessageNine() {
		List<Object> messages = new ArrayList<>();
		for (String n : new String[] { "10", "9", "10.1", "2", "1" })
			messages.add(message(n));
		Collections.sort(messages, new SequenceNumberComparator2());
		assertEquals("[1, 2, 9, 10, 10.1]", messages.toString());
	}
}
