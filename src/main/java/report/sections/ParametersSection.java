/*
 * Lists the Model children of an element's "parameters" property as a Parameters section through
 * the ModelSectionBase hooks. hasItems allows this only when properties are enabled and at least
 * one Model child exists. addSection instead embeds the items as one labelled row of an existing
 * property table.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import app.support.NodeList2;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import v.modelsearch.ModelFinder;
import diagram.pdf.DiagramCell;
import diagram.pdf.PropertyTable2;

import java.util.Iterator;

public class ParametersSection extends ModelSectionBase {
    private static final String PARAMETER_KEY = "Parameter";
    private static final String PARAMETERS_KEY = "Parameters";

    /**
     * Adds the label and the items cell together, so the caller's two-column table stays aligned.
     */
    public void addSection(GenerationContext context, XmlElement source, PropertyTable2 propertyTable) {
        String title = this.getTitle();
        propertyTable.addLabel(title);
        DiagramCell itemsCell = this.buildItems(context, source, false);
        propertyTable.addCell(itemsCell);
    }

    @Override
    protected boolean hasItems(GenerationContext context, XmlElement source) {
        if (!context.getOptions().getContentOptions().isPropertiesEnabled()) {
            return false;
        } else {
            XmlElement parametersModel = ModelFinder.findModelProperty(source, "parameters");
            if (parametersModel != null && parametersModel.countChildren("Model") != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    protected String getTitle() {
        return ExportMessages.translate("Parameters");
    }

    /**
     * Keeps every Model child unfiltered, in document order. Assumes the parameters property
     * exists, which hasItems checks.
     */
    @Override
    protected Iterator getItems(XmlElement container) {
        NodeList2 filteredChildren = new NodeList2();
        XmlElement parameters = ModelFinder.findModelProperty(container, "parameters");
        Iterator childModelIterator = parameters.getChildren("Model");
        while(childModelIterator.hasNext()) {
            XmlElement childModel = (XmlElement)childModelIterator.next();
            filteredChildren.add(childModel);
        }
        return filteredChildren.iterator();
    }

    @Override
    protected String getItemTitle() {
        return ExportMessages.translate("Parameter");
    }
}
