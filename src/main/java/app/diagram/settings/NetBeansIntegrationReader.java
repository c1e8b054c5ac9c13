package app.diagram.settings;

import java.util.Iterator;

import app.options2.OptionReader;
import app.preferences.IntegrationViewModelPreferences;
import app.settings2.OptionsRegistry;
import app.diagram7.DocumentInfo;
import app.xml.XmlElement;
import app.util.Logger;

public class NetBeansIntegrationReader extends OptionReader {

    public static final String netBeansIntegration = "NetBeansIntegration";

    public static final String generalImport = "GeneralImport";
    public static final String unnamedElementName = "UnnamedElementName";
    public static final String unnamedAttributeType = "UnnamedAttributeType";
    public static final String unnamedOperationReturnType = "UnnamedOperationReturnType";
    public static final String unnamedParameterType = "UnnamedParameterType";
    public static final String reverseBeforeGenerate = "ReverseBeforeGenerate";
    public static final String removeModelAccordingToCode = "RemoveModelAccordingToCode";
    public static final String updateModelAfterSourceChange = "UpdateModelAfterSourceChange";
    public static final String reverseCodeAttributeTo = "ReverseCodeAttributeTo";
    public static final String deletionOfModel = "DeletionOfModel";
    public static final String autoSynch = "autoSynch";
    public static final String viewColl = "ViewColl";
    public static final String view = "VIEW";
    public static final String viewName = "viewName";
    public static final String viewLocation = "viewLocation";
    public static final String viewMode = "viewMode";
    public static final String viewOpen = "viewOpen";
    public static final String version = "Version";

    public NetBeansIntegrationReader(){

    }

    @Override
    public boolean apply(XmlElement xmlElement, OptionsRegistry settings) {
        if(!netBeansIntegration.equals(xmlElement.getAttribute("name"))){
            return false;
        }

        IntegrationViewModelPreferences model = settings.getNetBeansIntegrationOptions();

        XmlElement[] children = new XmlElement[xmlElement.getChildCount()];
        Iterator iterator = xmlElement.getChildren();

        if(iterator != null)
        {
            int i = 0;
            while(iterator.hasNext())
            {
                children[i] = (XmlElement)iterator.next();
                i++;
            }
        }

        XmlElement child = null;

        // general import level
        child = super.findChildByName(generalImport, children);
        if(child != null){
            char c = super.readChar(child);
            if(super.isValid()){
                if(c == '1'){
                    model.setGenerateImport('\u0001');
                }else if(c == '2'){
                    model.setGenerateImport('\u0002');
                }else if(c == '3'){
                    model.setGenerateImport('\u0003');
                }
            }
        }

        // unnamed element name
        child = super.findChildByName(unnamedElementName, children);
        if(child != null){
            String s = super.readString(child);
            if(super.isValid()){
                model.setUnnamedElementName(s);
            }
        }

        // unnamed attribute type
        child = super.findChildByName(unnamedAttributeType, children);
        if(child != null){
            String s = super.readString(child);
            if(super.isValid()){
                model.setUnnamedAttributeType(s);
            }
        }

        // unnamed operation return type
        child = super.findChildByName(unnamedOperationReturnType, children);
        if(child != null){
            String s = super.readString(child);
            if(super.isValid()){
                model.setUnnamedOperationReturnType(s);
            }
        }

        // unnamed parameter type
        child = super.findChildByName(unnamedParameterType, children);
        if(child != null){
            String s = super.readString(child);
            if(super.isValid()){
                model.setUnnamedParameterType(s);
            }
        }

        // reverse before generate
        child = super.findChildByName(reverseBeforeGenerate, children);
        if(child != null){
            boolean b = super.readBoolean(child);
            if(super.isValid()){
                model.setReverseBeforeGenerate(b);
            }
        }

        // remove model according to code
        child = super.findChildByName(removeModelAccordingToCode, children);
        if(child != null){
            boolean b = super.readBoolean(child);
            if(super.isValid()){
                model.setRemoveModelAccordingToCode(b);
            }
        }

        // update model after source change
        child = super.findChildByName(updateModelAfterSourceChange, children);
        if(child != null){
            char c = super.readChar(child);
            if(super.isValid()){
                if(c == '1'){
                    model.setUpdateModelAfterSourceChange('\u0001');
                }else if(c == '2'){
                    model.setUpdateModelAfterSourceChange('\u0002');
                }else if(c == '3'){
                    model.setUpdateModelAfterSourceChange('\u0003');
                }
            }
        }

        // reverse code attribute to
        child = super.findChildByName(reverseCodeAttributeTo, children);
        if(child != null){
            char c = super.readChar(child);
            if(super.isValid()){
                if(c == '1'){
                    model.setReverseCodeAttributeTo('\u0001');
                }else if(c == '2'){
                    model.setReverseCodeAttributeTo('\u0002');
                }else if(c == '3'){
                    model.setReverseCodeAttributeTo('\u0003');
                }
            }
        }

        // deletion of model
        child = super.findChildByName(deletionOfModel, children);
        if(child != null){
            char c = super.readChar(child);
            if(super.isValid()){
                if(c == '1'){
                    model.setDeletionOfModel('\u0001');
                }else if(c == '2'){
                    model.setDeletionOfModel('\u0002');
                }
            }
        }

        // auto synch
        child = super.findChildByName(autoSynch, children);
        if(child != null){
            boolean b = super.readBoolean(child);
            if(super.isValid()){
                model.setAutoSynch(b);
            }
        }

        // read all the views
        XmlElement viewCollectionElement = xmlElement.getChild(viewColl, 0);
        if(viewCollectionElement != null){
            readViews(viewCollectionElement, model);
        }

        return true;
    }

    private void readViews(XmlElement xmlElement, IntegrationViewModelPreferences model){
        try{
            DocumentInfo info;

            Iterator iterator = xmlElement.getChildren(view);
            XmlElement child;
            if(iterator != null){
                while(iterator.hasNext()){
                    child = (XmlElement)iterator.next();
                    info = new DocumentInfo();
                    if(child.hasAttribute(viewName)){
                        info.setTitle(child.getValue(viewName));
                    }
                    if(child.hasAttribute(viewLocation)){
                        info.setAuthor(child.getValue(viewLocation));
                    }
                    if(child.hasAttribute(viewMode)){
                        info.setVersion(child.getValue(viewMode));
                    }
                    if(child.hasAttribute(viewOpen)){
                        info.setEnabled(Boolean.parseBoolean(child.getValue(viewOpen)));
                    }
                    if(child.hasAttribute(version)){
                        info.setDescription(child.getValue(version));
                    }
                    model.addViewModel(info);
                }
            }
        }catch(Exception ex){
            Logger.log(ex);
        }
    }

}
