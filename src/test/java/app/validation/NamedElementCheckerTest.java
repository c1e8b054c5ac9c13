package app.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.message.ErrorReport;
import app.message.LogDispatcher;
import app.message.ProjectEventListener;
import app.model.ModelElement3;

public class NamedElementCheckerTest {

	private static ModelElement3 element(final String name) {
		return (ModelElement3) Proxy.newProxyInstance(ModelElement3.class.getClassLoader(),
				new Class[] { ModelElement3.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("getName")) {
							return name;
						}
						if (method.getName().equals("getModelType")) {
							return "Class";
						}
						return null;
					}
				});
	}

	/** A name that is no identifier is reported to the log dispatcher's listeners; a good one is not. */
	@Test
	public void invalidNameIsReportedAsAProblem() {
		final List<ErrorReport> reports = new ArrayList<ErrorReport>();
		LogDispatcher.getInstance().addListener(new ProjectEventListener() {
			public void onError(LogDispatcher dispatcher, ErrorReport report) {
				reports.add(report);
			}
		});
		NamedElementChecker checker = new NamedElementChecker();

		assertTrue(checker.handle(element("Customer"), null, null));
		assertEquals(0, reports.size());
		assertFalse(checker.handle(element("2nd order"), null, null));
		assertEquals(1, reports.size());
		assertTrue(reports.get(0) instanceof CheckProblem);
	}
}
