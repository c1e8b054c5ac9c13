/*
 * Reads stored procedures and their parameters from JDBC metadata into the Database2 model.
 * loadAll does either one unfiltered pass or one pass per granted schema name. Each pass runs
 * loadProcedures, which builds a Procedure per metadata row, fills its parameters through
 * loadParameters or loadParametersSkippingReturn, lets the loadDetails hook add more and then
 * stores it. The schema's version code selects each special case, and SQL errors are logged and
 * end only the current pass.
 */
package app.procedures;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import app.model.DataType2;
import app.types.DataTypes;
import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.model13.Database2;
import app.model13.Grant;
import app.model13.Parameter2;
import app.model13.Procedure;
import app.util.Logger;

public class ProcedureLoader {

	protected Database2 schema;
	protected DatabaseSettings session;
	protected DatabaseConnection connection;

	private static final String PARAMETER_PREFIX = "parameter";

	public ProcedureLoader(Database2 schema,DatabaseSettings session,DatabaseConnection sessions) {
		this.schema = schema;
		this.session = session;
		this.connection = sessions;
	}

	public void loadAll() {
		List grants = this.schema.getGrants();
		// these database types are read once without a schema filter
		if (this.schema.getVersion() == 2 || this.schema.getVersion() == 1048576
				|| this.schema.getVersion() == 16777216 || this.schema.getVersion() == 16384) {
			loadProcedures((String) null);
		}
		else {
			// A grant that is not granted is skipped, so an empty or fully ungranted list loads no
			// procedures for these version codes.
			for (Iterator iter = grants.iterator(); iter.hasNext();) {
				Grant grant = (Grant) iter.next();
				if (grant.isGranted())
					loadProcedures(grant.getName());
			}
		}
	}

	protected void loadProcedures(String name) {
		ResultSet rs = null;
		try {
			// For version code 16 the schema pattern is matched in upper case, so "dbo" becomes
			// "DBO".
			if (this.schema.getVersion() == 16) {
				name = name.toUpperCase();
			}

			DatabaseMetaData dbmd = this.connection.getMetaData();
			// The catalog comes from getCatalogPattern, which subclasses can override, and the
			// null procedure pattern returns every procedure in the schema.
			rs = dbmd.getProcedures(getCatalogPattern(), name, null);
			while (rs.next()) {
				String procedureName = rs.getString("PROCEDURE_NAME");
				// For version code 32, the first name containing a dot ends the whole loop, so
				// neither that row nor any row after it is loaded.
				if (this.schema.getVersion() == 32 && procedureName.indexOf(".") > -1)
					break;
				int type = rs.getInt("PROCEDURE_TYPE");
				String src = rs.getString("PROCEDURE_SCHEM");
				String remarks = rs.getString("REMARKS");

				Procedure proc = new Procedure(this.schema);
				proc.setName(procedureName);
				// The PROCEDURE_TYPE code goes into argCount and the REMARKS text into returnType,
				// both unchanged.
				proc.setArgCount(type);
				proc.setReturnType(remarks);
				proc.setSource(src);

				if (this.schema.getVersion() == 256) {
					loadParametersSkippingReturn(proc);
				}
				else {
					loadParameters(proc);
				}

				// loadDetails runs after the parameters are read and before addProcedure, so
				// getReturnValueOffset sees only the procedures stored in earlier iterations.
				loadDetails(proc);
				this.schema.addProcedure(proc);
			}
		}
		catch (SQLException ex) {
			Logger.logError(ex);
		}
		finally {
			if (rs != null)
				try {
					rs.close();
				}
				catch (SQLException ex) {
					Logger.logError(ex);
				}
		}
	}

	/**
	 * Returning null leaves the catalog out of the metadata filter; an override narrows
	 * loadProcedures to one catalog.
	 */
	protected String getCatalogPattern() {
		return null;
	}

	/**
	 * Hook for subclasses to enrich a procedure before it is stored; here it does nothing.
	 */
	protected void loadDetails(Procedure proc) {}

	/**
	 * Only the first procedure already in the schema is compared: the result is 1 if its name
	 * equals the given name, and 0 otherwise, including when the list is empty.
	 */
	protected int getReturnValueOffset(String name) {
		int offset = 0;
		Iterator iter = this.schema.getProcedures().iterator();
		if ((iter.hasNext()) && (name.equals(((Procedure) iter.next()).getName()))) {
			offset++;
		}
		return offset;
	}

	protected void loadParameters(Procedure proc) {
		ResultSet rs = null;
		try {
			DatabaseMetaData dbmd = this.connection.getMetaData();
			rs = dbmd.getProcedureColumns(null, proc.getSource(), proc.getName(), null);
			int counter = 0;
			while (rs.next()) {
				String name = rs.getString("COLUMN_NAME");
				int type = rs.getInt("COLUMN_TYPE");
				int dataType = rs.getInt("DATA_TYPE");
				int length = rs.getInt("LENGTH");
				int scale = rs.getInt("SCALE");
				String dataTypeName = rs.getString("TYPE_NAME");
				String remarks = rs.getString("REMARKS");

				Parameter2 param = new Parameter2(this.schema);
				// Every '@' is removed and each '$' becomes "val", so "@a$b" becomes "avalb".
				// Unnamed columns get "parameter1", "parameter2" and so on, counted over unnamed
				// columns only.
				if (name != null) {
					name = name.replaceAll("@", "");
					name = name.replaceAll("\\$", "val");
				}
				else {
					counter++;
					name = PARAMETER_PREFIX + counter;
				}
				param.setName(name);
				param.setPosition(type);

				DataType2 dt = DataTypes.find(this.schema.getVersion(), dataTypeName, length, scale);
				param.setPrecision(dataType);
				if (dt != null)
					param.setDataType(dt.getName());
				param.setDataType(dataTypeName);
				param.setComment(remarks);

				// Codes 5 and 3 are the JDBC procedureColumnReturn and procedureColumnResult
				// codes, and version code 16384 also sets aside 4, procedureColumnOut.
				boolean ignore = (type == 5) || (type == 3);
				if (this.schema.getVersion() == 16384) {
					ignore = (ignore) || (type == 4);
				}

				// A set-aside column becomes a type check only when DataTypes.find recognised its
				// type; otherwise it is dropped.
				if (ignore) {
					if (dt != null)
						proc.addTypeCheck(param);
				}
				else
					proc.addParameter(param);
			}
		}
		catch (SQLException ex) {
			Logger.logError(ex);
		}
		finally {
			if (rs != null)
				try {
					rs.close();
				}
				catch (SQLException ex) {
					Logger.logError(ex);
				}
		}
	}

	/**
	 * Works like loadParameters, but ignores rows until enough "returnValue" columns have been
	 * seen, and keeps every type 5 or 3 row as a type check whatever DataTypes.find returns.
	 */
	protected void loadParametersSkippingReturn(Procedure proc) {
		ResultSet rs = null;
		try {
			DatabaseMetaData dbmd = this.connection.getMetaData();
			rs = dbmd.getProcedureColumns(null, proc.getSource(), proc.getName(), null);
			int counter = 0;

			// The count is 2 when the first stored procedure has the same name, and 1 otherwise.
			// With 1, rows before the first "returnValue" are skipped, and that row and all later
			// ones are kept. With 2, rows are skipped up to and including the first "returnValue",
			// and kept from the second one on.
			int returnValueOffset = 1 + getReturnValueOffset(proc.getName());

			while (rs.next()) {
				String name = rs.getString("COLUMN_NAME");

				// Once the counter reaches zero it stays there, so any later "returnValue" row is
				// kept as an ordinary row.
				if ((name.equals("returnValue")) && (returnValueOffset > 0)) {
					returnValueOffset--;
				}

				if (returnValueOffset == 0) {
					int type = rs.getInt("COLUMN_TYPE");
					int dataType = rs.getInt("DATA_TYPE");
					int length = rs.getInt("LENGTH");
					int scale = rs.getInt("SCALE");
					String dataTypeName = rs.getString("TYPE_NAME");
					String remarks = rs.getString("REMARKS");

					Parameter2 param = new Parameter2(this.schema);
					if (name != null) {
						name = name.replaceAll("@", "");
						name = name.replaceAll("\\$", "val");
					}
					else {
						counter++;
						name = PARAMETER_PREFIX + counter;
					}
					param.setName(name);
					param.setPosition(type);

					DataType2 dt = DataTypes.find(this.schema.getVersion(), dataTypeName, length, scale);
					param.setPrecision(dataType);
					if (dt != null)
						param.setDataType(dt.getName());
					param.setDataType(dataTypeName);
					param.setComment(remarks);

					if ((type == 5) || (type == 3)) {
						proc.addTypeCheck(param);
					}
					else
						proc.addParameter(param);
				}
			}
		}
		catch (SQLException ex) {
			Logger.logError(ex);
		}
		finally {
			if (rs != null)
				try {
					rs.close();
				}
				catch (SQLException ex) {
					Logger.logError(ex);
				}
		}
	}
}
