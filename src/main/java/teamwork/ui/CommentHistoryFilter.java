/*
 * Builds a set of allowed names and answers accept queries against it. loadFromModel starts from
 * the names given to the constructor. When a meta name is set, it looks up that definition through
 * a ModelIndexCache. It collects the metaModelElement reference name of each ModelReference among
 * the definition's root property values and puts those names ahead of the given ones. Until
 * loadFromModel adds at least one name, accept rejects everything.
 */
package teamwork.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

import app.index.ModelIndexCache;
import app.util.PathUtil;
import app.model.ModelDefinition;
import app.model.ModelProperty;
import app.model.ModelReference;
import app.util.Logger;
import app.session.Session;

public class CommentHistoryFilter implements CommentFilter {
    
    
    public CommentHistoryFilter(String[] lNames, String metaName) {
        this.names = lNames;
        this.metaName = metaName;
    }
    
    public void loadFromModel(Session session) {
    	
        Collection<String> lNames = null;
        // A null names array leaves lNames null, so with no meta name the allowed set is not
        // touched.
        if (this.names != null) lNames = Arrays.asList(names);
        		
        if (metaName != null) {
            try {
            	
            	ModelIndexCache index = new ModelIndexCache(session);
                
            	ModelDefinition aModel = index.findDefinition(new ModelReference(this.metaName));
            
                if (aModel != null) {
                    ModelProperty aProperty = aModel.getRootProperty();
                    if(aProperty != null) {
                        Object[] values = aProperty.getValues();
                        if(values != null) {
                            // Only non-null reference names are collected; values that are not
                            // ModelReferences, or whose definition, property or reference is
                            // missing, are skipped.
                            Collection<String> lList = new ArrayList<String>();
                            for(Object value : values) {
                                if (value instanceof ModelReference) {
                                    // get type name - metaModelElement
                                    ModelDefinition defElement = index.findDefinition((ModelReference) value);
                                    if (defElement != null) {
                                        ModelProperty lProperty = defElement.getProperty("metaModelElement");
                                        if (lProperty != null) {
                                            ModelReference refCl = lProperty.getReference();
                                            if(refCl != null) {
                                                String sClName = refCl.getName();
                                                lList.add(sClName);
                                            }
                                        }
                                    }
                                }
                            }
                            
                            // An empty result keeps the constructor's names; otherwise those names
                            // are appended after the collected ones, e.g. collected [A, B] with
                            // names [C] gives [A, B, C].
                            if(!lList.isEmpty()) {
                                if(lNames != null && !lNames.isEmpty()) {                                    
                                    lList.addAll(lNames);
                                }
                                lNames = lList;
                            }
                            
                        }
                    }
                }
                
            }
            catch (Exception e) {
                // A failed lookup is logged and swallowed, and the constructor's names are still
                // added below.
                Logger.log(e);
            }
        }
        
        
        if(lNames != null && !lNames.isEmpty()) {
            // Created on first use and only ever grown, so repeated loads keep the names added
            // earlier.
            if(this.allowed == null) {
                this.allowed = new HashSet<String>();
            }
            
            this.allowed.addAll(lNames);
        }
    }

    
    public boolean accept(String uid, char nodeCode, String path) {
        if(this.allowed != null) {
            if (uid.equals("OhMlYXiGAqAKegVg")) {
                Logger.log("aHistoryFilter.accept() 1  " + this.allowed.size());
            }
            // A direct uid match passes for any node code.
            if(this.allowed.contains(uid)) {
                return true;
            }
            
            // Only for node code 'c' is the normalized path also tried as a name, so such a node
            // can pass by path even when its uid is not listed.
            if(nodeCode == 'c') {
                // also look up the name derived from the path
                String sClass = PathUtil.normalize(path);                
                if(this.allowed.contains(sClass)) return true;
                    
            }
        }
        return false;
    }


    
    /**
     * @return Returns the names.
     */
    public String[] getNames() {
        return this.names;
    }


    /**
     * Always false, so this filter reports itself as optional.
     */
    public boolean isRequired() {
        return false;
    }
    
    /**
     * @return Returns the metaName.
     */
    public String getMetaName() {
        return metaName;
    }
    
    private final String[] names;
    private final String metaName;
    private Collection<String> allowed;
}
