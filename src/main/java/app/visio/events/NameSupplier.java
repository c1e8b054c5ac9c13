package app.visio.events;

/** A parser that gives the name it read. */
public interface NameSupplier {
	String getName();
}
