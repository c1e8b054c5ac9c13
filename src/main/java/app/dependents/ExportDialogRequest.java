package app.dependents;

/**
 * A request to open an export dialog.
 */
public class ExportDialogRequest {
}
