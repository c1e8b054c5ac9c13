package app.dependents;

/**
 * A request to show an element's property sheet.
 */
public class PropertySheetRequest {
}
