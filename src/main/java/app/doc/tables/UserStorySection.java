/*
 * Renders the user stories that are children of a use case. addUserStories first writes a summary
 * TagTable listing every story, then a details block per story. Each details block starts with an
 * anchor named by the story's id, which matches the "#" + id link that TagTable builds for each
 * summary row. It continues with the story's title, its details table and the tagged value,
 * estimation, conversation and confirmation sections. Then come the element sections, storyboard
 * and category sections.
 */
package app.doc.tables;

import app.htmlelement.Container2;
import app.htmlelement.HtmlLink;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.welbeno.ElementText;
import app.report.export.ReportContext;
import report.table.TitledRow;
import report.table.TableFooter;
import app.htmlelement.Paragraph2;
import app.project.Project2;
import app.model.ContextSpec;
import app.usecase.ElementInfo;
import app.model.ContainerElement2;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.UseCase3;

public class UserStorySection extends Section2 {
	
	public UserStorySection() {
		super(51);
	}

	@Override
	public void render(final Container2 target, final ModelElement3 item, final ReportContext context) {
		UseCase3 uc;
		final ModelElement3[] ue;
		
		// The element must be a UseCase3, or the cast throws ClassCastException.
		uc = (UseCase3)item;
		ue = uc.toChildrenArray("UserStory");
		
		if ((ue != null) && (ue.length > 0)) {
			ContainerElement2[] ue2 = new ContainerElement2[ue.length];
			// Copying into a ContainerElement2 array throws ArrayStoreException if any "UserStory"
			// child is not a ContainerElement2.
			System.arraycopy(ue, 0, ue2, 0, ue2.length);
			addUserStories(
				ue2, LanguageManager.getInstance().translate("User Stories Summary"), LanguageManager.getInstance().translate("User Stories Details"), target, context
			);
		}
	}

	public void addUserStories(final ContainerElement2[] list, final String summaryTitle, final String detailsTitle, final Container2 target,
			final ReportContext context) {
		Project2 p;
		ElementInfo info;
		ContextSpec cs;
		
		// A null or empty list adds nothing, so neither the summary nor the details title appears.
		if ((list != null) && (list.length > 0)) {
			target.addChild(new Paragraph2());
			target.addChild(new TitledRow(summaryTitle));
			target.addChild(new TagTable(this, list, context));
			target.addChild(new TableFooter());
			target.addChild(new Paragraph2());
			target.addChild(new TitledRow(detailsTitle));
			for(ContainerElement2 item : list) {
				p = item.getModelRepository().getProject();
				// The anchor is the target of the summary table's link for this story, so it must
				// come before the story's title.
				target.addChild(HtmlLink.withName(item.getId()));
				target.addChild(new TitledRow(ElementText.escapeHtml(ElementText.getElementDisplayName((ModelElement4)item)), "Category_Level2", 0));
				info = item.getElementInfo(p.getContextSpec());
				// Without element info, the details table and the four Level3 sections that need
				// it are skipped. The sections below are added either way.
				if(info != null) {
					cs = p.getUxProject();
					target.addChild(new UserStoryDetails(this, info, cs, context));
					target.addChild(new TableFooter());
					TaggedValueSection2.addTaggedValues(target, info, p, "Category_Level3", context);
					EstimationSection.addEstimationSection(target, info, p, "Category_Level3", context);
					UseCaseSection2.addConversationSection(target, info, p, "Category_Level3", context);
					ConfirmationSection.addConfirmation(target, info, p, "Category_Level3", context);
				}
				// These sections are added for every story, whether or not it has element info.
				ElementDocWriter.writeElementSections(target, item, "Category_Level3", context);
				StoryboardWriter.addStoryboardOf(target, item, "Category_Level3", context);
				new CategorySection2(Translator.translate("Design"),"Category_Level3").render(target, item, context);
				new CategorySection("Category_Level3").render(target, item, context);
				// The empty paragraph after each story keeps consecutive details blocks apart.
				target.addChild(new Paragraph2());
			}
		}
	}
}
