package v.teamwork2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.checkout.ProjectOperations;

/**
 * A file selected in the project before the teamwork window was ever opened reaches the client,
 * but is not kept as the teamwork selection while there is no controller.
 */
public class TeamworkClientControlTest {

	@Test
	public void selectingAFileBeforeTheWindowOpensPassesItOnWithoutKeepingIt() {
		final List<String> selected = new ArrayList<String>();
		ProjectOperations client = (ProjectOperations) Proxy.newProxyInstance(
				ProjectOperations.class.getClassLoader(), new Class[] { ProjectOperations.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if ("selectFile".equals(method.getName()))
							selected.add((String) args[0]);
						return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
					}
				});
		TeamworkClientControl control = new TeamworkClientControl(client, null, null,
				TeamworkClientControl.MODE_0);

		control.selectFile("notes.txt");

		assertEquals("[notes.txt]", selected.toString());
		assertNull(control.selectedPath);
	}
}
