/*
 * Builds a Chapter2 table from an entity or table XML element in two passes. init creates the
 * object and registers this parser with the reader. It reads each column through readKey and turns
 * each non-primary key into a Phase index whose columns are resolved against the table by Ref; the
 * primary key only marks its columns. load later fills in the name, code and comment and passes
 * every column element to updateKey. Both passes accept the physical tag names and their
 * conceptual alternatives, such as c:Columns or c:Attributes.
 */
package app.diagram.parse;

import app.report2.LogicalModelReader;
import app.visio.events.KeySupplier;
import app.visio.model.Chapter2;
import app.visio.model.Phase;
import app.visio.model.Step;
import app.xml.XmlElement;
import java.util.Iterator;

public class EntityParser extends ObjectParserBase implements KeySupplier {
    /**
     * Set in init; getKey returns null until init has run, and load dereferences it, so init must
     * come first.
     */
    private Chapter2 entity;


    public EntityParser(XmlElement obj, LogicalModelReader context) {
        super(obj, context);

        /*
        <o:Entity Id="o1">
            <a:Name>entity14</a:Name>
            <a:Code>entity14</a:Code>
            <a:CreationDate>1378072803</a:CreationDate>
            <a:ModificationDate>1378072807</a:ModificationDate>
            <a:UseStandardDate>0</a:UseStandardDate>
            <c:Columns>
                <o:Column Id="o2">
                    <a:ObjectID>8748E010-BBC4-46AB-0007-00000BB8E7F5</a:ObjectID>
                    <a:Name>attr14@TEXT</a:Name>
                    <a:Code>attr14@TEXT</a:Code>
                    <a:CreationDate>1378072805</a:CreationDate>
                    <a:ModificationDate>1378072808</a:ModificationDate>
                    <a:UseStandardDate>0</a:UseStandardDate>
                </o:Column>
            </c:Columns>
            <c:Keys>
                <o:Key Id="o3">
                    <a:ObjectID>8748E010-BBC4-46AB-0007-00000BB8E7F6</a:ObjectID>
                    <a:Name>entityKey</a:Name>
                    <a:Code>entityKey</a:Code>
                    <a:CreationDate>1378072845</a:CreationDate>
                    <a:ModificationDate>1378072848</a:ModificationDate>
                    <a:UseStandardDate>0</a:UseStandardDate>
                    <c:Key.Columns>
                        <o:Column Ref="o2"/>
                    </c:Key.Columns>
                </o:Key>
            </c:Keys>
            <c:PrimaryKey>
                <o:Key Ref="o3"/>
            </c:PrimaryKey>
        </o:Entity>

        */

    }


    public Chapter2 getKey() {
        return this.entity;
    }


    @Override
    public void init() {
        LogicalModelReader reader = this.getContext();
        XmlElement obj = this.getElement();

        Chapter2 table = new Chapter2();
        this.entity = table;
        table.setId(obj.getAttribute("Id", (String) null));
        table.setObjectId(this.getChildText(obj, "a:ObjectID"));


        reader.addParser(this);

        // Look for columns.
        XmlElement columns = this.findChild(obj, new String[]{"c:Columns", "c:Attributes"});
        if (columns != null) {
            Iterator enumeration = this.findChildren(columns, new String[]{"o:Column", "o:EntityAttribute"});
            while (enumeration.hasNext()) {
                Step scalar = reader.readKey((XmlElement) enumeration.next());
                if (scalar != null) {
                    table.addColumn(scalar);
                }
            }
        }

        // Get the primary key.
        String primaryRef = null;
        XmlElement primary = this.findChild(obj, new String[]{"c:PrimaryKey", "c:PrimaryIdentifier"});
        if (primary != null) {
            XmlElement ref = this.findChild(primary, new String[]{"o:Key", "o:Identifier"});
            if (ref != null) {
                // primaryRef stays null when there is no primary key element, no key reference
                // inside it, or no Ref attribute, and then every key below becomes a Phase index.
                primaryRef = ref.getAttribute("Ref", (String) null);
            }
        }

        // Look for primary and secondary keys
        XmlElement indices = this.findChild(obj, new String[]{"c:Keys", "c:Identifiers"});
        if (indices != null) {
            Iterator children = this.findChildren(indices, new String[]{"o:Key", "o:Identifier"});
            while (children.hasNext()) {
                boolean unique = false;

                XmlElement child = (XmlElement) children.next();
                String key = child.getAttribute("Id", (String) null);

                Phase index = null;
                // A key whose Id equals primaryRef is not stored as an index. With the sample
                // above, key o3 matches Ref o3, so unique becomes true and only its columns are
                // marked.
                if (primaryRef == null || !primaryRef.equals(key)) {
                    index = new Phase();
                    index.setId(child.getAttributeValue("Id"));
                    index.setObjectId(this.getChildText(child, "a:ObjectID"));
                    index.setName(this.getChildText(child, reader.getNameKey()));
                    index.setCode(this.getChildText(child, reader.getCodeKey()));
                    index.setComment(this.getChildText(child, "a:Comment"));

                    // Check for unique index.
                    String schema = this.getChildText(child, "a:ExtendedAttributesText");
                    // The unique flag comes from a plain substring search of the extended
                    // attributes text; any other text, or none at all, leaves the index
                    // non-unique.
                    if (schema != null && schema.indexOf("ExtUnique,4=true") > -1) {
                        index.setUnique(true);
                    }
                    table.addKey(index);
                } else {
                    unique = true;
                }


                // Add the columns.
                XmlElement columnlist = this.findChild(child, new String[]{"c:Key.Columns", "c:Identifier.Attributes"});
                if (columnlist != null) {
                    Iterator columnchildren = this.findChildren(columnlist, new String[]{"o:Column", "o:EntityAttribute"});
                    while (columnchildren.hasNext()) {
                        XmlElement columnchild = (XmlElement) columnchildren.next();
                        // Key columns are references: the Ref value (o2 in the sample) is looked
                        // up among the columns added above, and a Ref with no matching column is
                        // skipped without a warning.
                        String columnkey = columnchild.getAttribute("Ref", (String) null);
                        if (columnkey != null) {
                            Step column = table.findColumn(columnkey);
                            if (column != null) {
                                if (unique) {
                                    // For the primary key, the column's own Ref id is stored as
                                    // its primary key id, e.g. column o2 gets primary key id o2.
                                    column.setPrimaryKeyId(columnkey);
                                }

                                if (index != null) {
                                    // For a non-primary key, the same Step object found on the
                                    // table is added to the index, so the index and the table
                                    // share column objects.
                                    index.addColumn(column);
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Second pass: it relies on the table created in init and walks the same column elements
     * again, so updateKey sees the elements that readKey saw.
     */
    @Override
    public void load() {
        LogicalModelReader reader = this.getContext();
        XmlElement obj = this.getElement();
        Chapter2 table = this.entity;

        table.setName(this.getChildText(obj, reader.getNameKey()));
        table.setCode(this.getChildText(obj, reader.getCodeKey()));
        table.setComment(this.getChildText(obj, "a:Comment"));

        // Now process the columns.
        XmlElement columns = this.findChild(obj, new String[]{"c:Columns", "c:Attributes"});
        if (columns != null) {
            Iterator enumeration = this.findChildren(columns, new String[]{"o:Column", "o:EntityAttribute"});
            while (enumeration.hasNext()) {
                XmlElement column = (XmlElement) enumeration.next();
                reader.updateKey(column);
            }
        }
    }


    /**
     * The parser holds no resources, so release does nothing.
     */
    @Override
    public void release() {
    }

}
