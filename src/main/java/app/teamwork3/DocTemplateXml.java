/*
 * Converts DocTemplate arrays to and from XML. serialize builds a DocTemplates element with one
 * DocTemplate child per template and returns the document text. read loads a stream, takes the
 * first DocTemplates element and hands it to parseTemplates. Both directions use the same
 * attribute names, so each field written is read back under the same key. Dates travel as
 * millisecond numbers from Date.getTime and are rebuilt with new Date(long).
 */
package app.teamwork3;

import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.doc.DocTemplate;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class DocTemplateXml
{
    private static final String TEMPLATES_TAG = "DocTemplates";
    private static final String TEMPLATE_TAG  = "DocTemplate";

    private static final String ID_ATTR          = "id";
    private static final String NAME_ATTR        = "name";
    private static final String DESCRIPTION_ATTR = "description";
    private static final String CREATED_BY_ATTR  = "createdBy";
    private static final String CREATED_AT_ATTR  = "createdAt";
    private static final String MODIFIED_BY_ATTR = "modifiedBy";
    private static final String MODIFIED_AT_ATTR = "modifiedAt";
    private static final String DELETE_ATTR = "delete";

    private static final String REVISION_ATTR = "revision";

    private static final String DOCX_PATH_ATTR = "docxFilePath";

    public String serialize( DocTemplate[] templates )
    {
        XmlDocument2 doc = new XmlDocument2();
        XmlElement parent = doc.getRoot();
        XmlElement child = parent.addChild( TEMPLATES_TAG );
        writeTemplates( templates, child );
        String xml = doc.toXmlString();
        doc.close();
        
        return xml;
    }

    private void writeTemplates( DocTemplate[] templates, XmlElement node )
    {
        // A null array still yields an empty DocTemplates element rather than no output.
        if( templates == null ) return;

        for( int i = 0; i < templates.length; i++ )
        {
            DocTemplate template = templates[i];

            XmlElement child = node.addChild( TEMPLATE_TAG );
            child.setAttribute( ID_ATTR, template.getId() );
            child.setAttribute( NAME_ATTR, template.getName() );
            child.setAttribute( DESCRIPTION_ATTR, template.getDescription() );
            child.setAttribute( CREATED_BY_ATTR, template.getCreatedBy() );
            // createdAt is required here as well as on read: a template with a null creation date
            // throws NullPointerException.
            child.setAttribute( CREATED_AT_ATTR, template.getCreatedAt().getTime() );
            child.setAttribute( MODIFIED_BY_ATTR, template.getModifiedBy() );

            // modifiedAt is optional and left out when null; parseTemplates mirrors this by
            // keeping modifiedAt null when the attribute reads as null.
            if( template.getModifiedAt() != null ) {
                child.setAttribute( MODIFIED_AT_ATTR, template.getModifiedAt().getTime() );
            }

            // The deleted flag is written here and restored after construction through setDeleted,
            // because the DocTemplate constructor does not take it.
            child.setAttribute( DELETE_ATTR, template.isDeleted() );

            child.setIntAttribute( REVISION_ATTR, template.getRevision() );

            child.setAttribute( DOCX_PATH_ATTR, template.getDocxFilePath() );
        }
    }

    public DocTemplate[] read( InputStream in )
    {
        XmlDocument2 doc = new XmlDocument2();
        XmlElement elem = doc.load( in ).getChild( TEMPLATES_TAG, 0 );
        DocTemplate[] templates = parseTemplates( elem );
        doc.close();
        return templates;
    }

    public DocTemplate[] parseTemplates( XmlElement node )
    {
        List list = new ArrayList();

        for( Iterator itr = node.getChildren(TEMPLATE_TAG); itr.hasNext(); )
        {
            XmlElement child = (XmlElement) itr.next();

            String id = child.getAttribute( ID_ATTR );
            String name = child.getAttribute( NAME_ATTR );
            String description = child.getAttribute( DESCRIPTION_ATTR );
            String createdBy = child.getAttribute( CREATED_BY_ATTR );
            // Long.parseLong throws NumberFormatException when createdAt is missing or not a
            // number, which ends the whole parse.
            Date createdAt = new Date( Long.parseLong( child.getAttribute( CREATED_AT_ATTR ) ) );
            String modifiedBy = child.getAttribute( MODIFIED_BY_ATTR );
            Date modifiedAt = null;
            String strModifiedAt = child.getAttribute( MODIFIED_AT_ATTR );
            if( strModifiedAt != null ) {
                modifiedAt = new Date( Long.parseLong( strModifiedAt ) );
            }

            boolean delete = child.getBooleanAttribute( DELETE_ATTR );

            int revision = child.getIntAttribute( REVISION_ATTR );

            String docxFilePath = child.getAttribute( DOCX_PATH_ATTR );

            DocTemplate template = new DocTemplate( id, name, description, createdBy, createdAt, modifiedBy, modifiedAt, docxFilePath, revision );
            template.setDeleted( delete );
            list.add( template );
        }

        // Templates come back in document order.
        return (DocTemplate[]) list.toArray( new DocTemplate[list.size()] );
    }
}
