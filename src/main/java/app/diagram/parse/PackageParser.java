package app.diagram.parse;

import app.report2.LogicalModelReader;
import app.visio.events.ProcedureSupplier;
import app.visio.model.Marker;
import app.xml.XmlElement;

/**
 * Builds a Marker package and recurses into its contents through the shared container logic.
 */
public class PackageParser extends ContainerParser implements ProcedureSupplier {
    private Marker pkg;


    public PackageParser(XmlElement obj, LogicalModelReader context) {
        super(obj, context);

        /*
        <o:Package Id="o30">
            <a:Name>package1</a:Name>
            <a:Code>package1</a:Code>
            <a:CreationDate>1377823547</a:CreationDate>
            <a:ModificationDate>1377823547</a:ModificationDate>
            <c:Entities>
                <o:Entity Id="o31">
                    <a:Name>entity21</a:Name>
                    <a:Code>entity21</a:Code>
                    <a:CreationDate>1378091020</a:CreationDate>
                    <a:ModificationDate>1378091021</a:ModificationDate>
                    <a:UseStandardDate>0</a:UseStandardDate>
                    <c:Columns>
                        <o:Column Id="o32">
                            <a:Name>attr21@TEXT</a:Name>
                            <a:Code>attr21@TEXT</a:Code>
                            <a:CreationDate>1378091020</a:CreationDate>
                            <a:ModificationDate>1378091020</a:ModificationDate>
                            <a:UseStandardDate>0</a:UseStandardDate>
                        </o:Column>
                    </c:Columns>
                </o:Entity>
            </c:Entities>
        </o:Package>
        */

    }


    public Marker getProcedure() {
        return this.pkg;
    }


    @Override
    public void init() {
        LogicalModelReader reader = this.getContext();
        XmlElement obj = this.getElement();

        Marker pkg = new Marker();
        this.pkg = pkg;

        // Store off the identifier and the object ID.
        pkg.setId(obj.getAttribute("Id", (String) null));
        pkg.setObjectId(this.getChildText(obj, "a:ObjectID"));

        // Registers before its contents are parsed, so nested objects can already see this
        // package.
        reader.addParser(this);

        // Keep track of the package element in the reader.
        reader.addHeaderItem(obj);

        // Load up all children.
        this.parseContents(pkg, obj, reader);
    }


    @Override
    public void load() {
        LogicalModelReader reader = this.getContext();
        XmlElement obj = this.getElement();
        // Assumes init() created the package first.
        Marker pkg = this.pkg;
        pkg.setName(this.getChildText(obj, reader.getNameKey()));
        pkg.setCode(this.getChildText(obj, reader.getCodeKey()));
        pkg.setComment(this.getChildText(obj, "a:Comment"));

        // Process diagram contents.
        this.parseDiagramContents(pkg, obj, reader);
    }


    @Override
    public void release() {
    }

}
