/*
 * Turns a commit reply into a NodeInfo: the newVersion integer becomes its depth, the
 * commitAfterUpdate text becomes its error message, and any per-file result block is read by
 * TwFileCommitResultXml into its properties.
 */
package app.teamwork3;

import app.model8.NodeInfo;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import java.io.InputStream;

public class CommitAfterUpdateParser {
	
	public static final String commitAfterUpdateResultTag = "CommitProjectAfterUpdateProjectResult";
	public static final String newVersionTag = "newVersion";
	private static final String commitAfterUpdateTag = "commitAfterUpdate";
	
	
	
	private XmlDocument2 xmlDocument;

	public NodeInfo parseCommitAfterUpdateResult(InputStream inputStream) {
		xmlDocument = new XmlDocument2();
		XmlElement root = xmlDocument.read(inputStream).getDocumentElement();
		NodeInfo nodeInfo = new NodeInfo();
		nodeInfo.setDepth(root.getInt(newVersionTag, 0 ));
		
		nodeInfo.setErrorMessage(root.getString(commitAfterUpdateTag, null));
		
		// Success means the message is absent or empty; whitespace-only text has length above zero
		// and so counts as failure.
		nodeInfo.setSuccess(nodeInfo.getErrorMessage() == null || nodeInfo.getErrorMessage().length() == 0);
		TwFileCommitResultXml xml = new TwFileCommitResultXml();
		nodeInfo.setProperties(xml.readConfirmCommitTwFilesResult(root));
		return nodeInfo;
	}
}
