/*
 * Writes the heading that opens each exported model and reads its model ID back on import.
 * writeModelSection adds a Heading1 paragraph holding a bookmarked title run, registers that
 * bookmark in the table of contents, then appends a field whose instruction carries the ID;
 * readModelId later scans runs for that instruction text.
 */
package word.export;

import java.util.Iterator;

import docx.html.FieldCharacter;
import docx.html.FieldInstruction;
import docx.html.Paragraph2;
import docx.html.TextRun;
import v.export.DocxPackage;
import v.export.TocEntry;
import app.util.IdGenerator;
import app.xml.XmlElement;
import app.xml.XmlText2;

public class BaseWordExporter {
    private static final String MODEL_ID_LABEL = "Model ID:";

    public BaseWordExporter() {
    }

    public void writeModelSection( String title, String modelId, XmlElement body, DocxPackage ctx ) {
        String bookmarkName = title;
        // A fresh ID ties the table-of-contents entry to the bookmark, while the title serves as
        // the bookmark name.
        String bookmarkId = IdGenerator.nextId();
        ctx.getTableOfContents().add( new TocEntry( bookmarkName, bookmarkId ) );
        Paragraph2 doc = new Paragraph2();
        doc.setStyle( "Heading1" );
        TextRun reference = new TextRun();
        reference.setText( bookmarkName );
        doc.addBookmarkedRun( reference, bookmarkId, ctx );
        writeModelIdField( doc, modelId );
        doc.appendTo( body );
    }

    protected void writeModelIdField( Paragraph2 doc, String modelId ) {
        // With a null ID no field is written, so readModelId later yields null; otherwise the
        // field has nothing between separate and end.
        if( null != modelId ) {
            doc.add( new FieldCharacter( "begin" ) );
            doc.add( new FieldInstruction( MODEL_ID_LABEL + modelId ) );
            doc.add( new FieldCharacter( "separate" ) );
            doc.add( new FieldCharacter( "end" ) );
        }
    }

    protected String readModelId( XmlElement body ) {
        String instruction = null;
        // The instruction text of each run's first instrText node is joined in order, so an
        // instruction split over several runs is rebuilt whole.
        for( Iterator itr = body.getChildren( "w:r" ); itr.hasNext(); ) {
            XmlElement child = ( XmlElement ) itr.next();
            XmlElement child2 = child.getChild( "w:instrText", 0 );
            if( null != child2 ) {
                XmlText2 node = child2.getTextNode( 0 );
                if( null != node ) {
                    String instr2 = node.getValue();
                    if( null != instr2 ) {
                        if( null == instruction ) {
                            instruction = instr2;
                        } else {
                            instruction += instr2;
                        }
                    }
                }
            }
        }
        String modelId = null;
        if( null != instruction ) {
            int idx = instruction.indexOf( MODEL_ID_LABEL );
            if( idx >= 0 ) {
                idx += MODEL_ID_LABEL.length();
                // At most 16 characters after the label are kept: for "Model ID:" plus 20
                // characters, idx becomes 9 and substring(9, 25) returns the first 16; for "Model
                // ID:abc", 25 passes the length 12, so "abc" is returned.
                if( idx + 16 >= instruction.length() ) {
                    modelId = instruction.substring( idx );
                } else {
                    modelId = instruction.substring( idx, idx + 16 );
                }
            }
        }
        return modelId;
    }


}
