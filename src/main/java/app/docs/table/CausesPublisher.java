/*
 * Renders a fishbone diagram's problem and its causes into the page container as styled
 * paragraphs. writeModelElements finds the diagram's problem and writes a "Problem" header with
 * its description. It then writes a "Causes" header and a three-level outline: each cause, the
 * items of its group indented by one tab, and the items of each item's child group indented by two
 * tabs. Nothing is written when the diagram has no problem.
 */
package app.docs.table;

import app.htmlelement.Container2;
import app.htmlelement.HtmlText;
import app.htmlelement.Paragraph2;
import app.report.export.ReportContext;
import app2.model.Cause;
import app2.model.CauseGroup;
import app2.model.CauseItem;
import app2.model.CauseList;
import app2.model.Problem;
import generated.FishboneDiagramUI;

public class CausesPublisher extends DiagramPage {
    @Override
    protected void writeModelElements(Container2 c2, app.docs.DiagramPage diagramPage, ReportContext context){
        // The cast goes through Object, so it compiles whatever the static type of getDiagram is;
        // a diagram of another kind fails here with ClassCastException.
        FishboneDiagramUI fishboneDiagramUI = (FishboneDiagramUI)(Object)diagramPage.getDiagram();
        Problem problem = fishboneDiagramUI.findProblem(false, fishboneDiagramUI.getRootElement());
        // The return comes before the first blank paragraph, so a diagram without a problem adds
        // nothing at all to the container.
        if(problem == null)
            return;

        c2.addChild(new Paragraph2());
        Paragraph2 problemHeaderText = new Paragraph2("HeaderText");
        problemHeaderText.addChild(new HtmlText("Problem"));
        c2.addChild(problemHeaderText);
        Paragraph2 problemAndDetails = new Paragraph2("TableContent");
        problemAndDetails.addChild(new HtmlText(problem.getDescription(), true));
        c2.addChild(problemAndDetails);

        Paragraph2 causesText = new Paragraph2("HeaderText");
        causesText.addChild(new HtmlText("Causes"));
        c2.addChild(causesText);

        CauseList causeList = problem.getCauses(false);
        // Each level is skipped when its list is null or reports no elements, so an empty cause
        // list leaves only the "Causes" header.
        if(causeList != null && causeList.metaModelElementCount() > 0){
            for(Cause cause : causeList.getCauses()){
                Paragraph2 causeList2 = new Paragraph2("TableContent");
                causeList2.addChild(new HtmlText(cause.getNickname(), true));
                c2.addChild(causeList2);

                CauseGroup causeGroup = cause.getGroup(false);
                if(causeGroup != null && causeGroup.metaModelElementCount() > 0){
                    for(CauseItem causeItem : causeGroup.getItems()){
                        Paragraph2 causeList3 = new Paragraph2("TableContent");
                        // Leading tabs encode depth: items get one tab and child items get two.
                        // Groups below child items are not walked.
                        causeList3.addChild(new HtmlText("\t" + causeItem.getNickname(), true));
                        c2.addChild(causeList3);

                        CauseGroup causeGroup2 = causeItem.getChildGroup(false);
                        if(causeGroup2 != null && causeGroup2.metaModelElementCount() > 0){
                            for(CauseItem item  : causeGroup2.getItems()){
                                Paragraph2 causeList4 = new Paragraph2("TableContent");
                                causeList4.addChild(new HtmlText("\t\t" + item.getNickname(), true));
                                c2.addChild(causeList4);
                            }
                        }
                    }
                }
            }
        }
        c2.addChild(new Paragraph2());
    }
}
