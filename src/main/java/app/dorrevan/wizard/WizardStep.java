/*
 * Declares a wizard step with a type code, back and next navigation, panel show and hide, a
 * StepListener hook, and finish and cancel; WizardPanel compares page navigation codes against
 * TYPE_THREE to TYPE_FIVE.
 */
package app.dorrevan.wizard;

public interface WizardStep
{
    public final static int TYPE_ONE = 1;
    public final static int TYPE_TWO = 2;
    public final static int TYPE_THREE = 3;
    public final static int TYPE_FOUR = 4;
    public final static int TYPE_FIVE = 5;

    int getType()
    ;

    void goBack()
    ;

    void goNext()
    ;

    void showPanel()
    ;

    void hidePanel()
    ;

    void setListener(
        StepListener aStepListener)
    ;

    void finish()
    ;

    void cancel()
    ;
}
