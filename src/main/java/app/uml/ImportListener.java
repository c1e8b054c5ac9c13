package app.uml;

/**
 * What an element's delete is handed to collect the elements it takes along (ImportCollector is
 * one). Callers pass it on; they call no members on it.
 */
public interface ImportListener {
}
