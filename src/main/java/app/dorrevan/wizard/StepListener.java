/*
 * Callback that receives the new step number when a wizard step changes.
 */
package app.dorrevan.wizard;

public interface StepListener
{
    void onStepChanged(
        int step)
    ;
}
