/*
 * addMapping records which element item should carry the profile of each element id.
 * applyElementProfiles makes sure each mapped item is in the given list: it finds the item there,
 * or builds a DetailItem from the session's element. It then appends to that item's
 * elementProfiles group an XmlFileItem holding the profile definition with that elementId. A
 * profile with the same elementId already in the group blocks the addition. Load errors are
 * logged, and the affected profile is skipped.
 */
package app.sync2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.model.ContentTypes;
import app.diff.DetailGroup;
import app.diff.DetailItem;
import app.model.ModelItem;
import app.diff.XmlFileItem;
import app.model.ModelDefinition;
import app.model.ModelProperty;
import app.model.ModelWriter;
import app.loader.DefinitionLoader;
import app.codesync5.ModelException;
import app.util.Logger;
import app.session.Session;
import app.diagram.DiagramElement2;

public class ProfileMapper {
	/**
	 * Keyed by element id, so mapping an element id twice keeps only the latest item id; several
	 * element ids may share one item id.
	 */
	private Map<String, String> profileIds = new HashMap<String, String>();

	public void addMapping(String elementId, String elementItemId) {
		profileIds.put(elementId, elementItemId);
	}

	public void applyElementProfiles(List<ModelItem> items, Session session) {
		// Without mappings the item list is left unchanged.
		if(profileIds.isEmpty()) {
			return;
		}
		Map<String, DetailItem> elements = new HashMap<String, DetailItem>();
		// Each id is removed as it is matched, which lets the scan stop once all are found. A
		// second item in the list with an id already found is not picked up.
		Set<String> missingIds = new HashSet<String>(profileIds.values());
		for(ModelItem item : items) {
			if(!(item instanceof DetailItem)) {
				continue;
			}
			DetailItem detail = (DetailItem)item;
			if(missingIds.remove(detail.getId())) {
				elements.put(detail.getId(), detail);
				if(missingIds.isEmpty()) {
					break;
				}
			}
		}
		// Ids missing from the list are built from the session's elements and appended to the
		// caller's list itself. Ids with no element stay absent, and their mappings are skipped
		// below.
		for(String id : missingIds) {
			DiagramElement2 element = session.getElements().find(id);
			if(element != null) {
				DetailItem detail = new DetailItem(id);
				detail.setName(element.getName());
				detail.setType(element.getType());
				items.add(detail);
				elements.put(id, detail);
			}
		}

		for(Map.Entry<String, String> entry : profileIds.entrySet()) {
			String elementId = entry.getKey();
			String elementItemId = entry.getValue();
			DetailItem detail = elements.get(elementItemId);
			if(detail == null) {
				continue;
			}
			boolean addProfile = true;
			DetailGroup profileGroup = null;
			DetailGroup[] groups = detail.getGroups();
			if(groups != null) {
				// Only the first group named elementProfiles is examined, and it becomes the
				// target group even when nothing in it matches.
				for(DetailGroup group : groups) {
					if("elementProfiles".equals(group.getName())) {
						profileGroup = group;
						ModelItem[] profiles = group.getItems();
						if(profiles != null) {
							for(ModelItem profileItem : profiles) {
								if(profileItem instanceof XmlFileItem) {
									XmlFileItem xmlItem = (XmlFileItem)profileItem;
									// An existing item blocks the addition only when its content
									// type is a profile type and its content parses to the same
									// element id.
									if(ContentTypes.getProfileTypes().contains(xmlItem.getContentType()) && elementId.equals(parseElementId(xmlItem.getContent()))) {
										addProfile = false;
										break;
									}
								}
							}
						}
						break;
					}
				}
			}
			if(!addProfile) {
				continue;
			}
			if(profileGroup == null) {
				profileGroup = new DetailGroup("elementProfiles", true);
				detail.addGroup(profileGroup);
			}
			// The group holds an array, so its items are copied into a list and the new profile
			// goes last. When createElementProfile finds nothing, the group is left as is, so a
			// newly added group stays empty.
			List<ModelItem> profileItems = new ArrayList<ModelItem>();
			if(profileGroup.getItems() != null) {
				profileItems.addAll(Arrays.asList(profileGroup.getItems()));
			}
			ModelItem xmlItem = createElementProfile(session, elementItemId, elementId);
			if(xmlItem != null) {
				profileItems.add(xmlItem);
				profileGroup.setItems(profileItems.toArray(new ModelItem[profileItems.size()]));
			}
		}
	}

	/**
	 * Loads the definition of the element with the item id and returns its first elementProfiles
	 * entry whose elementId equals the given one. That entry is serialized with ModelWriter.toXml
	 * and marked dirty. Returns null when the element, the property or a match is missing, or when
	 * loading throws.
	 */
	private ModelItem createElementProfile(Session session, String elementItemId, String elementId) {
		DiagramElement2 element = session.getElements().find(elementItemId);
		if(element != null) {
			try {
				ModelDefinition definition = DefinitionLoader.load(element.getDefinition());
				ModelProperty profilesProperty = definition.getProperty("elementProfiles");
				if(profilesProperty != null && profilesProperty.hasValue()) {
					ModelDefinition[] profileDefinitions = profilesProperty.getDefinitions();
					if(profileDefinitions != null) {
						for(ModelDefinition profileDefinition : profileDefinitions) {
							if(elementId.equals(readElementId(profileDefinition))) {
								XmlFileItem profileItem = new XmlFileItem(profileDefinition.getId(), ModelWriter.toXml(profileDefinition));
								profileItem.setName(profileDefinition.getName());
								profileItem.setType(profileDefinition.getType());
								profileItem.markDirty();
								return profileItem;
							}
						}
					}
				}
			} catch(ModelException e) {
				Logger.logError(e);
			} catch(IllegalStateException e) {
				Logger.logError(e);
			}
		}
		return null;
	}

	/**
	 * Hands the item's content to DefinitionLoader.load as it is. A load error is logged and gives
	 * null, which never equals a mapped element id.
	 */
	private String parseElementId(String path) {
		try {
			ModelDefinition definition = DefinitionLoader.load(path);
			return readElementId(definition);
		} catch(ModelException e) {
			Logger.logError(e);
			return null;
		}
	}

	private String readElementId(ModelDefinition definition) {
		// Null when the property is absent or has no value; otherwise its value is cast to String.
		ModelProperty elementIdProperty = definition.getProperty("elementId");
		if(elementIdProperty != null && elementIdProperty.hasValue()) {
			return (String) elementIdProperty.getValue();
		}
		return null;
	}
}
