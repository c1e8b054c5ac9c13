/*
 * Parses the text typed for attributes, operations and types by handing it to parsers built lazily
 * from the shared ModelFacade's options. The singleton captures the facade in its constructor, and
 * each parser getter creates its parser on first use and then reuses it. applyStereotypes first
 * strips a leading guillemet-quoted stereotype list and records each listed name on the holder. It
 * then passes the rest of the text to the attribute parser.
 */
package app.base;

import java.util.StringTokenizer;

import app.notation.AttributeNotation;
import app.notation.OperationSignature;
import app.notation.VisioAttributeParser;
import app.notation.VisioOperationParser;
import app.notation.VisioTemplateParser;
import app.model.AssociationEnd3;
import app.model.OperationElement;
import app.model.PackageElement;
import app.model.StereotypeSet;

public class StereotypeParser {
    private static StereotypeParser instance;

    private ModelFacade facade;
    private VisioAttributeParser stereotypeHelper;
    private VisioOperationParser pathHelper;
    private VisioTemplateParser typeHelper;

    public static StereotypeParser getInstance() {
        if(StereotypeParser.instance == null) {
            StereotypeParser.instance = new StereotypeParser();
        }

        return StereotypeParser.instance;
    }

    private StereotypeParser() {
        this.facade = ModelFacade.getInstance();
    }

    protected AttributeNotation getStereotypeHelper() {
        if(this.stereotypeHelper == null) {
            this.stereotypeHelper = new VisioAttributeParser(this.facade.getOptions());
        }

        return this.stereotypeHelper;
    }

    /**
     * Example: "«id,key» count" trims to itself, and the list "id,key" gives the names "id" and
     * "key". The remaining " count" then goes on to the attribute parser. Text that starts with «
     * but has no » is passed on whole, guillemet included.
     */
    public boolean applyStereotypes(String stringLiteral, AssociationEnd3 stereotypesHolder, boolean interpret) {
        String trimmed = stringLiteral.trim();
        if(trimmed.startsWith("«")) {
            int closing = trimmed.indexOf("»");
            // indexOf gives -1 when » is missing, and since « sits at index 0, any » that is found
            // lies past it.
            if(closing > 0) {
                String nameList = trimmed.substring(1, closing);
                trimmed = trimmed.substring(closing + 1);

                StereotypeSet stereotypeHolder = stereotypesHolder.getStereotypes();
                StringTokenizer parser = new StringTokenizer(nameList, ",");
                while(parser.hasMoreTokens()) {
                    String stereotypeName = parser.nextToken();

                    stereotypeHolder.ensureHasStereotype(stereotypeName, stereotypesHolder.getModelRepository());
                }
            }
        }

        return this.getStereotypeHelper().applyAttributeTo(trimmed, stereotypesHolder, interpret);
    }

    protected OperationSignature getPathHelper() {
        if(this.pathHelper == null) {
            this.pathHelper = new VisioOperationParser(this.facade.getOptions());
        }

        return this.pathHelper;
    }

    public boolean applyPath(String stringLiteral, OperationElement pathHolder, boolean interpret) {
        return this.getPathHelper().isAllowedOperation(stringLiteral, pathHolder, interpret);
    }

    protected VisioTemplateParser getTypeHelper() {
        if(this.typeHelper == null) {
            this.typeHelper = new VisioTemplateParser(this.facade.getOptions());
        }

        return this.typeHelper;
    }

    public boolean applyType(String stringLiteral, PackageElement typeHolder, boolean interpret) {
        return this.getTypeHelper().applyAttributeTo(stringLiteral, typeHolder, interpret);
    }
}
