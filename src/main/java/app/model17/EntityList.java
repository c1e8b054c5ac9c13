/*
 * Keeps entities in insertion order and finds one by name, class name or table name with a linear,
 * case-sensitive scan where the first match wins.
 */
package app.model17;

import java.util.ArrayList;
import java.util.Collection;

public class EntityList {
	private Collection	entities = new ArrayList();
	
	public EntityList() {
	}
	public void addEntity(Entity e) {
		entities.add(e);
	}
	public Entity getEntityByName(String name) {
	Entity[] entities = getEntities();
	
		int count = entities == null ? 0 : entities.length;
		
		for(int i = 0; i < count; i++) if (entities[i].getName().equals(name)) return entities[i];
		
		return null;
	}
	public Entity getEntityByClassName(String name) {
	Entity[] entities = getEntities();
	
		int count = entities == null ? 0 : entities.length;
		
		// Compares getClassName, so every generic entity matches the generic record class name and
		// the first one added is returned.
		for(int i = 0; i < count; i++) if (entities[i].getClassName().equals(name)) return entities[i];
		
		return null;
	}
	public Entity getEntityByTableName(String name) {
	Entity[] entities = getEntities();
	
		int count = entities == null ? 0 : entities.length;
		
		for(int i = 0; i < count; i++) if (entities[i].getTableName().equals(name)) return entities[i];
		
		return null;
	}
	public Entity[] getEntities() {
	// Answers a fresh array on each call, a snapshot of the list.
	Entity[] result = new Entity[entities.size()];
	
		entities.toArray(result);

		return result;
	}
}
