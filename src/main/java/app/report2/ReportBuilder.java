package app.report2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.model.ModelRepository2;
import app.diagram.DiagramElement;
import app.messages.ConnectorMessage;
import app.messages.DiagramError;
import app.log.ModelLogEntry;
import app.messages.ErrorMessage;
import app.report.ImportError;
import app.report.LogMessage;
import app.message.MessageLog;
import app.visio.model.Chapter2;
import app.visio.model.Connection2;
import app.visio.model.Diagram2;
import app.visio.model.Element2;
import app.visio.model.Lead;
import app.visio.model.Path2;
import app.visio.model.Shape2;
import app.sync8.ModelSynchronizer;
import app.xml.XmlElement;

/** Collects log messages and turns them into a message log. */
public class ReportBuilder {
    // -- data
    private ModelRepository2 repository;
    /**
     * Holds LogEntry records, which build resolves later, and message objects added ready-made;
     * build passes on only LogMessage instances and skips anything else.
     */
    private Collection entries = new ArrayList();
    /**
     * Null means build uses subjects exactly as they were recorded.
     */
    private ModelSynchronizer synchronizer;

    /** Creates the log builder. */
    public ReportBuilder(ModelRepository2 repository) {
        this.repository = repository;
    }

    /** Sets the synchronizer used to resolve message subjects. */
    public void setListener(ModelSynchronizer synchronizer) {
        this.synchronizer = synchronizer;
    }

    /** Returns number of collected messages. */
    public int size() {
        return entries.size();
    }

    /** Adds an informational message without a subject. */
    public void addInfo(String message) {
        // Level 1 is used for plain information, 2 for warnings, problems and failures, and 4 for
        // notifications.
        entries.add(new LogEntry(1, message, null, null));
    }

    /** Adds a message with an associated XML element but without a subject. */
    public void notifyMessage(XmlElement xml, String message) {
        entries.add(new LogEntry(4, message, null, xml));
    }

    /** Notifies about something with associated subject. */
    public void notifyChapter(Chapter2 subject, XmlElement xml, String message) {
        entries.add(new LogEntry(4, message, subject, xml));
    }

    /** Notifies about something with associated subject. */
    public void notifyLead(Lead subject, XmlElement xml, String message) {
        entries.add(new LogEntry(4, message, subject, xml));
    }

    /** Notifies about something with associated subject. */
    public void notifyShape(Shape2 subject, XmlElement xml, String message) {
        entries.add(new LogEntry(4, message, subject, xml));
    }

    /** Notifies about something with associated subject. */
    public void notifyPath(Path2 subject, XmlElement xml, String message) {
        entries.add(new LogEntry(4, message, subject, xml));
    }

    /** Notifies about something with associated subject. */
    public void notifyDiagram(Diagram2 subject, XmlElement xml, String message) {
        entries.add(new LogEntry(4, message, subject, xml));
    }

    /** Adds a warning without a subject. */
    public void addWarning(String message) {
        entries.add(new LogEntry(2, message, null, null));
    }

    /** Reports about problem with associated subject. */
    public void reportChapter(Chapter2 subject, XmlElement xml, String message) {
        entries.add(new LogEntry(2, message, subject, xml));
    }

    /** Reports about problem with associated subject. */
    public void reportLead(Lead subject, XmlElement xml, String message) {
        entries.add(new LogEntry(2, message, subject, xml));
    }

    /** Reports about problem with associated subject. */
    public void reportShape(Shape2 subject, XmlElement xml, String message) {
        entries.add(new LogEntry(2, message, subject, xml));
    }

    /** Reports about problem with associated subject. */
    public void reportPath(Path2 subject, XmlElement xml, String message) {
        entries.add(new LogEntry(2, message, subject, xml));
    }

    /** Reports about problem with associated subject. */
    public void reportDiagram(Diagram2 subject, XmlElement xml, String message) {
        entries.add(new LogEntry(2, message, subject, xml));
    }

    /**
     * Records an error which relates to one of the diagram elements such as chapter, lead, shape, path or diagram.
     */
    public void failChapter(Chapter2 subject, XmlElement xml, Exception exception) {
        // Failures are stored at level 2 with the exception in place of the text, and build turns
        // them into error messages.
        entries.add(new LogEntry(2, exception, subject, xml));
    }

    /**
     * Records an error which relates to one of the diagram elements such as chapter, lead, shape, path or diagram.
     */
    public void failLead(Lead subject, XmlElement xml, Exception exception) {
        entries.add(new LogEntry(2, exception, subject, xml));
    }

    /**
     * Records an error which relates to one of the diagram elements such as chapter, lead, shape, path or diagram.
     */
    public void failShape(Shape2 subject, XmlElement xml, Exception exception) {
        entries.add(new LogEntry(2, exception, subject, xml));
    }

    /**
     * Records an error which relates to one of the diagram elements such as chapter, lead, shape, path or diagram.
     */
    public void failPath(Path2 subject, XmlElement xml, Exception exception) {
        entries.add(new LogEntry(2, exception, subject, xml));
    }

    /**
     * Records an error which relates to one of the diagram elements such as chapter, lead, shape, path or diagram.
     */
    public void failDiagram(Diagram2 subject, XmlElement xml, Exception exception) {
        entries.add(new LogEntry(2, exception, subject, xml));
    }

    /**
     * Records a message which relates to a model element.
     */
    public void notifyElement(ModelElement3 subject, XmlElement xml, String message) {
        // Model-side messages are built at once and bypass the subject resolution that build
        // applies to LogEntry records.
        entries.add(new ImportError(subject, repository, 4, message, xml));
    }

    /**
     * Records a message which relates to a diagram element.
     */
    public void notifyDiagramElement(DiagramElement subject, XmlElement xml, String message) {
        entries.add(new ConnectorMessage(subject, repository, 4, message, xml));
    }

    /**
     * Records a message which relates to a generated diagram.
     */
    public void notifyGeneratedDiagram(app.diagram.Diagram2 subject, XmlElement xml, String message) {
        entries.add(new DiagramError(subject, repository, 4, message, xml));
    }

    /**
     * Records a problem which relates to a model element.
     */
    public void reportElement(ModelElement3 subject, XmlElement xml, String message) {
        entries.add(new ImportError(subject, repository, 2, message, xml));
    }

    /**
     * Records a problem which relates to a diagram element.
     */
    public void reportDiagramElement(DiagramElement subject, XmlElement xml, String message) {
        entries.add(new ConnectorMessage(subject, repository, 2, message, xml));
    }

    /**
     * Records a problem which relates to a generated diagram.
     */
    public void reportGeneratedDiagram(app.diagram.Diagram2 subject, XmlElement xml, String message) {
        entries.add(new DiagramError(subject, repository, 2, message, xml));
    }


    // -- operation

    /** Returns ready messages. */
    public MessageLog build() {
        MessageLog log = new MessageLog();
        // Messages come out in the order they were recorded.
        for (Iterator it = entries.iterator(); it.hasNext(); ) {
            Object obj = it.next();
            if (obj instanceof LogEntry) {
                LogEntry entry = (LogEntry) obj;
                // Resolving here rather than when recording means a synchronizer set after the
                // messages were added still applies.
                Object subject = resolve(entry.subject);
                if (subject == null) {
                    // Without a subject, a null or non-String, non-Throwable message is dropped.
                    if (entry.message instanceof String) {
                        log.add(new LogMessage(entry.level, (String) entry.message));
                    } else if (entry.message instanceof Throwable) {
                        log.add(new ErrorMessage((Throwable) entry.message, true, null, entry.level));
                    }
                } else {
                    // A Throwable with a resolved subject becomes an element error only for model
                    // types; other subjects lose their subject.
                    if (entry.message instanceof Throwable) {
                        Throwable th = (Throwable) entry.message;
                        // ModelRelationship is checked first so relationships get the relationship
                        // constructor.
                        if (subject instanceof ModelRelationship) {
                            log.add(new ModelLogEntry((ModelRelationship) subject, repository, th, true));
                        } else if (subject instanceof ModelElement3) {
                            log.add(new ModelLogEntry((ModelElement3) subject, repository, th, true));
                        } else {
                            // This is the only Throwable branch that keeps the entry level; the
                            // element error constructors take none.
                            log.add(new ErrorMessage(th, true, null, entry.level));
                        }
                    } else if (entry.message == null || entry.message instanceof String) {
                        String message = (String) entry.message;
                        // Subjects of any type not listed below drop the entry silently.
                        if (subject instanceof ModelRelationship) {
                            log.add(new ImportError((ModelRelationship) subject, repository, entry.level, message,
                                    entry.xml));
                        } else if (subject instanceof ModelElement3) {
                            log.add(new ImportError((ModelElement3) subject, repository, entry.level, message,
                                    entry.xml));
                        } else if (subject instanceof DiagramElement) {
                            log.add(new ConnectorMessage((DiagramElement) subject, repository, entry.level, message,
                                    entry.xml));
                        } else if (subject instanceof app.diagram.Diagram2) {
                            log.add(new DiagramError((app.diagram.Diagram2) subject, repository, entry.level, message,
                                    entry.xml));
                        }
                    }
                }
            } else if (obj instanceof LogMessage) {
                log.add((LogMessage) obj);
            }
        }
        return log;
    }


    // -- helpers

    /** Maps a subject to its model counterpart when a synchronizer is set. */
    private Object resolve(Object obj) {
        // With no synchronizer, subjects of every type pass through unchanged.
        if (synchronizer == null) {
            return obj;
        } else if (obj == null) {
            return null;
        } else if (obj instanceof Element2) {
            // The synchronizer may return null, and build then treats the entry as having no
            // subject.
            return synchronizer.getElement((Element2) obj);
        } else if (obj instanceof Connection2) {
            return synchronizer.getElementRef((Connection2) (Lead) obj);
        } else {
            return obj;
        }
    }

    // -- the same records under the names the model builders call them by

    public void notifyEntity(Chapter2 subject, XmlElement xml, String message) {
        notifyChapter(subject, xml, message);
    }

    public void notifyRelationship(Lead subject, XmlElement xml, String message) {
        notifyLead(subject, xml, message);
    }

    public void notifyDomain(Shape2 subject, XmlElement xml, String message) {
        notifyShape(subject, xml, message);
    }

    public void notifyDiagram(Path2 subject, XmlElement xml, String message) {
        notifyPath(subject, xml, message);
    }

    public void notifySubjectArea(Diagram2 subject, XmlElement xml, String message) {
        notifyDiagram(subject, xml, message);
    }

    public void reportEntity(Chapter2 subject, XmlElement xml, String message) {
        reportChapter(subject, xml, message);
    }

    public void reportRelationship(Lead subject, XmlElement xml, String message) {
        reportLead(subject, xml, message);
    }

    public void reportDomain(Shape2 subject, XmlElement xml, String message) {
        reportShape(subject, xml, message);
    }

    public void reportDiagram(Path2 subject, XmlElement xml, String message) {
        reportPath(subject, xml, message);
    }

    public void reportSubjectArea(Diagram2 subject, XmlElement xml, String message) {
        reportDiagram(subject, xml, message);
    }

    public void failEntity(Chapter2 subject, XmlElement xml, Exception exception) {
        failChapter(subject, xml, exception);
    }

    public void failRelationship(Lead subject, XmlElement xml, Exception exception) {
        failLead(subject, xml, exception);
    }

    public void failDomain(Shape2 subject, XmlElement xml, Exception exception) {
        failShape(subject, xml, exception);
    }

    public void failDiagram(Path2 subject, XmlElement xml, Exception exception) {
        failPath(subject, xml, exception);
    }

    public void failSubjectArea(Diagram2 subject, XmlElement xml, Exception exception) {
        failDiagram(subject, xml, exception);
    }

    // -- problems the synchronizer meets while it writes the project

    public void addError(ModelElement3 subject, XmlElement xml, String message) {
        reportElement(subject, xml, message);
    }

    public void addError(DiagramElement subject, XmlElement xml, String message) {
        reportDiagramElement(subject, xml, message);
    }

    public void addWarning(ModelElement3 subject, XmlElement xml, String message) {
        reportElement(subject, xml, message);
    }

    public void addWarning(DiagramElement subject, XmlElement xml, String message) {
        reportDiagramElement(subject, xml, message);
    }

    public void addError(app.diagram.Diagram2 subject, XmlElement xml, String message) {
        reportGeneratedDiagram(subject, xml, message);
    }

    public void addWarning(app.diagram.Diagram2 subject, XmlElement xml, String message) {
        reportGeneratedDiagram(subject, xml, message);
    }

    /** Adds a message of the given subject, or a plain warning when it has none. */
    public void addMessage(Object subject, String message) {
        entries.add(new LogEntry(2, message, subject, null));
    }
}
