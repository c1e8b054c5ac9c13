/*
 * Builds the label/value details table for one user story. Rows are added in a fixed order: user
 * id, tags, description, status, sprint, members, task pool name. Optional values are skipped when
 * empty or not found. Text values are escaped before they are added, and the tag and member rows
 * are added by ElementText helpers that write into this table.
 */
package app.doc.tables;

import app.welbeno.ElementText;
import app.report.export.ReportContext;
import app.model.ContextSpec;
import app.usecase.ElementInfo;
import app.model.SprintInfo;
import app.model.ReferenceUtils;
import report.table.TableBuilder;

class UserStoryDetails extends TableBuilder {
	final UserStorySection section;

	public UserStoryDetails(final UserStorySection section, ElementInfo element, ContextSpec context, ReportContext context2) {
		// The two titles passed to the base table come from the report context's table styles.
		super(context2.tableStyles.headerTitle, context2.tableStyles.contentTitle);
		this.section = section;
		String temp;
		SprintInfo si;
		Integer i;
		
		if((element.getUserId() != null) && (element.getUserId().length() > 0)) addRow(
			ElementText.localizeLabel("userID"),
			ElementText.escapeHtml(element.getUserId()),
			true
		);
		ElementText.addUserStoryTags(context, element, this);
		if ((element.getDescription() != null) && (element.getDescription().length() > 0))	addRow(
			ElementText.localizeLabel("description"),
			ElementText.escapeHtml(element.getDescription()),
			true
		);
		// Status is the one row added without any check, so it appears even when the other
		// optional rows are missing.
		temp = ReferenceUtils.getStatus(element, context);
		addRow(
			ElementText.localizeLabel("status"),
			ElementText.escapeHtml(temp),
			true
		);
		i = element.getSprintId();
		// The sprint row needs both a sprint id and a sprint that the ContextSpec can resolve from
		// it. Otherwise the row is left out.
		if(i != null) {
			si = context.findSprint(i);
			if(si != null) addRow(
				ElementText.localizeLabel("Sprint"),
				ElementText.escapeHtml(si.getName()),
				true
			);
		}
		ElementText.addMembers(context, element, this);
		// The task pool row is added only for a non-null, non-empty name.
		if((element.getTaskPoolName() != null) && (element.getTaskPoolName().length() > 0)) {
			addRow(
				ElementText.localizeLabel("taskPoolName"),
				ElementText.escapeHtml(element.getTaskPoolName()),
				true
			);
		}
	}
}
