package app.content;

/**
 * Where an export runs: in the application, with its windows, or headless. The exporter keeps the
 * host it was made for.
 */
public interface ExportHost {
}
