/*
 * Builds a procedure bookmark in two phases. init creates it with its id and object id and
 * registers this loader with the reader. load later fills in the name, code, comment and procedure
 * text. getSequence returns the bookmark, which is null until init has run.
 */
package app.diagram.parse;

import app.report2.LogicalModelReader;
import app.visio.events.SequenceSupplier;
import app.visio.model.Bookmark;
import app.xml.XmlElement;

public class ProcedureLoader extends ObjectParserBase implements SequenceSupplier {
    private Bookmark procedure;

    public ProcedureLoader(XmlElement e, LogicalModelReader ep) {
        super(e, ep);
    }

    @Override
    public Bookmark getSequence() {
        return procedure;
    }

    @Override
    public void init() {
        var ep = getContext();
        var e = getElement();

        var procedure = new Bookmark();
        this.procedure = procedure;

        var id = e.getAttribute("Id", (String) null);
        procedure.setId(id);

        var objectID = readString(e, "a:ObjectID");
        procedure.setObjectId(objectID);

        ep.addLoader(this);
    }

    @Override
    public void load() {
        var ep = getContext();
        var e = getElement();

        var procedure = this.procedure;

        // The element keys for the name and code are taken from the reader rather than fixed here.
        procedure.setName(readString(e, ep.getNameKey()));
        procedure.setCode(readString(e, ep.getCodeKey()));
        procedure.setComment(readString(e, "a:Comment"));
        procedure.setProcedureText(readString(e, "a:Procedure.Text"));
    }

    @Override
    public void release() {
    }
}
