/*
 * Renders a use case's documentation as a table of numbered steps, with each step title rendered
 * as a link that opens in a new window. Numbering is hierarchical and built during a depth-first
 * walk, so every step is followed by its own sub-steps before its next sibling.
 */
package app.doc.tables;

import app.report.export.ReportContext;
import app.welbeno.ElementText;
import app.i18n.LanguageManager;
import app.util.ColorUtil;
import app2.cga.LinkOptions;
import app.model.Documentation;
import app.model.DocumentationItem;
import app.model.ModelElement4;
import app.model.UseCase2;
import report.table.ElementTable;

class StepListing extends ElementTable
{
    final StepsHandler parent;
    public StepListing(
            StepsHandler parent,
            UseCase2 uc,
            ReportContext context)
    {
        super(LanguageManager.getInstance().translate("Steps"),true);

        this.parent = parent;

        Documentation body = uc.getDocumentation();
        appendSteps(body, "", 0, context);
    }

    // Adds one numbered, linked row per step and recurses into nested steps ("1.", "1.1.", ...)
    private void appendSteps(Documentation steps, String parentPath, int level, ReportContext context)
    {
        DocumentationItem[] children = steps.getItems();

        for (int i = 0; i < children.length; i++)
        {
            DocumentationItem item = children[i];
            // The number is the parent path plus the 1-based index and a dot. The third child of
            // step "2." becomes "2.3.", and the first top-level step, whose path is empty, becomes
            // "1.".
            String number = parentPath + (i + 1) + ".";

            String title = ElementText.getElementDisplayName((ModelElement4) item);

            // Links are resolved against the publish settings' output path, which is read again
            // for each step.
            String targetPath = context.getPublishSettings().getOutputPath();

            LinkOptions linkOptions = new LinkOptions(true, true);
            linkOptions.setTarget("_blank");
            String headerContent = number + " " + ColorUtil.renderLink(
                    title,
                    ColorUtil.LINK_TYPE,
                    item,
                    targetPath,
                    linkOptions,
                    null,
                    null
            );

            addTextRow(headerContent);

            Documentation nested = item.getDocumentation();
            appendSteps(nested, number, level + 1, context);
        }
    }
}
