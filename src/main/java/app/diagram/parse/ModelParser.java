/*
 * Builds the Annotation2 for a model element. init creates it, registers the parser and reads the
 * contents through parseContents; load fills in the descriptive fields and then runs
 * parseDiagramContents.
 */
package app.diagram.parse;

import app.report2.LogicalModelReader;
import app.visio.events.IndexSupplier;
import app.visio.model.Annotation2;
import app.xml.XmlElement;
import java.util.Date;

public class ModelParser extends ContainerParser implements IndexSupplier {
    /**
     * Created in init; load dereferences it, so init must run first.
     */
    private Annotation2 model;


    public ModelParser(XmlElement obj, LogicalModelReader context) {
        super(obj, context);
    }


    public Annotation2 getIndex() {
        return this.model;
    }


    @Override
    public void init() {
        LogicalModelReader reader = this.getContext();
        XmlElement obj = this.getElement();

        Annotation2 index = new Annotation2();
        this.model = index;
        index.setId(obj.getAttribute("Id", (String) null));
        index.setObjectId(this.getChildText(obj, "a:ObjectID"));
        reader.addParser(this);

        // Load up all contents.
        this.parseContents(index, obj, reader);
    }


    @Override
    public void load() {
        LogicalModelReader reader = this.getContext();
        XmlElement obj = this.getElement();
        Annotation2 index = this.model;
        index.setName(this.getChildText(obj, reader.getNameKey()));
        index.setCode(this.getChildText(obj, reader.getCodeKey()));
        index.setComment(this.getChildText(obj, "a:Comment"));
        index.setAuthor(this.getChildText(obj, "a:Author"));
        index.setVersion(this.getChildText(obj, "a:Version"));

        // If a date was given, configure it.
        String dateStr = this.getChildText(obj, "a:ModificationDate");
        if (dateStr != null) {
            try {
                long dateMillis = Long.parseLong(dateStr);
                // The stored date is in seconds while Date takes milliseconds, e.g. 1378072807
                // becomes 1378072807000. A value that does not parse as a long leaves the date
                // unset and raises no warning.
                dateMillis *= 1000;
                index.setModificationDate(new Date(dateMillis));
            } catch (Exception e) {
            }
        }

        // Process diagram contents.
        this.parseDiagramContents(index, obj, reader);
    }


    @Override
    public void release() {
    }

}
