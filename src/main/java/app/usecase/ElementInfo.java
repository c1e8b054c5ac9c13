package app.usecase;

import app.model.ModelElement3;

/**
 * A user story listed in a project: its id, the id of the package or use case entry it sits
 * under, its name, label and description, who it is assigned to, its sprint and task pool, and
 * the model element it stands for. A change of the story fires under ELEMENT_PROPERTY, with the
 * old and new ElementInfo as values.
 */
public class ElementInfo {

    /** The property under which a changed story is reported. */
    public static final String ELEMENT_PROPERTY = "element";

    /** The aspects of a story that a change event concerns: who may edit it, its project, its sprint. */
    public static final String ACCESS = "access";
    public static final String PROJECT = "project";
    public static final String SPRINT = "sprint";

    private final String id;
    private Integer parentId;
    private String parentName;
    private String name;
    private String label;
    private String description;
    private String typeName = "UserStory";
    private String userId;
    private Integer sprintId;
    private Integer taskPoolId;
    private String taskPoolName;
    private ModelElement3 element;

    public ElementInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    /** Finds the story's model element in the project, where the story holds none yet. */
    public void bind(app.project.Project2 project) {
        if (element == null && project != null && project.getRepository() != null) {
            element = project.getRepository().getModelElementById(id);
        }
    }

    /**
     * The model of the story in the project (a "UserStory" element of the story's id); with create
     * one is made where the project holds none.
     */
    public app.model.ModelContainer2 getModelContainer(app.project.Project2 project, boolean create) {
        bind(project);
        if (element == null && create && project != null && project.getRepository() != null) {
            element = project.getRepository().createModelElementWithId("UserStory", id, name);
        }
        return element instanceof app.model.ModelContainer2 ? (app.model.ModelContainer2) element : null;
    }

    public String getStoryId() {
        return id;
    }

    /** The use case entry of the context that the story is written for, or null. */
    public UseCaseEntry findUseCase(app.model.ContextSpec context) {
        return parentId == null ? null : context.getEntries().get(parentId);
    }

    /** The key the story is found under: its id. */
    public String getKey() {
        return id;
    }

    private Integer statusId;

    /** The id of the story's status among the project's statuses; null before one is set. */
    public Integer getStatusId() {
        return statusId;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** The label where the story has one, else its name. */
    public String getDisplayName() {
        return label != null && label.length() > 0 ? label : name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getSprintId() {
        return sprintId;
    }

    public void setSprintId(Integer sprintId) {
        this.sprintId = sprintId;
    }

    public Integer getTaskPoolId() {
        return taskPoolId;
    }

    public String getTaskPoolName() {
        return taskPoolName;
    }

    public void setTaskPool(Integer taskPoolId, String taskPoolName) {
        this.taskPoolId = taskPoolId;
        this.taskPoolName = taskPoolName;
    }

    private Integer[] memberIds = new Integer[0];
    private Integer[] assigneeIds = new Integer[0];
    private final java.util.List<app.model.Confirmation> confirmations = new java.util.ArrayList<app.model.Confirmation>();

    /** The confirmations of the story, in their order; the list is the story's own. */
    public java.util.List<app.model.Confirmation> getConfirmations() {
        return confirmations;
    }

    /** The ids of the team members the story is assigned to. */
    public Integer[] getAssigneeIds() {
        return assigneeIds.clone();
    }

    public void setAssigneeIds(Integer[] assigneeIds) {
        this.assigneeIds = assigneeIds == null ? new Integer[0] : assigneeIds.clone();
    }
    private final java.util.List<app.model.ConversationItem> conversation = new java.util.ArrayList<app.model.ConversationItem>();

    /** The points of the story's conversation, in their order; the list is the story's own. */
    public java.util.List<app.model.ConversationItem> getConversation() {
        return conversation;
    }

    /** The ids of the team members who follow the story. */
    private final java.util.List<app.model.ReferenceRecord> references = new java.util.ArrayList<app.model.ReferenceRecord>();

    /** The story's references, in the story's order. */
    public java.util.List<app.model.ReferenceRecord> getReferences() {
        return references;
    }

    public Integer[] getMemberIds() {
        return memberIds.clone();
    }

    public void setMemberIds(Integer[] memberIds) {
        this.memberIds = memberIds == null ? new Integer[0] : memberIds.clone();
    }

    /** The model element the story stands for. */
    public ModelElement3 getElement() {
        return element;
    }

    public void setElement(ModelElement3 element) {
        this.element = element;
    }

    @Override
    public String toString() {
        return getDisplayName();
    }
}
