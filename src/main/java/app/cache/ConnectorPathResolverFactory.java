package app.cache;

import java.util.function.UnaryOperator;

/**
 * Holds the resolver that turns a connector's path into its resolved form; null when none is set.
 */
public class ConnectorPathResolverFactory {

	private static UnaryOperator<String> resolver;

	public static void setResolver(UnaryOperator<String> pathResolver) {
		resolver = pathResolver;
	}
}
