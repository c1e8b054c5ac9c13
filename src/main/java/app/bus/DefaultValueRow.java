/*
 * A value row whose three fields are components built by the shared ValueRenderer, not text
 * fields. The primary field shows the node's secondary children, the local field its primary
 * children and the server field its payload. All three use the node's label and the row's column
 * info. The fields are built once and are not refreshed afterwards.
 */
package app.bus;

import java.awt.Component;

import app.sync2.ModelProvider;
import teamwork.ui.ChangeRecord;
import teamwork.ui.DisplayFlags;
import teamwork.ui.ScrollToVisibleTask;

public class DefaultValueRow extends FieldEditor {
    
    public DefaultValueRow(DisplayFlags flags, ModelProvider context1, TreeNode2 prop, ChangeRecord changeRecord, int width, boolean used, ScrollToVisibleTask task) {
        super(flags, context1, prop, changeRecord, width, used, task);
    }

    /**
     * Note the crossing of names: the primary field is built from getSecondaryChildren.
     */
    @Override
    protected Component createPrimaryField(TreeNode2 item) {
        return ValueRenderer.getInstance().createComponent(getContext(), item.getLabel(), getColumnInfo(), item.getSecondaryChildren(), false);
    }

    @Override
    protected Component createLocalField(TreeNode2 item) {
        return ValueRenderer.getInstance().createComponent(getContext(), item.getLabel(), getColumnInfo(), item.getPrimaryChildren(), false);
    }

    @Override
    protected Component createServerField(TreeNode2 item) {
        return ValueRenderer.getInstance().createComponent(getContext(), item.getLabel(), getColumnInfo(), item.getPayload(), false);
    }

    /**
     * Left empty, so a refresh of the node does not rebuild or retext these components.
     */
    @Override
    protected void updateFields(TreeNode2 item, Component primary, Component local, Component server) {
    }

    public String getLabel(String prop) {
        return null;
    }

}
