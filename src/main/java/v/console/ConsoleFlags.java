package v.console;

/** Which reports a console pane shows: plain messages, warnings and errors. */
public interface ConsoleFlags {

    boolean getShowMessages();

    boolean getShowWarnings();

    boolean getShowErrors();
}
