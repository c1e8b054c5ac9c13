package app.tool;

/**
 * A tool that the workbench runs.
 */
public class ToolDescriptor {
}
