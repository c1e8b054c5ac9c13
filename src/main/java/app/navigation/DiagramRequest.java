package app.navigation;

/**
 * What a notification points at, for the workbench to open: the teamwork project (its server id),
 * the diagram (its id in the project and on the server), the topic, and the model elements chosen
 * in it.
 */
public class DiagramRequest {

	private Integer topicId;
	private String projectTwId;
	private String diagramVpId;
	private String diagramId;
	private int type;
	private String modelId;
	private Integer actionType;
	private String compositeId;
	private String[] selectedModelIds;
	private String wireframeStateVpId;

	public Integer getTopicId() {
		return topicId;
	}

	public void setTopicId(Integer topicId) {
		this.topicId = topicId;
	}

	public String getProjectTwId() {
		return projectTwId;
	}

	public void setProjectTwId(String projectTwId) {
		this.projectTwId = projectTwId;
	}

	public String getDiagramVpId() {
		return diagramVpId;
	}

	public void setDiagramVpId(String diagramVpId) {
		this.diagramVpId = diagramVpId;
	}

	public String getDiagramId() {
		return diagramId;
	}

	public void setDiagramId(String diagramId) {
		this.diagramId = diagramId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getModelId() {
		return modelId;
	}

	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	public Integer getActionType() {
		return actionType;
	}

	public void setActionType(Integer actionType) {
		this.actionType = actionType;
	}

	public String getCompositeId() {
		return compositeId;
	}

	public void setCompositeId(String compositeId) {
		this.compositeId = compositeId;
	}

	public String[] getSelectedModelIds() {
		return selectedModelIds;
	}

	public void setSelectedModelIds(String[] selectedModelIds) {
		this.selectedModelIds = selectedModelIds;
	}

	public String getWireframeStateVpId() {
		return wireframeStateVpId;
	}

	public void setWireframeStateVpId(String wireframeStateVpId) {
		this.wireframeStateVpId = wireframeStateVpId;
	}

	public void setWireframeStateId(String wireframeStateId) {
		setWireframeStateVpId(wireframeStateId);
	}
}
