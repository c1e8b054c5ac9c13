/*
 * Abstract base for model update tasks; it adds no members to ProgressTask.
 */
package app.uml.progress;

public abstract class ModelUpdateTask extends ProgressTask
{
    
}
