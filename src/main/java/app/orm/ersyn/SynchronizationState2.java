package app.orm.ersyn;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.config2.AppConfig;
import app.model.ModelElement3;

public class SynchronizationState2 implements ModeConstants {
    
 private boolean fixedDuplicateAttr = false;

 private ArrayList unchangedModels;
 
 private ArrayList attrInitialValues;
 
 private ArrayList ignoredClasses;
 
 private ArrayList ignoredEntities;
 
 public boolean isFixedDuplicateAttr()
 {
     return fixedDuplicateAttr;
 }

 public void setFixedDuplicateAttr(boolean attr)
 {
     this.fixedDuplicateAttr = attr;
 }

 public SynchronizationState2()
 {
   this.unchangedModels = new ArrayList();
   this.attrInitialValues = new ArrayList();
   this.ignoredClasses = new ArrayList();
   this.ignoredEntities = new ArrayList();
 }
 
 public int getMode()
 {
	 switch (AppConfig.getInstance().getPreferences().getSyncMode())
	 {
	 	case '\0':
	 		return MODE_NONE;
	 	case '\u0001':
	 		return MODE_SINGLE;
	 	case '\u0002':
	 		return MODE_FULL;
	 	default:
	 		return MODE_FULL;
	 }
 }
 
  public void setMode(int mode) {
		switch (mode) {
			case MODE_NONE:
				AppConfig.getInstance().getPreferences().setSyncMode('\0');
				break;
			case MODE_SINGLE:
				AppConfig.getInstance().getPreferences().setSyncMode('\u0001');
				break;
			case MODE_FULL:
				AppConfig.getInstance().getPreferences().setSyncMode('\u0002');
				break;
		}
	}

 public ArrayList getUnchangedModels() {
   return unchangedModels;
 }

 public void addUnchangedModel(UnchangedModel unchangedModel) {
   unchangedModels.add(unchangedModel);
 }

 public UnchangedModel findUnchangedModel(String Id1, String Id2,
     int nHandling) {
   Iterator iter = unchangedModels.iterator();
   while (iter.hasNext()) {
     UnchangedModel unchangedModel = (UnchangedModel) iter.next();
     if (unchangedModel.matches(Id1, Id2, nHandling)) {
       return unchangedModel;
     }
   }
   return null;
 }
 
 public void addAttrInitialValue(AttrInitialValue attrInitialValue)
 {
   attrInitialValues.add(attrInitialValue);
 }
 
 public List getAttrInitialValues()
 {
   return attrInitialValues;
 }
 
 public AttrInitialValue findAttrInitialValue(String sId)
 {
   Iterator iter = attrInitialValues.iterator();
   while (iter.hasNext()) {
     AttrInitialValue attrInitialValue = (AttrInitialValue) iter.next();
     if (attrInitialValue.getId().equals(sId)) {
       return attrInitialValue;
     }
   }
   return null;
 }
 
 public void addIgnoredClass(ModelElement3 ignoredClass)
 {
   ignoredClasses.add(ignoredClass);
 }
 
 public void removeIgnoredClass(ModelElement3 ignoredClass)
 {
   ignoredClasses.remove(ignoredClass);
 }
 
 public ArrayList getIgnoredClasses()
 {
   return ignoredClasses;
 }
 
 public void setIgnoredClasses(List aCol)
 {
   ignoredClasses.clear();
   ignoredClasses.addAll(aCol);
 }
 
 public boolean isIgnoredClass(ModelElement3 ignoredClass)
 {
   return ignoredClasses.contains(ignoredClass)
       || (ignoredClass != null && ignoredClass.isMirrorModeElement());
 }
 
 public void addIgnoredEntity(ModelElement3 ignoredEntity)
 {
   ignoredEntities.add(ignoredEntity);
 }
 
 public void removeIgnoredEntity(ModelElement3 ignoredEntity)
 {
   ignoredEntities.remove(ignoredEntity);
 }
 
 public ArrayList getIgnoredEntities()
 {
   return ignoredEntities;
 }
 
 public void setIgnoredEntities(List aCol)
 {
   ignoredEntities.clear();
   ignoredEntities.addAll(aCol);
 }
 
 public boolean isIgnoredEntity(ModelElement3 ignoredEntity)
 {
   return ignoredEntities.contains(ignoredEntity)
       || (ignoredEntity != null && ignoredEntity.isMirrorModeElement());
 }

 public boolean isChangeAllowed(String Id1, String Id2, String name1,
     String name2, int nHandling) {
   UnchangedModel unchangedModel = findUnchangedModel(Id1, Id2, nHandling);
   if (unchangedModel == null) {
     return true;
   }
   return unchangedModel.isChangeAllowed(Id1, Id2, name1, name2, nHandling);
 }
 
}
