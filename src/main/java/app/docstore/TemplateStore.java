package app.docstore;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import app.doc.DocTemplate;
import app.doc.NumberFormat2;
import app.doc.NumberingLevel;
import app.doc.NumberingSettings;
import app.doc.TemplateInfo;
import app.model.AlternateStyle;
import app.model.DefaultStyle;
import app.model.ModelType;
import app.model.TemplateIcon;
import app.model.TemplateKind;
import app.util.Logger;

/**
 * Reads a document template store: a SQLite file whose tables are
 * <ul>
 * <li>SETTING (NAME, VALUE): "templateCustom" (true when the templates are customized),
 * "formIdForCustom" and "formRevision";</li>
 * <li>STYLE (ID, NAME, ICON, KIND, MODEL_TYPE, IS_DEFAULT, VISIBLE, REVISION, DELETED, CONTENT): the
 * templates of the elements, ICON and KIND by their one-character codes;</li>
 * <li>CHAPTER_STYLE and TEMPLATE_STYLE (ID, STYLE_ID, NAME, REVISION, DELETED, COMMENT): the styles of
 * chapters and of templates;</li>
 * <li>TEMPLATE (ID, NAME, DESCRIPTION, CREATED_BY, CREATED_AT, MODIFIED_BY, MODIFIED_AT,
 * DOCX_FILE_PATH, REVISION, DELETED): the Word templates, times in milliseconds;</li>
 * <li>NUMBERING (LEVEL, STYLE, FORMAT): the list numbering's levels, 1 to 9.</li>
 * </ul>
 * A table the file does not hold reads as empty. The chapter and template styles are read when
 * the store opens.
 */
public class TemplateStore {

	private final Connection connection;

	public final List<DefaultStyle> chapterStyles = new ArrayList<DefaultStyle>();

	public final List<AlternateStyle> templateStyles = new ArrayList<AlternateStyle>();

	/** @param connection the open store; null reads as an empty store */
	public TemplateStore(Connection connection) {
		this.connection = connection;
		try (ResultSet rs = select("select * from CHAPTER_STYLE")) {
			while (rs != null && rs.next()) {
				chapterStyles.add(new DefaultStyle(rs.getString("ID"), rs.getString("STYLE_ID"), rs.getString("NAME"),
						rs.getInt("REVISION"), rs.getBoolean("DELETED"), rs.getString("COMMENT")));
			}
		} catch (SQLException e) {
			Logger.error(e);
		}
		try (ResultSet rs = select("select * from TEMPLATE_STYLE")) {
			while (rs != null && rs.next()) {
				templateStyles.add(new AlternateStyle(rs.getString("ID"), rs.getString("STYLE_ID"), rs.getString("NAME"),
						rs.getInt("REVISION"), rs.getBoolean("DELETED"), rs.getString("COMMENT")));
			}
		} catch (SQLException e) {
			Logger.error(e);
		}
	}

	public boolean isTemplateCustom() {
		return Boolean.parseBoolean(setting("templateCustom", "false"));
	}

	public String getFormIdForCustom() {
		return setting("formIdForCustom", "0");
	}

	public int getFormRevision() {
		try {
			return Integer.parseInt(setting("formRevision", "0").trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public TemplateInfo[] getStyles() {
		List<TemplateInfo> styles = new ArrayList<TemplateInfo>();
		try (ResultSet rs = select("select * from STYLE")) {
			while (rs != null && rs.next()) {
				styles.add(new TemplateInfo(rs.getString("ID"), rs.getString("NAME"), TemplateIcon.fromCode(code(rs, "ICON")),
						TemplateKind.fromCode(code(rs, "KIND")), rs.getString("MODEL_TYPE"), rs.getBoolean("IS_DEFAULT"),
						rs.getBoolean("VISIBLE"), rs.getInt("REVISION"), ModelType.LOCAL, rs.getBoolean("DELETED"),
						rs.getString("CONTENT")));
			}
		} catch (SQLException e) {
			Logger.error(e);
		}
		return styles.toArray(new TemplateInfo[styles.size()]);
	}

	public DocTemplate[] getTemplates() {
		List<DocTemplate> templates = new ArrayList<DocTemplate>();
		try (ResultSet rs = select("select * from TEMPLATE")) {
			while (rs != null && rs.next()) {
				DocTemplate template = new DocTemplate(rs.getString("ID"), rs.getString("NAME"), rs.getString("DESCRIPTION"),
						rs.getString("CREATED_BY"), new Timestamp(rs.getLong("CREATED_AT")), rs.getString("MODIFIED_BY"),
						new Timestamp(rs.getLong("MODIFIED_AT")), rs.getString("DOCX_FILE_PATH"), rs.getInt("REVISION"));
				template.setDeleted(rs.getBoolean("DELETED"));
				templates.add(template);
			}
		} catch (SQLException e) {
			Logger.error(e);
		}
		return templates.toArray(new DocTemplate[templates.size()]);
	}

	/** The list numbering; null when the store holds no level of it. */
	public NumberingSettings getTemplateGroups() {
		NumberingLevel[] levels = new NumberingLevel[9];
		int count = 0;
		try (ResultSet rs = select("select * from NUMBERING order by LEVEL")) {
			while (rs != null && rs.next()) {
				int level = rs.getInt("LEVEL");
				if (level >= 1 && level <= 9) {
					levels[level - 1] = new NumberingLevel(rs.getString("STYLE"), NumberFormat2.fromValue(rs.getString("FORMAT")));
					count = Math.max(count, level);
				}
			}
		} catch (SQLException e) {
			Logger.error(e);
		}
		if (count == 0) {
			return null;
		}
		return new NumberingSettings(count, levels[0], levels[1], levels[2], levels[3], levels[4], levels[5], levels[6],
				levels[7], levels[8]);
	}

	public void close() {
		if (connection != null) {
			try {
				connection.close();
			} catch (SQLException e) {
				Logger.error(e);
			}
		}
	}

	private String setting(String name, String fallback) {
		if (connection == null || !hasTable("SETTING")) {
			return fallback;
		}
		try (PreparedStatement stmt = connection.prepareStatement("select VALUE from SETTING where NAME = ?")) {
			stmt.setString(1, name);
			try (ResultSet rs = stmt.executeQuery()) {
				String value = rs.next() ? rs.getString(1) : null;
				return value == null ? fallback : value;
			}
		} catch (SQLException e) {
			Logger.error(e);
			return fallback;
		}
	}

	/** The rows of the query on one of the store's tables; null when the store lacks the table. */
	private ResultSet select(String sql) throws SQLException {
		String table = sql.replaceFirst("(?i)^select \\* from (\\w+).*$", "$1");
		if (connection == null || !hasTable(table)) {
			return null;
		}
		java.sql.Statement stmt = connection.createStatement();
		stmt.closeOnCompletion();
		return stmt.executeQuery(sql);
	}

	private boolean hasTable(String table) {
		try (PreparedStatement stmt = connection.prepareStatement("select 1 from sqlite_master where type = 'table' and name = ?")) {
			stmt.setString(1, table);
			try (ResultSet rs = stmt.executeQuery()) {
				return rs.next();
			}
		} catch (SQLException e) {
			Logger.error(e);
			return false;
		}
	}

	private static char code(ResultSet rs, String column) throws SQLException {
		String value = rs.getString(column);
		return value == null || value.isEmpty() ? ' ' : value.charAt(0);
	}
}
