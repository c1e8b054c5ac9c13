package app.diagram;

/**
 * A state machine diagram as its options see it: whether states show their name tab (mode 1 yes,
 * 2 no), whether the user turned the name tab on, and whether it is a protocol state machine.
 */
public interface DiagramFigureC extends generated.PackageOptions {

    int getStateNameTabMode();

    void setStateNameTabMode(int mode);

    boolean isStateUserNameTab();

    void setStateUserNameTab(boolean userNameTab);

    boolean isProtocolStateMachine();

    void setProtocolStateMachine(boolean protocol);
}
