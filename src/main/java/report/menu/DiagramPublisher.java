/*
 * Writes one HTML page for each diagram the report context includes, across every project that
 * ReportHelper resolves. publishDiagrams makes two passes over projects, folders and diagrams. The
 * first pass only counts included diagrams so that progress can read "i of N". The second pass
 * renders each diagram with publishDiagram, using a single renderer registry for the whole run.
 * Each page is written to a LazyPage under the absolute content directory.
 */
package report.menu;

import java.util.Iterator;

import app.task.BackgroundTask;
import app.docs.DiagramPage;
import app.docs.table.RendererRegistry;
import app.htmlelement.HtmlFileWriter;
import app.htmlwriter.HtmlPageWriter;
import report.table.LazyPage;
import app.report.export.ReportContext;
import app.publisher.PublishException;
import app.i18n.LanguageManager;
import app.project.Project2;
import app.diagram.Diagram2;
import app.diagram.Diagram3;

/**
 * Publishes diagrams.
 */
public class DiagramPublisher {

    /**
     * Publish all diagrams.
     *
     * @param task the background task
     * @param context report context
     * @throws PublishException when cannot publish diagrams
     */
    public static void publishDiagrams(final BackgroundTask task, final ReportContext context) throws PublishException {
        // create renderers
        final Project2[] projects = ReportHelper.resolveModels(context);
        // One registry is created per run and reused for every diagram.
        final RendererRegistry registry = new RendererRegistry();

        // get the number of diagrams
        int diagramCount = 0;
        // This is the counting pass. It skips folders whose diagram count is zero or less and
        // counts only diagrams that context.isIncluded accepts.
        for (final Project2 project : projects) {
            for (final Iterator iter = project.getDiagramFolders().iterator(); iter.hasNext(); ) {
                final Diagram3 diagramFolder = (Diagram3) iter.next();
                if (diagramFolder.getDiagramCount() <= 0) {
                    continue;
                }
                final Diagram2[] diagrams = diagramFolder.getDiagrams();
                for (final Diagram2 d : diagrams) {
                    if (context.isIncluded(d)) {
                        diagramCount++;
                    }
                }
            }
        }

        // i starts at 1, so the first message reads "Publishing diagram 1 of N". It advances only
        // for included diagrams, which keeps it in step with the count.
        int i = 1;
        for (final Project2 project : projects) {
            for (final Iterator iter = project.getDiagramFolders().iterator(); iter.hasNext(); ) {
                final Diagram3 diagramFolder = (Diagram3) iter.next();
                final Diagram2[] diagrams = diagramFolder.getDiagrams();
                for (final Diagram2 d : diagrams) {
                    if (context.isIncluded(d)) {
                        // The task may be null, in which case publishing proceeds without progress
                        // reporting.
                        if (task != null) {
                            task.reportProgress(LanguageManager.getInstance().format("Publishing diagram {0} of {1}",
                                    new String[]{String.valueOf(i), String.valueOf(diagramCount)}));
                        }
                        // The target page comes from the page factory with the flag set to true,
                        // the same call ContentPageWriter uses for diagram links, so the written
                        // file matches the linked name.
                        publishDiagram(d, context.getPageFactory().getDiagramPage(d, true), registry, context);
                        i++;
                    }
                }
            }
        }
    }

    /**
     * The registry picks a renderer for the diagram, and that renderer fills the page from the
     * DiagramPage and the context. The page is then written and closed. Non-PublishException
     * failures are wrapped.
     */
    private static void publishDiagram(final Diagram2 diagram, final DiagramPage dp, final RendererRegistry registry, final ReportContext context) throws PublishException {
        final String rootDir = context.getProperty("env_absolute_content_dir") + "/";
        final String fileName = rootDir + dp.getFileName();

        try {
            final HtmlFileWriter writer = new LazyPage(
                    fileName, context.getStringProperty("env_css_filename"), context.htmlOptions);
            try {
                registry.getRenderer(diagram).render(writer.getPage(), dp, context);
                HtmlPageWriter.writeDocument(writer);
            } finally {
                writer.close();
            }
        } catch (PublishException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new PublishException(ex);
        }
    }

}
