/*
 * Adds a Rank row ahead of the abstract, leaf, root and businessModel properties; CodedValues
 * turns the use case's rank code into text under the UseCase and ucRank keys. localize returns
 * UseCaseNames.USE_CASE for any argument.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.excel.UseCaseNames;
import app.export7.ExportOptions;
import app.model.ModelElement3;
import app.model.UseCase3;
import app.codes.CodedValues;

/**
 * Provides the info for a
 * {@link UseCase3}
 */
public class UseCaseExporter extends ModelInfoBuilder {

    @Override
    protected void addEndpointInfo(ModelElement3 element, List<InfoItem> properties, Collection<String>
            modifiedAttributes, ExportOptions options) {
        // The cast requires a UseCase3 element, so any other type fails before any row is added.
        String rank = CodedValues.lookup("UseCase", "ucRank", ((UseCase3) element).getRank());
        properties.add(new InfoItem("Rank", rank));
        super.addProperties(element, properties, modifiedAttributes, new String[]{"abstract", "leaf",
                "root", "businessModel"}, null, options);
    } // addEndpointInfo

    @Override
    protected String localize(String elementName) {
        return UseCaseNames.USE_CASE;
    } // localize

} // UseCaseExporter
