package app.branch;

/**
 * A table value that gives its own tooltip text.
 */
public interface TooltipProvider {

    String getTooltipText();
}
