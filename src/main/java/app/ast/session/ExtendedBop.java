package app.ast.session;

import app.report.LogMessage;

/**
 * The message a code reverse session publishes about one element whose source it failed to
 * reverse: a log message with its level, text and the element it is about.
 */
public class ExtendedBop extends LogMessage {
}
