/*
 * Card-layout panel that shows the conflict editor matching the item selected in the tree. It
 * implements ElementVisitor, so each visit overload brings one named card to the front and passes
 * the item, sometimes together with its project, to that card's panel. The constructor builds
 * every card panel with the same controller and this panel as callback, gives each one no item,
 * registers them under their names and starts on the project card. The cards call back through
 * notifyApply, modelChanged and apply, which refresh the selected node in the parent view. They
 * also call notifyReset and update, which make the parent apply its detail again, and clear, which
 * empties the model and project cards.
 */
package app.conflict;

import java.awt.CardLayout;

import javax.swing.JPanel;

import app.checkin.ChangeEntry;
import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.diagram4.DiagramOrder;
import app.docs2.LocalizedEntry;
import app.docs2.TaggedEntry;
import app.model.merge.ParserState;
import app.model.merge.ProjectDocument;
import app.model.merge.ProjectItemState;
import app.model.merge.ProjectsMerger;
import app.model.merge.SortState;
import app.model.merge.ViewBuilder;
import app.model.merge.ViewNode;
import app.report.model.ReportEntry;
import app.report.model.ReportOptions;

public class DetailPanel extends JPanel
	implements ElementVisitor {

	/**
	 * Card names are the CardLayout constraints; every visit shows the card that layoutCards
	 * registered under the same name.
	 */
	private static final String MODEL_CARD 			= "modelDetail";

	private static final String PROJECT_CARD 		= "projectDetail";

	// Property level nodes
	private static final String PROJECT_PROPERTY_CARD = "projectPropertyDetail";
	private static final String PROJECT_ORM_CARD = "projectORMDetail";
	private static final String PROJECT_LOGICAL_VIEW_CARD = "projectLogicalViewDetail";
	private static final String PROJECT_PROJECT_LINK_CARD = "projectProjectLinkDetail";
	private static final String PROJECT_COMMENT_TABLE_CARD = "projectCommentTableDetail";
	private static final String PROJECT_LOGICAL_VIEW_MODEL_CARD = "projectLogicalViewModelDetail";

	// Reports
	private static final String REPORT_CARD 		= "reportDetail";
	private static final String REPORT_OPTIONS_CARD 		= "reportOptionsDetail";
	private static final String DIAGRAM_INDEX_CARD 	= "diagramIndexDetail";

	// Nick names
	private static final String NICK_NAME_VALUE_CARD = "nickNameValue";

	private static final String NICK_NAME_DOCUMENTATION_CARD = "nickNameDocumentation";

	/**
	 * Dialog passed to every card panel when it is created.
	 */
	private final CommitDialog controller;
	/**
	 * Tree view that is told to refresh its selected node or to apply its detail when a card
	 * reports a decision.
	 */
	private final AbstractTreeView parent;

	/**
	 * Created in layoutCards; every visit relies on it being installed as this panel's layout.
	 */
	private CardLayout cards;

	private PropertyConflictPanel modelCard;

	private ConflictPanel2 projectPanel;

	private PropertyConflictPanel2 projectPropertyCard;

	private DatabaseSettingsPanel projectORMCard;

	private ConflictSortPanel commentTableCard;

	private ResolutionPanel logicalViewCard;

	private ConflictDetailPanel logicalViewModelCard;

	private MetadataConflictPanel reportCard;;

	private ShowDescriptionConflictPanel reportOptionsCard;;

	private ConflictActionPanel diagramCard;;

	/**
	 * Two separate RevisionPanel instances are used so the value card and the documentation card
	 * each keep their own revision.
	 */
	private RevisionPanel nickNameValueCard;

	private RevisionPanel nickNameDocumentationCard;;

	public DetailPanel(CommitDialog controller, AbstractTreeView parent) {
		this.controller = controller;
		this.parent = parent;
		layoutCards();
	}

	/**
	 * The layout must be installed before the cards are added, because CardLayout records each
	 * card name as the component is added.
	 */
	private void layoutCards() {

		cards = new CardLayout();
		setLayout(cards);

		modelCard = new PropertyConflictPanel(controller, this);
		projectPanel = new ConflictPanel2(controller, this);
		projectPropertyCard = new PropertyConflictPanel2(controller, this);
		projectORMCard = new DatabaseSettingsPanel(controller, this);
		commentTableCard = new ConflictSortPanel(controller, this);
		logicalViewCard= new ResolutionPanel(controller, this);
		logicalViewModelCard = new ConflictDetailPanel(controller, this);
		reportCard = new MetadataConflictPanel(controller, this);
		reportOptionsCard = new ShowDescriptionConflictPanel(controller, this);
		diagramCard = new ConflictActionPanel(controller, this);
		nickNameValueCard = new RevisionPanel(controller, this);
		nickNameDocumentationCard = new RevisionPanel(controller, this);

		// Each card is first given a null item, so it has been initialised before it becomes
		// visible.
		modelCard.showNode((ModelElement2) null);
		projectPanel.setNode(null);
		projectPropertyCard.setProperty(null, null);
		projectORMCard.setData(null, null);
		commentTableCard.setItems(null, null);
		logicalViewCard.setModel(null, null);
		logicalViewModelCard.setModel(null);

		add(modelCard.getPanel(), MODEL_CARD);
		add(projectPanel.getComponent(), PROJECT_CARD);
		add(projectPropertyCard.getComponent(), PROJECT_PROPERTY_CARD);
		add(projectORMCard.getPanel(), PROJECT_ORM_CARD);
		add(commentTableCard.getPanel(), PROJECT_COMMENT_TABLE_CARD);
		add(logicalViewCard.getComponent(), PROJECT_LOGICAL_VIEW_CARD);
		// The project link card has no editor panel of its own.
		add(new JPanel(), PROJECT_PROJECT_LINK_CARD);
		add(logicalViewModelCard.getComponent(), PROJECT_LOGICAL_VIEW_MODEL_CARD);
		add(reportCard.getComponent(), REPORT_CARD);
		add(reportOptionsCard.getComponent(), REPORT_OPTIONS_CARD);
		add(diagramCard.getComponent(), DIAGRAM_INDEX_CARD);
		add(nickNameValueCard.getPanel(), NICK_NAME_VALUE_CARD);
		add(nickNameDocumentationCard.getPanel(), NICK_NAME_DOCUMENTATION_CARD);

		// Starts on the project card with no project, which is what the panel shows until the
		// first selection arrives.
		visit((ProjectDocument) null);
	}

	// ElementVisitor implementation:

	public void visit(ModelElement2 node) {
		// Model elements, model properties and change entries all share MODEL_CARD; they differ
		// only in which modelCard method receives the item.
		cards.show(this, MODEL_CARD);
		modelCard.showNode(node);
	}

	public void visit(ModelProperty node) {
		cards.show(this, MODEL_CARD);
		modelCard.showValue(node);
	}

	public void visit(ChangeEntry node) {
		cards.show(this, MODEL_CARD);
		modelCard.showPath(node);
	}

	public void visit(ProjectDocument project) {
		cards.show(this, PROJECT_CARD);
		projectPanel.setNode(project);
	}

	/**
	 * Project-level items are passed with their ProjectDocument, so each card can relate the item
	 * to the project it belongs to.
	 */
	public void visit(ProjectDocument project, ProjectItemState property) {
		cards.show(this, PROJECT_PROPERTY_CARD);
		projectPropertyCard.setProperty(project, property);
	}

	public void visit(ProjectDocument project, ParserState orm) {
		cards.show(this, PROJECT_ORM_CARD);
		projectORMCard.setData(project, orm);
	}

	public void visit(ProjectDocument project, ViewBuilder views) {
		cards.show(this, PROJECT_LOGICAL_VIEW_CARD);
		logicalViewCard.setModel(project, views);
	}

	public void visit(ProjectDocument project, ProjectsMerger links) {
		cards.show(this, PROJECT_PROJECT_LINK_CARD);
		// The project link card is an empty panel.
	}

	public void visit(ProjectDocument project, SortState comments) {
		cards.show(this, PROJECT_COMMENT_TABLE_CARD);
		commentTableCard.setItems(project, comments);
	}

	/**
	 * View nodes go to their own card, separate from the project-level logical view card, and are
	 * set without a project.
	 */
	public void visit(ViewNode node) {
		cards.show(this, PROJECT_LOGICAL_VIEW_MODEL_CARD);
		logicalViewModelCard.setModel(node);
	}

	public void visit(ReportEntry node) {
		cards.show(this, REPORT_CARD);
		reportCard.setConflict(node);
	}

	public void visit(ReportOptions report) {
		cards.show(this, REPORT_OPTIONS_CARD);
		reportOptionsCard.setConflict(report);
	}

	public void visit(DiagramOrder node) {
		cards.show(this, DIAGRAM_INDEX_CARD);
		diagramCard.setRevision(node);
	}

	/**
	 * Tagged and localized entries use separate RevisionPanel cards even though both hand over the
	 * item through setRevision.
	 */
	public void visit(TaggedEntry node) {
		cards.show(this, NICK_NAME_VALUE_CARD);
		nickNameValueCard.setRevision(node);
	}

	public void visit(LocalizedEntry node) {
		cards.show(this, NICK_NAME_DOCUMENTATION_CARD);
		nickNameDocumentationCard.setRevision(node);
	}

	/**
	 * Refreshes the selected node in the parent view; modelChanged and apply both delegate here.
	 */
	public void notifyApply() {
		parent.refreshSelectedNode();
	}

	// The names the conflict panels call once a decision was applied.

	public void modelChanged() {
		notifyApply();
	}

	public void apply() {
		notifyApply();
	}

	/**
	 * Makes the parent view apply its detail again; update delegates here.
	 */
	public void notifyReset() {
		parent.applyDetail();
	}

	// After an item's action ran: the cards are emptied and the selection applied again.
	public void clear() {
		refreshPanels();
	}

	public void update() {
		notifyReset();
	}

	/**
	 * Only the model card and the project panel are cleared; every other card keeps its item until
	 * the next visit replaces it.
	 */
	public void refreshPanels() {
		modelCard.clear();
		projectPanel.clearEntries();
	}

}
