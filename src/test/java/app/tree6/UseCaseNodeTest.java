package app.tree6;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.Test;

import app.model.ModelElement4;

public class UseCaseNodeTest {

	private static ModelElement4 useCase(final String id) {
		return (ModelElement4) Proxy.newProxyInstance(ModelElement4.class.getClassLoader(),
				new Class<?>[] { ModelElement4.class },
				(proxy, method, args) -> "getId".equals(method.getName()) ? id : null);
	}

	@Test
	public void checksTheNodeWhoseUseCaseIsAmongTheSelected() {
		UseCaseWrapper wrapper = new UseCaseWrapper(useCase("UC1"));
		UseCaseNode node = new UseCaseNode();
		node.setUserObject(wrapper);

		node.setSelectedObjects(new Object[] { new UseCaseWrapper(useCase("UC2")), new UseCaseWrapper(useCase("UC1")) });
		assertTrue(node.isSelected());
		assertArrayEquals(new Object[] { wrapper }, node.getSelectedObjects());
		assertTrue(node.getIcon2(false) != null);

		node.setSelectedObjects(new Object[] { new UseCaseWrapper(useCase("UC2")) });
		assertFalse(node.isSelected());
		assertNull(node.getSelectedObjects());
	}
}
