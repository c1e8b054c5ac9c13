package v.model;

import app.model.ModelElement3;

/**
 * The tool implementation of a task: its tools and how they run (0 sequential, 1 parallel).
 */
public interface ToolImplementation extends ModelElement3 {
    ActualTool.List getTools();

    int getToolMode();
}
