package app.xmi3;

import app.generator.AsyncCommand;
import app.project.Project2;
import app.zenravo.BeanWrapper;
import app.zenravo.ZenraVo;

/**
 * Writes the backend database file &lt;database&gt;.dbxmi: the RDBDatabase that the table files name
 * (&lt;database&gt;.dbxmi#&lt;database&gt;), grouping the table of each local bean.
 */
public class DatabaseXmlWriter extends AsyncCommand {
	private static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	private ZenraVo tables;
	private Project2 database;

	public void setTables(ZenraVo tables) {
		this.tables = tables;
	}

	public void setDatabase(Project2 database) {
		this.database = database;
	}

	@Override
	public String getFileName() {
		return database.getDatabaseName() + ".dbxmi";
	}

	public String toXml() {
		String name = database.getDatabaseName();
		StringBuffer bf = new StringBuffer(XML_HEADER);
		bf.append("<RDBSchema:RDBDatabase xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:RDBSchema=\"RDBSchema.xmi\" xmi:id=\"")
			.append(name).append("\" name=\"").append(name).append("\">");
		bf.append("<dataTypeSet href=\"SQL92_Primitives.xmi#SQL92_Primitives_1\"/>");
		BeanWrapper[] beans = tables.getLocalBeans();
		for (int i = 0; i < beans.length; i++) {
			String table = beans[i].getDetailName();
			bf.append("<tableGroup href=\"META-INF/backends/DBVA/").append(table).append(".tblxmi#").append(table).append("\"/>");
		}
		bf.append("</RDBSchema:RDBDatabase>");
		return bf.toString();
	}
}
