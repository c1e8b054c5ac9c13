/*
 * Adds a storyboard summary for an element: its WFScenario children are listed in an ElementTable
 * under a titled row labelled with the chapter, framed by paragraphs and a footer. The public
 * entry point takes a StoryboardModel and the package-level one a ContainerElement2; both cast the
 * owner to ModelElement3 and share addStoryboardScenes, so the owner must be a ModelElement3 at
 * runtime. Nothing is added when there are no scenarios.
 */
package app.doc.tables;

import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.i18n.LanguageManager;
import app.report.export.ReportContext;
import app.model.ContainerElement2;
import app.model.ModelElement3;
import app.model.StateMachine2;
import app.model.StoryboardModel;
import report.table.ElementTable;
import report.table.TableFooter;
import report.table.TitledRow;

public class StoryboardWriter
{
    public static void addStoryboard(final Container2 cont, final StoryboardModel owner,
                                     final String chapter, final ReportContext ctx) {
        addStoryboardScenes(cont, (ModelElement3) owner, chapter, ctx);
    }

    static void addStoryboardOf(final Container2 container, final ContainerElement2 owner,
                                final String chapter, final ReportContext ctx) {
        addStoryboardScenes(container, (ModelElement3) owner, chapter, ctx);
    }

    //** Private *************************************************************************************************************************
    private static void addStoryboardScenes(final Container2 container, final ModelElement3 element,
                                            final String chapter, final ReportContext ctx) {
        final ModelElement3[] scenes = element.toChildrenArray("WFScenario");
        if ( scenes != null && scenes.length>0 ) {
            // arraycopy stores each scene into a StateMachine2 array, so every WFScenario child
            // must be a StateMachine2 or the copy throws ArrayStoreException.
            final StateMachine2[] usecases = new StateMachine2[scenes.length];
            System.arraycopy(scenes, 0, usecases, 0, scenes.length);

            container.addChild(new Paragraph2());
            // Title and table heading are translated through LanguageManager; the chapter string
            // is passed through unchanged.
            container.addChild(new TitledRow(LanguageManager.getInstance().translate("Storyboard Summary"),chapter,0));

            final ElementTable tab = new ElementTable(LanguageManager.getInstance().translate("Storyboard"), true);
            for ( final StateMachine2 cat : usecases) tab.addModelRow(cat, ctx);
            container.addChild(tab);

            container.addChild(new TableFooter());
            container.addChild(new Paragraph2());
        }
    }
}
