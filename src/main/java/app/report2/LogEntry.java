/*
 * Holds one collected log message as four final fields set once by the constructor: level,
 * message, subject and XML element.
 */
package app.report2;

import app.xml.XmlElement;

class LogEntry {
    public final int level;
    public final Object message;
    public final Object subject;
    public final XmlElement xml;


    public LogEntry(int level, Object message, Object subject, XmlElement xml) {
        this.level = level;
        this.message = message;
        this.subject = subject;
        this.xml = xml;
    }
}
