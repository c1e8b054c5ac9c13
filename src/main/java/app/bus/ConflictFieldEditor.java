/*
 * Shows the three versions of a conflicting text property as read-only HTML panels, each bound to
 * the project the value came from. The FieldEditor hooks create the three fields, refill them and
 * stack them into one panel, and each hook hands off to a helper here. The hooks do not map name
 * for name, so follow them through: createPrimaryField builds from the node's secondary children
 * in the local project, createLocalField from the primary children in the server project, and
 * createServerField from the payload in the original project. Every panel gets mouse wheel
 * forwarding, so an enclosing list can scroll past it.
 */
package app.bus;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import app.editor.ui.ChangeBinding;
import app.editor.ui.ContextBinding;
import app.editor.ui.ElementBinding;
import app.i18n.LanguageManager;
import app.sync2.ModelProvider;
import docx.parser.HtmlParserCallback;
import app.text.BasePanel;
import docx.engine.HtmlParserOptions;
import app.project.Project2;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.diagram.Diagram2;
import app.util.Logger;
import teamwork.ui.ChangeRecord;
import teamwork.ui.DisplayFlags;
import teamwork.ui.ScrollToVisibleTask;

/**
 * A field editor showing the conflicting text values in HTML panels.
 */
public class ConflictFieldEditor extends FieldEditor {

	public ConflictFieldEditor(DisplayFlags displayFlags,
			ModelProvider provider, TreeNode2 node, ChangeRecord record,
			int mode, boolean isSharedModel, ScrollToVisibleTask scrollTask) {
		super(displayFlags, provider, node, record, mode, isSharedModel,
				scrollTask);
	}

	/**
	 * Turns a node value into HTML text. Strings pass through, byte arrays are decoded with the
	 * platform default charset, null stays null and anything else goes through String.valueOf.
	 */
	protected String toText(Object obj) {
		if (obj instanceof String)
			return (String) obj;
		else if (obj instanceof byte[])
			return new String((byte[]) obj);
		else if (obj == null)
			return null;
		else
			return String.valueOf(obj);
	}

	/**
	 * Builds one read-only panel for the given HTML and tries to bind it to the model element or
	 * diagram named by the node's change record, so the text can refer to objects in pj. Nodes
	 * that are not SimpleRowProperty have no record and get only the context binding.
	 */
	private final BasePanel createEditor(TreeNode2 node, String html,
			Project2 pj) {
		BasePanel editor = new BasePanel(new HtmlParserCallback(),
				new HtmlParserOptions());
		editor.addBinding(new ContextBinding(pj));
		ChangeRecord record = node instanceof SimpleRowProperty ? ((SimpleRowProperty) node)
				.getChangeRecord()
				: null;
		// An element id takes precedence, and the diagram lookup keyed by the record's status runs
		// only when there is no element id. With a parent id the element is looked up as a child
		// of that parent, otherwise directly in the model index. When the lookup finds nothing, no
		// element binding is added.
		if (record != null && record.getElementId() != null) {
			String parentGuid = record.getParentId();
			ModelElement3 element = parentGuid != null ? NameUtil.findChild(pj.getModelIndex().findElement(
					parentGuid), record.getElementId()) : pj.getModelIndex().findElement(record.getElementId());
			if (element != null)
				editor.addBinding(new ChangeBinding(new ElementBinding(element, pj)));
		} else if (record != null && record.getStatus() != null) {
			Diagram2 diagram = pj.getDiagramIndex().findDiagram(record.getStatus());
			if (diagram != null)
				editor.addBinding(new ChangeBinding(new ElementBinding(diagram, pj)));
		}
		editor.setHtml(html);
		editor.setEditable(false, true);
		// A zero preferred width leaves the width to the grid bag's horizontal fill, while the
		// height is fixed at 70 pixels.
		editor.setPreferredSize(new Dimension(0, 70));

		// pass wheel scrolling on to the enclosing container at the ends
		// of the scroll range
		try {
			// Assumes the text component sits in a viewport inside a JScrollPane. If the layout
			// differs, the cast or a null parent throws, the error is logged and the editor is
			// returned without wheel forwarding.
			JScrollPane scrollPane = (JScrollPane) editor.getTextComponent().getParent()
					.getParent();
			scrollPane.addMouseWheelListener(new ScrollForwardListener(
					scrollPane));
		} catch (Throwable ex) {
			Logger.error(ex);
		}

		return editor;
	}

	protected BasePanel createLocalEditor(TreeNode2 node) {
		return createEditor(node, toText(node.getSecondaryChildren()),
				getContext().getLocalProject());
	}

	protected BasePanel createServerEditor(TreeNode2 node) {
		return createEditor(node, toText(node.getPrimaryChildren()),
				getContext().getServerProject());
	}

	protected BasePanel createOriginalEditor(TreeNode2 node) {
		return createEditor(node, toText(node.getPayload()), getContext()
				.getOriginalProject());
	}

	/**
	 * Refills existing panels: local gets the primary children, original the secondary children
	 * and server, when present, the payload.
	 */
	protected void updateEditors(TreeNode2 node, BasePanel local,
			BasePanel original, BasePanel server) {
		local.setHtml(toText(node.getPrimaryChildren()));
		original.setHtml(toText(node.getSecondaryChildren()));
		if (server != null)
			server.setHtml(toText(node.getPayload()));
	}

	/**
	 * Stacks a label row and an editor row for each non-null panel in a single column. Because
	 * ypos advances only for rows that are added, a missing panel leaves no gap: with only
	 * original and server present they fill rows 0 to 3. Labels get no extra width, and editors
	 * get weight 1.0.
	 */
	protected Component createConflictPanel(BasePanel local,
			BasePanel original, BasePanel server) {
		JPanel panel = new JPanel(new GridBagLayout());
		int ypos = 0;
		LanguageManager lm = LanguageManager.getInstance();
		if (local != null) {
			String label;
			// Mode 1 labels the first panel as a server update. In any other mode, merge mode
			// chooses between a merge change and a local change.
			if (getMode() == 1)
				label = lm.translate("Server update") + ":";
			else
				label = lm
						.translate(isMergeMode() ? "Merge change"
								: "Local change")
						+ ":";
			panel.add(new JLabel(label), new GridBagConstraints(0, ypos++, 1, 1,
					0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					GAP_INSETS, 0, 0));
			panel.add(local, new GridBagConstraints(0, ypos++, 1, 1, 1.0, 0,
					GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					GAP_INSETS, 0, 0));
		}
		if (original != null) {
			panel.add(new JLabel(lm.translate("Original value") + ":"),
					new GridBagConstraints(0, ypos++, 1, 1, 0, 0,
							GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL, GAP_INSETS, 0, 0));
			panel.add(original, new GridBagConstraints(0, ypos++, 1, 1, 1.0, 0,
					GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					GAP_INSETS, 0, 0));
		}
		if (server != null) {
			panel.add(new JLabel(lm.translate("Server value") + ":"),
					new GridBagConstraints(0, ypos++, 1, 1, 0, 0,
							GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL, GAP_INSETS, 0, 0));
			panel.add(server, new GridBagConstraints(0, ypos++, 1, 1, 1.0, 0,
					GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					GAP_INSETS, 0, 0));
		}
		return panel;
	}

	/**
	 * Returns no label for any revision.
	 */
	public String getLabel(String revision) {
		return null;
	}

	/* @see app.bus.FieldEditor#updateFields(TreeNode2, Component, Component, Component) */
	@Override
	protected void updateFields(TreeNode2 node,
			Component primary, Component secondary, Component original) {
		// The components are cast back to BasePanel, so they must be the panels built by the
		// create methods.
		updateEditors(node, (BasePanel) primary, (BasePanel) secondary,
				(BasePanel) original);
	}

	/* @see app.bus.FieldEditor#createServerField(TreeNode2) */
	@Override
	protected Component createServerField(TreeNode2 node) {
		return createOriginalEditor(node);
	}

	/* @see app.bus.FieldEditor#createLocalField(TreeNode2) */
	@Override
	protected Component createLocalField(TreeNode2 node) {
		return createServerEditor(node);
	}

	/* @see app.bus.FieldEditor#createPrimaryField(TreeNode2) */
	@Override
	protected Component createPrimaryField(TreeNode2 node) {
		return createLocalEditor(node);
	}

	/* @see app.bus.FieldEditor#buildFieldPanel(Component, Component, Component) */
	@Override
	protected Component buildFieldPanel(Component primary,
			Component secondary, Component original) {
		// Arguments pass through in order, so primary is labelled as the local or merge change,
		// secondary as the original value and original as the server value.
		return createConflictPanel((BasePanel) primary, (BasePanel) secondary,
				(BasePanel) original);
	}

}
