package app.importer3;

import app.report.LogMessage;

/**
 * A message of an XPDL import run, and whether it came from an ".xml" file (those are kept even
 * after a package was read).
 */
class ReportedMessage {

    final LogMessage message;
    final boolean xmlFile;

    ReportedMessage(LogMessage message, boolean xmlFile) {
        this.message = message;
        this.xmlFile = xmlFile;
    }
}
