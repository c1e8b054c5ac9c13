package app.menu;

/**
 * Renders with the structured activity node steps.
 */
public class ConditionalNodeHandler extends StructuredActivityNodeHandler {}
