package app.rest.torvavel;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.generator2.RestOptions;
import app.model.ModelRepository2;
import app.model.ParameterSet;
import app.model.Representation;
import app.model.RestOperation;

public class RestJavaSampleGeneratorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * An operation named "Find Order" (POST) with no package, and a request body, response body and
	 * parameter element that hold nothing, in an empty repository.
	 */
	private static RestOperation operation() {
		return (RestOperation) element(RestOperation.class);
	}

	private static Object element(Class<?>... types) {
		InvocationHandler handler = (proxy, method, args) -> {
			if (method.isDefault())
				return InvocationHandler.invokeDefault(proxy, method, args);
			Class<?> type = method.getReturnType();
			switch (method.getName()) {
			case "getName":
				return "Find Order";
			case "getModelPropertyAsInt":
				return 2;
			case "getModelPropertyAsCompositeMetaModelElement":
				return element(Representation.class, ParameterSet.class);
			case "getModelRepository":
				return element(ModelRepository2.class);
			case "elementIterator":
				return Collections.emptyIterator();
			default:
				if (type.isArray())
					return Array.newInstance(type.getComponentType(), 0);
				return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : null;
			}
		};
		return Proxy.newProxyInstance(RestOperation.class.getClassLoader(), types, handler);
	}

	@Test
	public void writesAServletAndAClientPerOperation() throws Exception {
		RestOptions options = new RestOptions();
		options.setOutputPath(folder.getRoot().getPath());
		File templates = folder.newFolder("templates", "java");
		Files.write(new File(templates, "RestJavaSampleServlet.vm").toPath(),
				"class ${rest.name}Servlet /* ${rest.method} */ {}".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(templates, "RestJavaSampleClient.vm").toPath(),
				"class ${rest.name}Client /* ${baseUrl} */ {}".getBytes(StandardCharsets.UTF_8));
		options.setResourceName(templates.getParent());
		options.setBaseUrl("http://localhost/api");
		options.setPort(1);
		new RestJavaSampleGenerator(new RestOperation[] { operation() }, options, null).generate();
		assertEquals("class FindOrderServlet /* Post */ {}", read("sample_src/FindOrderServlet.java"));
		assertEquals("class FindOrderClient /* http://localhost/api */ {}", read("sample_src/FindOrderClient.java"));
	}

	private String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(folder.getRoot(), path).toPath()), StandardCharsets.UTF_8);
	}
}
