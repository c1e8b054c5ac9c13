package app2.sql;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import net.sf.jsqlparser.JSQLParserException;
import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.parser.CCJSqlParserUtil;
import net.sf.jsqlparser.schema.Column;
import net.sf.jsqlparser.statement.Statement;
import net.sf.jsqlparser.statement.create.view.CreateView;
import net.sf.jsqlparser.statement.select.PlainSelect;
import net.sf.jsqlparser.statement.select.Select;
import net.sf.jsqlparser.statement.select.SelectItem;
import v.byu.GarvaTorContext;
import app.dialog.Dialogs;
import app.model.DBView;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.util.Logger;

/**
 * The create statement of a database view, and the names of the columns it gives. A view whose
 * statement the user wrote keeps it, and the column names are read from it by the SQL parser
 * (JSqlParser); otherwise the statement is made from the view's columns: each column selects the
 * column it refers to ("refColumn"), from the tables those columns stand in.
 */
public class ViewSqlGenerator {

	public String generate(DBView view) {
		if (view.isCustomCreateStatement()) {
			return view.getCreateStatement();
		}
		StringBuilder select = new StringBuilder();
		Set<String> tables = new LinkedHashSet<String>();
		for (ModelElement3 column : columns(view)) {
			ModelElement3 ref = column.getModelPropertyAsMetaModelElement("refColumn");
			if (select.length() > 0) {
				select.append(", ");
			}
			if (ref != null && ref.getParent() != null) {
				tables.add(ref.getParent().getName());
				select.append(ref.getParent().getName()).append('.').append(ref.getName());
				if (!ref.getName().equals(column.getName())) {
					select.append(" AS ").append(column.getName());
				}
			} else {
				select.append(column.getName());
			}
		}
		if (select.length() == 0) {
			return "";
		}
		StringBuilder sql = new StringBuilder("CREATE VIEW ").append(view.getName()).append(" AS SELECT ").append(select);
		if (!tables.isEmpty()) {
			sql.append(" FROM ").append(String.join(", ", tables));
		}
		return sql.toString();
	}

	public String generateSql(DBView view) {
		return generate(view);
	}

	public String generateSql(GarvaTorContext context) {
		return generate(context.view);
	}

	/**
	 * The names of the view's columns: for a statement the user wrote, each select item's alias,
	 * else its column's name, else its expression as written; none where the statement does not
	 * parse.
	 */
	public ArrayList<String> getColumnNames(DBView view) {
		ArrayList<String> names = new ArrayList<String>();
		if (!view.isCustomCreateStatement()) {
			for (ModelElement3 column : columns(view)) {
				names.add(column.getName());
			}
			return names;
		}
		try {
			Statement statement = CCJSqlParserUtil.parse(view.getCreateStatement());
			Select select = statement instanceof CreateView ? ((CreateView) statement).getSelect()
					: statement instanceof Select ? (Select) statement : null;
			if (select instanceof PlainSelect) {
				for (SelectItem<?> item : ((PlainSelect) select).getSelectItems()) {
					Expression expression = item.getExpression();
					if (item.getAlias() != null) {
						names.add(item.getAlias().getName());
					} else if (expression instanceof Column) {
						names.add(((Column) expression).getColumnName());
					} else {
						names.add(expression.toString());
					}
				}
			}
		} catch (JSQLParserException ex) {
			Logger.warn("The create statement of view " + view.getName() + " does not parse: " + ex.getMessage());
		}
		return names;
	}

	/** A view that stands in another database is not edited here. */
	public static boolean canEditView(DBView view) {
		return !view.isExternal();
	}

	/**
	 * Shows the view's create statement for editing; on OK the edited text becomes the view's own
	 * statement.
	 */
	public static void openViewEditor(DBView view) {
		JTextArea text = new JTextArea(new ViewSqlGenerator().generate(view));
		JScrollPane scroll = new JScrollPane(text);
		scroll.setPreferredSize(new Dimension(500, 250));
		JPanel panel = new JPanel(new BorderLayout(0, 8));
		panel.add(new JLabel(view.getName()), BorderLayout.NORTH);
		panel.add(scroll, BorderLayout.CENTER);
		if (Dialogs.showConfirm(null, panel, "View Editor", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
			view.setCreateStatement(text.getText());
			view.setCreateStatement(true);
		}
	}

	private static ArrayList<ModelElement3> columns(DBView view) {
		ArrayList<ModelElement3> columns = new ArrayList<ModelElement3>();
		ModelElementCollection collection = view.getColumns(false);
		if (collection != null) {
			for (Iterator it = collection.metaModelElementIterator(); it.hasNext();) {
				columns.add((ModelElement3) it.next());
			}
		}
		return columns;
	}
}
