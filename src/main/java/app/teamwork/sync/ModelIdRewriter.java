/*
 * Command that merges a project entry's pending XML content into its main XML content and rewrites
 * modelId attributes from a sorted list of model elements. It then writes the merged document back
 * through the ArchiveWriter at the project's path. The constructor already marks the entry with
 * state 'N' and revision -1. Any failure while parsing or rewriting is logged and nothing is
 * written.
 */
package app.teamwork.sync;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.checkin.ModelElement2;
import app.checkin.ChangeEntry;
import app.model7.Command;
import app.util.PathUtil;
import app.archive.ArchiveWriter;
import app.xml.XmlElement;
import app.xml.XmlDocument2;
import app.xml.XmlNode;
import app.checkin.DiagramElementSet;
import app.files.FileBackedInputStream;
import app.util.Logger;

/**
 * プロジェクト内のモデルの ID を書き換えます。
 */
public class ModelIdRewriter implements Command {
	
	private static final String ID_FIELD = "id";

	private static final String MODEL_ID_FIELD = "modelId";

	private final ChangeEntry project;
	
	private final ArchiveWriter writer;
	
	private final DiagramElementSet models;
	
	/**
	 * ModelIdRewriter の新しいインスタンスを作成します。
	 * 
	 * @param project 解析用のプロジェクト。
	 * @param writer プロジェクト書き込み用の書き込み
	 * @param models 解析用のモデルリスト
	 */
	public ModelIdRewriter(final ChangeEntry project, final ArchiveWriter writer, final DiagramElementSet models) {
		this.project = project;
		this.writer = writer;
		this.models = models;
		
		// Set at construction, whether or not execute is ever called.
		this.project.setState('N');
		this.project.setRevision(-1);
	}
	
	public void execute() {

		rewriteModel();
	}
	
	private void rewriteModel() {
		final ChangeEntry entry = project;
		final XmlDocument2 document = new XmlDocument2();
		
		InputStream ips = null;
		InputStream pendingIps = null;
		try {
			// Both contents must be FileBackedInputStream; any other type throws and is caught
			// below, so nothing is written.
			ips = ((FileBackedInputStream)entry.getContent()).openStream();
			final XmlElement root = document.parse(ips, true).getRootElement();
			
			final XmlDocument2 pendingDocument = new XmlDocument2();

			pendingIps = ((FileBackedInputStream)entry.getPendingContent()).openStream();
			final Iterator iterator = pendingDocument.parse(pendingIps, true).getRootElement().childIterator();

			// Pending children are copied into the main document after its own children.
			while(iterator.hasNext()) {
				root.addContent(root.importNode((XmlNode)iterator.next(), true));
			}
			
			final List list = new ArrayList();
			
			final ModelElement2[] modelElements = models.getSortedNodes();
			ModelElement2 element1;
			String name;
			String pendingValue;
			String fromSr;
			String oldId;
			
			if(modelElements != null) {
				for(int k = 0; k < modelElements.length; k++) {
					element1 = modelElements[k];
					name = element1.getName();
					pendingValue = PathUtil.normalize(element1.getPendingValue());

					fromSr = null;
					oldId = null;

					// Direction of the rewrite: for a new element, modelId values equal to the
					// normalized pending value become the name; otherwise, values equal to the
					// name become the pending value. Example: a new element with name A and
					// pending value B turns modelId B into A.
					if(element1.isNew()) {
						fromSr = pendingValue;
						oldId = name;
					}
					else {
						fromSr = name;
						oldId = pendingValue;
					}
					
					if(fromSr != null && oldId != null) {
						final Iterator iterator2 = root.childIterator();
						while(iterator2.hasNext()) {
							final XmlElement element2 = (XmlElement)iterator2.next();
							final String attribute = element2.getAttributeValue(MODEL_ID_FIELD);
							
							if(fromSr.equals(attribute)) {
								element2.setAttribute(MODEL_ID_FIELD, oldId);
								// An element rewritten by several entries is added once per
								// rewrite.
								list.add(element2);
							}
						}
					}
				}
				
				// 書き換えた要素の重複と、同じ ID を持つ他の要素を削除します
				for(int m = 0, l = list.size(); m < l; ++m) {
					final XmlElement node = (XmlElement)list.get(m);
					final String id = node.getAttributeValue(ID_FIELD);
					boolean duplicated = false;

					// Scans backward so removing a child does not shift the indices still to be
					// visited. The first match of node found from the end stays; later matches,
					// and other children with the same id, are removed.
					for(int i = root.getChildCount() - 1; i >= 0; --i) {
						boolean remove = false;
						final XmlElement element = root.getChild(i);

						if(element.equals(node)) {
							if(duplicated) {
								remove = true;
							}
							else {
								duplicated = true;
							}
						}
						else if(id.equals(element.getAttributeValue(ID_FIELD))) {
							remove = true;
						}

						if(remove) {
							root.removeChild(i);
						}
					}
				}
			}
			
		}catch(Exception ex) {
			Logger.exception(ex);
			// Returning here skips the write, so a failed merge leaves the archive unchanged; the
			// finally block still closes both streams.
			return;
		}finally {
			closeQuietly(ips);
			closeQuietly(pendingIps);
		}
		
		try {
			// The document is serialized to memory first and handed to the writer as a byte
			// stream.
			final ByteArrayOutputStream bos = new ByteArrayOutputStream();

			// The document is written only when parsing and rewriting above succeeded.
			document.write(bos, true);

			final ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());

			writer.write(project.getPath(), bis, false);
			bis.close();

			bos.close();
		}catch(Exception ex) {
			Logger.exception(ex);
		}
		
		return;
	}

	private static void closeQuietly(final InputStream stream) {
		if(stream != null) {
			try {
				stream.close();
			}catch(IOException ex) {
				Logger.exception(ex);
			}
		}
	}

	public ChangeEntry getProject() {
		return project;
	}
}
