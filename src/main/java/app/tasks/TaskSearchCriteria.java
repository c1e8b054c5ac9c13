package app.tasks;

/**
 * What a task search asks for: a keyword and, each optional (null), the assignee, creator,
 * status, priority, milestone, tag, project and due date range of the tasks. The task views'
 * search form gives it.
 */
public interface TaskSearchCriteria {

	String getKeyword();

	Integer getAssigneeId();

	Integer getCreatorId();

	Short getStatus();

	Short getPriority();

	Integer getMilestoneId();

	Integer getTagId();

	Integer getProjectId();

	Long getFromDate();

	Long getToDate();
}
