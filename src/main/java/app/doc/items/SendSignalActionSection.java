/*
 * Send-signal actions reuse UseCaseItems unchanged, as accept-event actions do.
 */
package app.doc.items;

public class SendSignalActionSection extends UseCaseItems {
}
