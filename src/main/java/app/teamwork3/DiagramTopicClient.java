/*
 * Requests the diagram topics of a session from the server and turns the XML reply into a
 * DiagramTopicRef. The parameters are posted through the connection made for the repository
 * connection. The reply root carries the success and topicsExists flags that decide the outcome.
 * Every failure ends in a ServerException, and the XML document and stream are closed whether or
 * not parsing succeeds.
 */
package app.teamwork3;

import app2.cbh.ServerConnector;
import java.io.InputStream;
import java.util.Hashtable;
import app.vcs.sync.RepositoryConnection;
import app.topics.DiagramTopicFactory;
import app.diagram.DiagramTopicRef;
import app.connection.ServerConnection;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class DiagramTopicClient {
	/**
	 *  fetching diagrams & topics
	 */
	public DiagramTopicRef fetchDiagramTopics(String elemId, RepositoryConnection project, String twProjectId, String diagramTwId, String modelTwId,int SelriTiaActionType) throws ServerException  {
		
		// elemId and twProjectId must be non-null, because Hashtable throws NullPointerException
		// on a null value. The diagram and model ids are only sent when present.
		Hashtable args = new Hashtable();		
		args.put( "actionType", "71");
		args.put( "sessionId", elemId );
		if(diagramTwId!= null)
		args.put( "diagramID", diagramTwId +"");
		if(modelTwId!= null)
		args.put( "modelID", modelTwId +"");
		args.put( "selriTiaActionType", SelriTiaActionType +"");
		args.put( "twProjectID", twProjectId );
		
		ServerConnector conn = ConnectionHolder.createConnectionFor(project);
		ServerConnection sc = conn.getConnection();
		if(sc != null){
			XmlDocument2 xmlDoc = null;
			InputStream in = null;
			try{
				in= sc.post(project.getWorkspace(), args);
				xmlDoc = new XmlDocument2();
				XmlElement root = xmlDoc.parse(in).getRoot();
				// A missing success attribute counts as false, so only an explicit success goes on
				// to parsing.
				if(!root.getBoolean("success", false)){
					throw ServerException.communicationError(new Throwable("Server return not success"));
				}
				// A missing topicsExists attribute counts as true; only an explicit false gives
				// null.
				if(!root.getBoolean("topicsExists", true)){
					return null;
				}
				DiagramTopicRef outDocs = DiagramTopicFactory.parseDiagramTopicRef(root.getChild("DiagramTopics", 0));
				// Clearing the reference after closing keeps the finally block from closing the
				// document a second time.
				xmlDoc.close();
				xmlDoc = null;
				return outDocs;
				
			}catch(ServerException ex){
				// Passed on unchanged so the catch below does not wrap it again.
				throw ex;
			}catch(Throwable ex){
				
				throw ServerException.communicationError(ex);
			}finally{
				// Close errors are swallowed so they cannot replace the returned value or the
				// exception already thrown.
				try{ if(xmlDoc != null) xmlDoc.close(); }catch(Throwable ignore){}
				try{ if(in != null) in.close(); }catch(Throwable ignore){}
			}		
		}
		// Reached only when no ServerConnection could be obtained.
		throw ServerException.communicationError(new Throwable("Cannot get client connection"));	
	}
}
