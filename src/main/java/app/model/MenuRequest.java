package app.model;

/**
 * A request to show a context menu.
 */
public class MenuRequest {
}
