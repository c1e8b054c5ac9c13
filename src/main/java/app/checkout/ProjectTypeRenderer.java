/*
 * List cell renderer that passes String values through the language manager before drawing; any
 * other value goes to the default renderer unchanged.
 */
package app.checkout;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import app.i18n.LanguageManager;

/**
 * Translation happens each time a cell is rendered, so the list model can keep untranslated keys.
 */
class ProjectTypeRenderer extends DefaultListCellRenderer {	final RevisionHistoryPanel panel;ProjectTypeRenderer(RevisionHistoryPanel i_panel) { super(); panel = i_panel; }@Override public Component getListCellRendererComponent(JList i_list, Object i_value, int i_index, boolean i_f1, boolean i_f2) { if (i_value instanceof String) i_value = LanguageManager.getInstance().translate(((String) i_value));        return super.getListCellRendererComponent(i_list, i_value, i_index, i_f1, i_f2); }}
