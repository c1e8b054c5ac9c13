package app.xmi3;

import app.generator.AsyncCommand;
import app.project.Project2;
import app.zenravo.BeanWrapper;
import app.zenravo.ZenraVo;

/**
 * Writes the backend schema file &lt;database&gt;.schxmi: the RDBSchema that the table files name
 * (&lt;database&gt;.schxmi#&lt;database&gt;), in the database and holding the table of each local bean.
 */
public class SchemaXmlWriter extends AsyncCommand {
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
		return database.getDatabaseName() + ".schxmi";
	}

	public String toXml() {
		String name = database.getDatabaseName();
		StringBuffer bf = new StringBuffer(XML_HEADER);
		bf.append("<RDBSchema:RDBSchema xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:RDBSchema=\"RDBSchema.xmi\" xmi:id=\"")
			.append(name).append("\" name=\"").append(name).append("\">");
		bf.append("<database href=\"META-INF/backends/DBVA/").append(name).append(".dbxmi#").append(name).append("\"/>");
		BeanWrapper[] beans = tables.getLocalBeans();
		for (int i = 0; i < beans.length; i++) {
			String table = beans[i].getDetailName();
			bf.append("<tables href=\"META-INF/backends/DBVA/").append(table).append(".tblxmi#").append(table).append("\"/>");
		}
		bf.append("</RDBSchema:RDBSchema>");
		return bf.toString();
	}
}
