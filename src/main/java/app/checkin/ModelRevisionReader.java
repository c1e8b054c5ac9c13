package app.checkin;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import app.session.Session;
import app.util.Logger;

/**
 * Reads what a compared element set records of the project it came from: the ids of the session's
 * model elements, in store order. The merge hands them on as the source and target information of
 * the merged set.
 */
public class ModelRevisionReader {

    public String[] read(Session session) {
        List<String> ids = new ArrayList<String>();
        if (session == null) {
            return new String[0];
        }
        try {
            if (session.hasTable(Session.MODEL_ELEMENT)) {
                Statement stmt = session.getConnection().createStatement();
                try {
                    ResultSet rs = stmt.executeQuery("select ID from " + Session.MODEL_ELEMENT);
                    while (rs.next()) {
                        ids.add(rs.getString(1));
                    }
                    rs.close();
                } finally {
                    stmt.close();
                }
            }
        } catch (SQLException ex) {
            Logger.error(ex);
        }
        return ids.toArray(new String[ids.size()]);
    }
}
