package v.registry;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The program's services, one instance of each registered class, created when it is registered.
 */
public class ServiceLocator {

	private static final ServiceLocator INSTANCE = new ServiceLocator();

	private final Map<Class<?>, Object> services = new LinkedHashMap<Class<?>, Object>();

	public static ServiceLocator getInstance() {
		return INSTANCE;
	}

	/**
	 * Creates the service through its public no-argument constructor; a class registered before
	 * keeps its instance.
	 */
	public synchronized void register(Class<?> type) {
		if (services.containsKey(type)) {
			return;
		}
		try {
			services.put(type, type.getDeclaredConstructor().newInstance());
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot create service " + type.getName(), e);
		}
	}
}
