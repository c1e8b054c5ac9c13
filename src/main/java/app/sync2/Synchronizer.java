/*
 * Operations that push a ColumnValue, whole, for one binding, or as a source, each against a
 * session, to a target whose names listNames gives.
 */
package app.sync2;

public interface Synchronizer {
   public String[] listNames();

   public void pushWhole(ColumnValue value, app.session.Session session);

   public void pushPart(ColumnValue value, String binding, app.session.Session session);

   public void pushSource(ColumnValue value, app.session.Session session);
}
