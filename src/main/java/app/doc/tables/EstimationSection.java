package app.doc.tables;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import app.avatar.DefaultAvatar;
import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.i18n.LanguageManager;
import app.icons.IconFactory;
import app.image.ImageCopier;
import app.util.Logger;
import app.project.Project2;
import app.model.ContextSpec;
import app.usecase.ElementInfo;
import app.model.LineItem;
import app.model.MemberInfo;
import app.report.export.ReportContext;
import report.table.TableFooter;
import report.table.TitledRow;

/**
 * Export estimation section for project records.
 */
public class EstimationSection
{
    /**
     * Add an estimation section.
     * 
     * @param container the parent Container
     * @param entry the element entry to process
     * @param project the Project instance to process
     * @param caption the section caption
     * @param context the report context
     */
    static void addEstimationSection(Container2 container, ElementInfo entry,
            Project2 project, String caption, ReportContext context)
    {
        ContextSpec conSpec = project.getUxProject();
        LineItem[] estimations =
                conSpec.getEstimationStore().getEstimations(entry.getId());
        if (estimations != null && estimations.length > 0)
        {
            container.addChild(new Paragraph2());
            container.addChild(new TitledRow(LanguageManager.getInstance()
                    .translate("Estimation"), caption,
                    0));

            EstimationTable table =
                    new EstimationTable(estimations, conSpec, context);
            container.addChild(table);
            container.addChild(new TableFooter());
            container.addChild(new Paragraph2());
        }
    }

    /**
     * Reads the avatar image from the current member info and returns it as
     * <code>Icon</code>.
     * 
     * @param memberInfo
     *            The current member info.
     * @param size
     *            The size of the image icon.
     * @return The icon instance.
     */
    static Icon loadAvatarIcon(MemberInfo memberInfo, int size)
    {
        Icon candidate = null;
        {
            BufferedImage image = null;
            try
            {
                image = memberInfo.getAvatarImage();
            }
            catch (Exception e)
            {
                Logger.error("Failed to load avater as image: "
                        + memberInfo.getAvatarName());
            }

            if (image != null)
            {
                if (image.getWidth() > size || image.getHeight() > size)
                {
                    image = ImageCopier.scale(image, size);
                }
                candidate = new ImageIcon(image);
            }
            else
            {
                // default: MemberAvatar
                candidate =
                        IconFactory.createIcon(
                                new DefaultAvatar(),
                                size, size);
            }
        }
        return candidate;
    }
}
