/*
 * Saves and loads the synchronization state kept in the project file ersyn.xml. save writes one
 * ERSynModel element holding the fixedDuplicateAttr flag and one child per unchanged model,
 * attribute initial value, ignored class and ignored entity, then tells the project its files
 * changed. load reads the same layout back into the state, adding to what is there without
 * clearing it, and drops each entry whose ids no longer resolve in the project model. Read and
 * write errors are logged, not thrown, so a failed load can leave the state partly filled.
 */
package app.orm.ersyn;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import app.storage.FileStore;
import app.project.ProjectFile;
import app.model.ModelElement3;
import app.project.Project2;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;

public class ErsynStore {
  /**
   * Name inside the project's file store; save creates the file when absent, and load does nothing
   * when it is absent.
   */
  private static final String FILE_NAME = "ersyn.xml";

  /**
   * Read by save and filled by load; the same instance is shared with whoever built this store.
   */
  private SynchronizationState2 state;

 
  public ErsynStore(SynchronizationState2 state) {
    this.state = state;
  }

  public void save(Project2 project)
  {
    FileStore fileStorage = project.getFileStore();
    ProjectFile fileOut = fileStorage.getFile(FILE_NAME);
    if (fileOut == null) {
      fileOut = fileStorage.createFile(FILE_NAME);
    }
    OutputStream out = null;
    XmlDocument2 xmlDocument = new XmlDocument2();
    XmlElement officeDocument = xmlDocument.getTopNode().addChild("ERSynModel");

    // Written only when true; load treats a missing attribute as false.
    if (state.isFixedDuplicateAttr()) {
   
      officeDocument.setBooleanAttribute("fixedDuplicateAttr", true);
      
    }

    // Entries are numbered from 1 as id1, parent1, name1, id2 and so on, in the hashtable's
    // iteration order, and a null parent is left out; load reads back only indices 1 and 2.
    Iterator it = state.getUnchangedModels().iterator();
    while (it.hasNext()) {
      UnchangedModel unchangedModel = (UnchangedModel) it.next();
			XmlElement unchangedModelNode = officeDocument
					.addChild("unChangeModel");

      Hashtable entries = unchangedModel.getEntries();
		Iterator entriesIter = entries.entrySet().iterator();
      int i = 1;
      while (entriesIter.hasNext()) {
        Map.Entry entry = (Map.Entry) entriesIter.next();
        String Id = (String) entry.getKey();

        UnchangedEntry te = (UnchangedEntry) entry.getValue();

				unchangedModelNode.setAttribute("id" + i,
						Id);
        String sParentId = te.getParent();
        if (sParentId != null) {
        	unchangedModelNode.setAttribute("parent" + i, sParentId);
        }
				unchangedModelNode.setAttribute("name" + i, te.getName());
        i++;
      }
      int type = unchangedModel.getChangeType();

			unchangedModelNode.setIntAttribute(
          "changeType",
          type);
    }
    // Written in list order; defaultValue is added only when non-null, matching the hasAttribute
    // check in load.
    it = state.getAttrInitialValues().iterator();
    while (it.hasNext())
    {
      AttrInitialValue attrInitialValue = (AttrInitialValue) it.next();
			XmlElement attrInitialValNode = officeDocument
					.addChild("AttrInitialVal");
			attrInitialValNode.setAttribute("id", attrInitialValue.getId());
			attrInitialValNode.setAttribute("initialValue",
          attrInitialValue.getInitialValue());
      String sDefaultValue = attrInitialValue.getDefaultValue();
      if (sDefaultValue != null)
      {
				attrInitialValNode.setAttribute("defaultValue",
            sDefaultValue);
      }
    }
    // Ignored classes and entities are stored by element id only; load resolves them again through
    // findById.
    it = state.getIgnoredClasses().iterator();
    while (it.hasNext())
    {
      ModelElement3 ignoredClass = (ModelElement3) it.next();
			XmlElement ignoredClassNode = officeDocument
					.addChild("IgnoredClass");
			ignoredClassNode.setAttribute("id", ignoredClass.getId());
    }
    it = state.getIgnoredEntities().iterator();
    while (it.hasNext())
    {
      ModelElement3 ignoredEntity = (ModelElement3) it.next();
			XmlElement ignoredEntityNode = officeDocument
					.addChild("IgnoredEntity");
			ignoredEntityNode.setAttribute("id", ignoredEntity.getId());
    }
    
    // The whole document is built in memory first, so the file is opened only once its content is
    // ready.
    try
    {
      out = fileOut.openOutputStream();
      xmlDocument.write(out, true);
    } catch (Exception ex)
    {
      Logger.logError(ex);
    } finally
    {
      if (out != null)
      {
        try
        {
          // Errors on flush or close are logged.
          out.flush();
          out.close();
        } catch (IOException ex)
        {
          Logger.logError(ex);
        }
      }
    }
    // Reached even when writing failed, because every exception above is caught and logged.
    xmlDocument.dispose();
		project.notifyFilesChanged();
  }

  public void load(Project2 project) {
    FileStore fileStorage = project.getFileStore();

    ProjectFile fileOut = fileStorage.getFile(FILE_NAME);

    if (fileOut != null) {
      InputStream in = null;
      XmlDocument2 xmlDocument = new XmlDocument2();
      try {
        in = fileOut.openInputStream();
        xmlDocument.read(in);
        // Only top-level ERSynModel elements are read; other tags are skipped.
        for (Iterator fileElementIter = xmlDocument.getDocumentNode().iterateChildren(); fileElementIter
            .hasNext();) {
          XmlElement fileElement = (XmlElement) fileElementIter.next();
				if (fileElement.getTagName().equals(
              "ERSynModel")) {
					state.setFixedDuplicateAttr(fileElement.getBooleanAttribute(
								"fixedDuplicateAttr", false));

					// Each element yields a model with two entries, added to the state only when
					// both references resolve and discarded otherwise; changeType is set after
					// adding, which still reaches the stored instance.
					if (fileElement.countChildren("unChangeModel") > 0) {
						for (Iterator transEntryIter = fileElement
								.getChildren("unChangeModel"); transEntryIter
                .hasNext();) {
              
              XmlElement transEntryElement = (XmlElement) transEntryIter
                  .next();
              UnchangedModel unchangedModel = new UnchangedModel();
              String sParentId1 = null;
              String sParentId2 = null;
				  if (transEntryElement.hasAttribute("parent1")) {
							sParentId1 = transEntryElement
									.getAttribute("parent1");
				}
				  if (transEntryElement.hasAttribute("parent2")) {
                sParentId2 = transEntryElement
								.getAttribute("parent2");
              }
					String sId1 = transEntryElement.getAttributeValue("id1");
					String sId2 = transEntryElement.getAttributeValue("id2");
              // A null parent means the id is looked up at model level instead of under a parent.
              if (isReferenceValid(project, sParentId1, sId1)
                  && isReferenceValid(project, sParentId2, sId2)) {
						unchangedModel.addEntry(transEntryElement.getAttributeValue("id1"),
                    sParentId1,
								transEntryElement.getAttributeValue("name1"));
						unchangedModel.addEntry(transEntryElement.getAttributeValue("id2"),
                    sParentId2,
								transEntryElement.getAttributeValue("name2"));
                state.addUnchangedModel(unchangedModel);
              }
					unchangedModel.setChangeType(transEntryElement
								.getIntAttribute("changeType"));
              }
            }
				// Collects the id of every Attribute child of every Class, so initial values whose
				// attribute no longer exists are dropped below.
				Vector veAttrs = new Vector();
                
				Iterator iterClasses = project.getModel()
						.elementsOfType("Class");
					while (iterClasses != null && iterClasses.hasNext()) {
                  ModelElement3 oClass = (ModelElement3) iterClasses.next();
                  Iterator iterAttr = oClass.childIterator("Attribute");
                  if (iterAttr != null)
						while (iterAttr.hasNext()) {
                      ModelElement3 oAttr = (ModelElement3) iterAttr.next();
							veAttrs.add(oAttr.getId());
                    }
                }
				Iterator attrInitialValueEntryIter = fileElement
						.getChildren("AttrInitialVal");
					while (attrInitialValueEntryIter.hasNext()) {
                  XmlElement attrInitialValueElement = (XmlElement) attrInitialValueEntryIter
                      .next();
					
						AttrInitialValue attrInitialValue = new AttrInitialValue();
                  
						attrInitialValue.setId(attrInitialValueElement
              							.getAttributeValue("id"));
						attrInitialValue.setInitialValue(attrInitialValueElement
              							.getAttributeValue("initialValue"));
					if (attrInitialValueElement.hasAttribute("defaultValue")) {
						attrInitialValue.setDefaultValue(attrInitialValueElement
								.getAttributeValue("defaultValue"));
                  }
                  
					if (containsAttribute(attrInitialValue.getId(), veAttrs)) {
                  	state.addAttrInitialValue(attrInitialValue);
                  }
                }
            
            // Ignored classes and entities whose id no longer resolves are dropped.
            Iterator ignoredClassIter = fileElement
						.getChildren("IgnoredClass");
				while (ignoredClassIter.hasNext()) {
                  XmlElement ignoredClassElement = (XmlElement) ignoredClassIter
                      .next();
					String sId = ignoredClassElement.getAttributeValue("id");
                  ModelElement3 ignoredClass = project.getModel()
                      .findById(sId);
                  if (ignoredClass != null)
                  {
                      state.addIgnoredClass(ignoredClass);
                  }
                }
            
            Iterator ignoredEntityIter = fileElement
						.getChildren("IgnoredEntity");
				while (ignoredEntityIter.hasNext())
					{
                  XmlElement ignoredEntityElement = (XmlElement) ignoredEntityIter
                      .next();
					String sId = ignoredEntityElement.getAttributeValue("id");
                  ModelElement3 ignoredEntity = project.getModel()
                      .findById(sId);
                  if (ignoredEntity != null)
                  {
                      state.addIgnoredEntity(ignoredEntity);
                  }
                }
            
          }
        }
      } catch (Exception ex) {
        // Any failure ends the load at that point; entries already added stay in the state.
        Logger.logError(ex);
      } finally {
        if (in != null) {
          try {
            in.close();
          } catch (IOException ex2) {
            Logger.logError(ex2);
          }
        }
        // Disposed in finally so the document is released on success and failure alike.
        xmlDocument.dispose();
      }
    }
  }

  /**
   * With no parent the id must resolve in the model; with a parent, the parent must resolve and
   * hold a child with that id. Example: parent P and id A pass only when P exists and
   * P.getChildById(A) is non-null.
   */
  private boolean isReferenceValid(Project2 project, String sParentId, String sId)
  {
    if (sParentId == null)
    {
      ModelElement3 oModel = project.getModel().findById(sId);
      
      if (oModel == null)
      {
        return false;
      }
      return true;
    }
    else
    {
      ModelElement3 oParent = project.getModel().findById(sParentId);
      if (oParent == null)
      {
        return false;
      }
      
      if (oParent.getChildById(sId) == null)
      {
        return false;
      }
      return true;
    }
  }

  /**
   * A null id never matches; otherwise the id must equal one of the collected attribute ids.
   */
  private boolean containsAttribute(String sId, Vector veAttributes)
  {
      if(sId != null)
      {
          if(veAttributes.contains(sId))
          {
              return true;
          }
          return false;
      }
      return false;
  }
  
}
