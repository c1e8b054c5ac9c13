/*
 * Turns plugin configuration into JIDE command bars, split buttons, menus, menu items and
 * separators. The constructor walks each ConfigLoader entry, places the elements of its extension
 * point, then registers the entry with ConfigRegistry. Paths are slash-separated. Bar paths start
 * with a dockable bar's name, and menu paths start inside the dockable bar named "Menu". Middle
 * segments name ActionItems to descend into. The last segment is the id of the sibling after which
 * the new component goes, with "#" meaning first place. The static factories wrap item models in
 * ButtonAdapters and cache them by id.
 */
package app.diagram11;

import app.pluginconfig.BarConfig;
import app.pluginconfig.ButtonConfig;
import app.pluginconfig.CommandConfig;
import app.pluginconfig.ConfigRegistry;
import app.pluginconfig.ExtensionItem;
import app.pluginconfig.ExtensionPoint;
import app.pluginconfig.SeparatorConfig;
import app.plugin.ConfigEntry;
import app.plugin.ConfigLoader;
import app.util.Logger;
import app.menu6.ActionItem;

import com.jidesoft.action.CommandBar;
import com.jidesoft.action.DockableBar;
import com.jidesoft.action.DockableBarDockableHolder;
import com.jidesoft.swing.JideMenu;
import com.jidesoft.swing.JideSplitButton;

import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

@Deprecated
public class MenuBarBuilder {

    /**
     * Selects in createByMode between a BarItemModel toolbar item and an ItemModel menu item.
     */
    private static final char MODE_MENU='a';
    private static final char MODE_BAR='b';
    
    /**
     * Shared by all instances and keyed by config id, so the first component built for an id is
     * returned on every later call for that id. Because it is a Hashtable, a null id makes get
     * throw NullPointerException.
     */
    private static Hashtable cache = new Hashtable();

	
	
	/**
	 * A cached adapter for the id is returned whichever mode asks for it.
	 */
	public static ButtonAdapter createBar(CommandConfig conf) {
	    return createByMode(conf, MODE_BAR);
	}

    public static ButtonAdapter createMenu(CommandConfig conf) {
        return createByMode(conf, MODE_MENU);
    }
	
    /**
     * Builds a menu-style item from a ButtonConfig without a description; the ConfigRegistry
     * handler is created after text, icon and enabled state are set, and is given the finished
     * adapter.
     */
    public static ButtonAdapter createCachedItem(ButtonConfig conf) {
        String id = conf.getId();
        Object obj = cache.get(id);
        if (obj!=null) {
            return (ButtonAdapter)obj;
        }
        ItemModel cell = new ItemModel();
        ButtonAdapter item = new ButtonAdapter(cell);
        item.setText(conf.getText());
        item.setIcon(conf.getIcon());
        item.setEnabled(conf.isEnabled());
        cell.setCallback(ConfigRegistry.getInstance().createHandler(id, item));        
        cache.put(id, item);
        return item;
    }
    
    private static ButtonAdapter createByMode(CommandConfig conf, char mode) {
        String id = conf.getId();
        Object obj = cache.get(id);
        if (obj!=null) {
            return (ButtonAdapter)obj;
        }
        // The branches differ only in the model: BarItemModel takes its handler through
        // setHandler, ItemModel through setCallback.
        if (MODE_BAR == mode) {
            BarItemModel cell = new BarItemModel();
            ButtonAdapter item = new ButtonAdapter(cell);
            item.setText(conf.getText());
            item.setDescription(conf.getDescription());
            item.setIcon(conf.getIcon());
            item.setEnabled(conf.isEnabled());
            cell.setHandler(ConfigRegistry.getInstance().createHandler(id, item));        
            cache.put(id, item);
            return item;
            
        } else {
            ItemModel cell = new ItemModel();
            ButtonAdapter item = new ButtonAdapter(cell);
            item.setText(conf.getText());
            item.setDescription(conf.getDescription());
            item.setIcon(conf.getIcon());
            item.setEnabled(conf.isEnabled());
            cell.setCallback(ConfigRegistry.getInstance().createHandler(id, item));        
            cache.put(id, item);
            return item;
        }
    }
	
	private DockableBarDockableHolder barHolder;
	
	
	/**
	 * Entries are handled in ConfigLoader order, so a path can only reach bars and items placed by
	 * earlier entries or earlier elements. Only registration is guarded: its failure is logged and
	 * the next entry still runs.
	 */
	public MenuBarBuilder(DockableBarDockableHolder barHolder) {
		this.barHolder = barHolder;
		Iterator iter = ConfigLoader.getInstance().entries();
		while (iter.hasNext()) {
			ConfigEntry conf = (ConfigEntry)iter.next();
			addEntryItems(conf);
			try {
				ConfigRegistry.getInstance().register(conf);
			} catch (Exception e) {
				Logger.error(e);
			}
		}
	}
	
	private void addEntryItems(ConfigEntry conf) {
		ExtensionPoint point = conf.getExtensionPoint();
		if (point!=null) {
			Iterator iter = point.items();
			while (iter.hasNext()) {
				ExtensionItem item = (ExtensionItem)iter.next();
				Object o[] = item.getElements();
				for (int i=0; i<o.length; i++) {
					// Types are tested in this order, so an element matching several of them takes
					// the first branch, and other types are ignored; a config with both a bar path
					// and a menu path is placed twice.
					if (o[i] instanceof BarConfig) {
						createCommandBar((BarConfig)o[i]);
					} else
					if (o[i] instanceof ButtonConfig) {
						ButtonConfig cmdConfig = (ButtonConfig)o[i];
						if (cmdConfig.getBarPath()!=null) {
							addItemToBar(cmdConfig);
						}
						// If no bar named "Menu" exists, the menu helpers receive null and add
						// nothing.
						if (cmdConfig.getMenuPath()!=null) {
							addItemToContainer(
								cmdConfig.getMenuPath(), 
								barHolder.getDockableBarManager().getDockableBar("Menu"),
								cmdConfig
							);
						}
					} else
					if (o[i] instanceof CommandConfig) {
						CommandConfig cmdConfig = (CommandConfig)o[i];
						if (cmdConfig.getBarPath()!=null) {
							addCommandItems(cmdConfig);
						}
						if (cmdConfig.getMenuPath()!=null) {
							addMenuItemToPath(
								cmdConfig.getMenuPath(), 
								barHolder.getDockableBarManager().getDockableBar("Menu"),
								cmdConfig
							);
						}
					} else if (o[i] instanceof SeparatorConfig) {
					   SeparatorConfig sep = (SeparatorConfig)o[i];
					   if (sep.getBarPath()!=null) {
		                  addSeparatorItems(sep);
					   }
					   if (sep.getMenuPath()!=null) {
		                  addSeparatorToMenuPath(
		                      sep.getMenuPath(), 
		                      barHolder.getDockableBarManager().getDockableBar("Menu"),
		                      sep
		                   );
		               }
					}
				}
			}
		}
	}
	
	
	/**
	 * The side string picks the initial side and mode; anything other than "north", "east",
	 * "south" or "west", null included, gets the "north" settings.
	 */
	private CommandBar createCommandBar(BarConfig conf) {
	    CommandBar bar = new CommandBar(conf.getName());
	    
	    if ("north".equals(conf.getSide())) {
	        bar.getContext().setInitSide(1);
	        bar.getContext().setInitMode(2);
	    } else
	    if ("east".equals(conf.getSide())) {
	        bar.getContext().setInitSide(4);
	        bar.getContext().setInitMode(3);
	    } else
	    if ("south".equals(conf.getSide())) {
	        bar.getContext().setInitSide(2);
	        bar.getContext().setInitMode(2);
	    } else
	    if ("west".equals(conf.getSide())) {
	        bar.getContext().setInitSide(8);
	        bar.getContext().setInitMode(3);
	    } else {
	        bar.getContext().setInitSide(1);
	        bar.getContext().setInitMode(2);
	    }
	   
	    
        // Falls back to 10 when getIndex is not an integer: "abc" or null make parseInt throw,
        // which is swallowed, while "3" gives 3.
        int index=10;
	    try {
            index = Integer.parseInt(conf.getIndex());
	    } catch (Exception ex) {
	        // ignora
	    }
	    bar.getContext().setInitIndex(index);
	    
	    barHolder.getDockableBarManager().addDockableBar(bar);
	    return bar;
	}
	
	
	/**
	 * Places a ButtonConfig as a split button. With "Tools/Save", Tools is the bar and the button
	 * goes right after the Save item. With "Tools/Save/Print", a menu goes inside the Save split
	 * button, after its Print item. Nothing is added when the bar is missing, when the middle item
	 * is not a JideSplitButton, or when the path holds only a root.
	 */
	private void addItemToBar(ButtonConfig conf) {
		String path = conf.getBarPath();
		StringTokenizer st = new StringTokenizer(path, "/");
		// StringTokenizer skips empty tokens, so "/" also returns here.
		if (!st.hasMoreElements()) return; // caminho vazio

		String root = st.nextToken();
		DockableBar toolBar = barHolder.getDockableBarManager().getDockableBar(root);
		
		if (toolBar!=null) {
			int count = st.countTokens();
			if (count==1) {
				// o proprio item pertence a raiz
				addItemToDockableBar(
					toolBar, st.nextToken(), 
					conf
				);
			} 
			else
			if (count>1) {
				// o botao deve ser adicionado a um menu
				String name = st.nextToken();
				Container cParent = findChildContainer(toolBar, name);
                if (cParent instanceof JideSplitButton) {
					// Skips root, name and one slash after each: for "Tools/Export/Sub/Item",
					// 5+1+6+1 = 13 leaves "Sub/Item", which holds for paths written with single
					// slashes.
					addItemToMenu(
					    path.substring(root.length() +"/".length() +name.length() +"/".length()), 
                        (JMenu)cParent, 
                        conf
					);
				}
			}
		}
	}
	

	/**
	 * Walks one segment at a time through child JMenus found by action id, stopping silently at
	 * anything else. At the last segment it inserts the JideMenu built from the bar path's parent.
	 */
	private void addItemToMenu(String path, JMenu menu, ButtonConfig conf) {
		int index = path.indexOf("/");
		if (index == -1) {
			// o proprio item a ser adicionado
			String name = path;
			int pos = -1;
			
			// "#" gives 0, an anchor counted at 2 gives 3, and a missing anchor leaves -1, which
			// appends.
			if ("#".equals(name)) {
				pos = 0;
			} else {
				pos = indexOfComponent(menu, name);
				if (pos>=0) pos++;
			}
			
			String parentPath = parentPathOf(conf.getBarPath());

			JideMenu newMenu = BarFactory.createMenuFromConfig(parentPath, conf);
			
			if (pos>=0) {
				menu.add(newMenu, pos);
			} else {
				menu.add(newMenu);
			}
		} else {
			Container c = findChildContainer(menu, path.substring(0, index));
			if (c instanceof JMenu) {
				addItemToMenu(path.substring(index+1), (JMenu)c, conf);
			}
		}
	}

	
	/**
	 * Builds the split button through BarFactory and inserts it with the same anchor rule as the
	 * menu helpers.
	 */
	private void addItemToDockableBar(DockableBar toolBar, String name, ButtonConfig conf) {
		if (toolBar!=null) {
			JideSplitButton btn = BarFactory.createSplitButtonFromConfig(
			    toolBar.getName(), conf
			);
			
            if (btn!=null) {
                String id = conf.getId();
                // Recording the id lets later CommandConfigs use it as a bar path root.
                if (id!=null && id.length()>0) {
                    if (buttonsById == null) {
                        buttonsById = new HashMap(50);
                    }
                    buttonsById.put(id, btn);
                }
                
                String text = conf.getText();
                // Non-blank text is centred under the icon.
                if (text!=null && text.trim().length()>0) {
                    btn.setText(text);
                    btn.setHorizontalTextPosition(JideSplitButton.CENTER);
                    btn.setVerticalTextPosition(JideSplitButton.BOTTOM);
                }
            }

			int pos = -1;
			if ("#".equals(name)) {
				pos = 0;
			} else {
				pos = indexOfComponent(toolBar, name);
				if (pos>=0) pos++;
			}
			
			if (pos>=0) {
				toolBar.add(btn, pos);
			} else {
				toolBar.add(btn);
			}
		}
	}
	
	
	/**
	 * Created on the first split button with an id, sized for 50; a repeated id replaces the
	 * earlier button, and addCommandItems checks for null.
	 */
	private HashMap buttonsById = null;
	
	
	/**
	 * Menu counterpart for ButtonConfigs, descending through any matching container.
	 * "File/Export/Open" enters File, then Export, and puts the new JideMenu after Open with
	 * parent path "File/Export".
	 */
	private void addItemToContainer(String path, Container c, ButtonConfig conf) {
		if (c!=null) {
			int index = path.indexOf("/");
			if (index == -1) {
				// o proprio item a ser adicionado
				String name = path;
					
				int pos = -1;
				if ("#".equals(name)) {
					pos = 0;
				} else {
					pos = indexOfComponent(c, name);
					if (pos>=0) pos++;
				}
					
				String parentPath = parentPathOf(conf.getMenuPath());

				JideMenu newMenu = BarFactory.createMenuFromConfig(parentPath, conf);
				
				if (pos>=0) {
					c.add(newMenu, pos);
				} else {
					c.add(newMenu);
				}
			} else {
				Container cMenu = findChildContainer(c, path.substring(0, index));
				if (cMenu!=null) {
					addItemToContainer(path.substring(index+1), cMenu, conf);
				}
			}
		}
	}
	
	
	/**
	 * The root is tried first as a dockable bar, then as the id of a split button recorded by
	 * addItemToDockableBar, so commands can go inside earlier buttons; if neither is found,
	 * nothing is added.
	 */
	private void addCommandItems(CommandConfig conf) {
		String path = conf.getBarPath();
		StringTokenizer st = new StringTokenizer(path, "/");
		if (!st.hasMoreElements()) return; // caminho vazio

		String root = st.nextToken();
		DockableBar toolBar = barHolder.getDockableBarManager().getDockableBar(root);
		
		if (toolBar!=null) {
			addCommandToContainer(conf, path, st, root, toolBar);
		} else
		if (buttonsById!=null) {
		    Component dockableBar = (Component)buttonsById.get(root);
		    // The instanceof test also rejects the null returned for an unknown id.
		    if (dockableBar instanceof Container) {
                addCommandToContainer(conf, path, st, root, (Container)dockableBar);
            }
		}
	}


    /**
     * One remaining token is an anchor directly in the container. With more, the next token must
     * name a JideSplitButton in it, and the rest, cut with the same offset as addItemToBar,
     * continues inside. A root-only path adds nothing.
     */
    private void addCommandToContainer(
        CommandConfig conf, 
        String path,
        StringTokenizer st, 
        String root,
        Container container)
    {
        int count = st.countTokens();
        if (count==1) {
            // o proprio item pertence a raiz
            addCommandToPath(
                st.nextToken(), 
                container, 
                conf
            );
        } 
        else
        if (count>1) {
            // o botao deve ser adicionado a um menu
            String name = st.nextToken();
            Container cParent = findChildContainer(container, name);
            if (cParent instanceof JideSplitButton) {
                addCommandToPath(
                    path.substring(root.length() +"/".length() +name.length() +"/".length()), 
                    (JMenu)cParent, 
                    conf
                );
            }
        }
    }
	
	
	/**
	 * At the last segment a JMenu receives a menu item and a CommandBar a button, both from
	 * BarFactory, placed by the usual anchor rule; earlier segments descend through containers
	 * found by action id.
	 */
	private void addCommandToPath(String path, Container c, CommandConfig conf) {
		if (c!=null) {
			int index = path.indexOf("/");
			if (index == -1) {
				// o proprio item a ser adicionado
				String name = path;
					
				int pos = -1;
				if ("#".equals(name)) {
					pos = 0;
				} else {
					pos = indexOfComponent(c, name);
					if (pos>=0) pos++;
				}
					
				String parentPath = parentPathOf(conf.getBarPath());

				AbstractButton btn = null;
				if (c instanceof JMenu) {
					btn = BarFactory.createMenuItemFromConfig(parentPath, conf);
				} else
				if (c instanceof CommandBar) {
					btn = BarFactory.createButtonFromConfig(parentPath, conf);
				}
				
				if (pos>=0) {
					c.add(btn, pos);
				} else {
					c.add(btn);
				}
			} else {
				Container cMenu = findChildContainer(c, path.substring(0, index));
				if (cMenu!=null) {
					addCommandToPath(path.substring(index+1), cMenu, conf);
				}
			}
		}
	}
	
	
    /**
     * Separator version of addItemToBar with the same root, count and offset handling; it does not
     * consult buttonsById, so its root must be a dockable bar.
     */
    private void addSeparatorItems(SeparatorConfig conf) {
        String path = conf.getBarPath();
        StringTokenizer st = new StringTokenizer(path, "/");
        if (!st.hasMoreElements()) return; // caminho vazio

        String root = st.nextToken();
        DockableBar toolBar = barHolder.getDockableBarManager().getDockableBar(root);
        
        if (toolBar!=null) {
            int count = st.countTokens();
            if (count==1) {
                // o proprio item pertence a raiz
                addSeparatorToPath(
                    st.nextToken(), 
                    toolBar,
                    conf
                );
            } 
            else
            if (count>1) {
                // o botao deve ser adicionado a um menu
                String name = st.nextToken();
                Container cParent = findChildContainer(toolBar, name);
                if (cParent instanceof JideSplitButton) {
                    addSeparatorToPath(
                        path.substring(root.length() +"/".length() +name.length() +"/".length()), 
                        (JMenu)cParent, 
                        conf
                    );
                }
            }
        }
    }

    
    /**
     * A JMenu gets a separator and a CommandBar a spacer, both from BarFactory.
     */
    private void addSeparatorToPath(String path, Container c, SeparatorConfig conf) {
        if (c!=null) {
            int index = path.indexOf("/");
            if (index == -1) {
                // o proprio item a ser adicionado
                String name = path;
                    
                int pos = -1;
                if ("#".equals(name)) {
                    pos = 0;
                } else {
                    pos = indexOfComponent(c, name);
                    if (pos>=0) pos++;
                }
                    
                String parentPath = parentPathOf(conf.getBarPath());

                JSeparator sep = null;
                if (c instanceof JMenu) {
                    sep = BarFactory.createSeparatorFromConfig(parentPath, conf);
                } else
                if (c instanceof CommandBar) {
                    sep = BarFactory.createSpacerFromConfig(parentPath, conf);
                }
                
                if (pos>=0) {
                    c.add(sep, pos);
                } else {
                    c.add(sep);
                }
            } else {
                Container cMenu = findChildContainer(c, path.substring(0, index));
                if (cMenu!=null) {
                    addSeparatorToPath(path.substring(index+1), cMenu, conf);
                }
            }
        }
    }

	
	
	/**
	 * The item is always built but is inserted only when the container reached at the last segment
	 * is a JMenu.
	 */
	private void addMenuItemToPath(String path, Container c, CommandConfig conf) {
		if (c!=null) {
			int index = path.indexOf("/");
			if (index == -1) {
				// o proprio item a ser adicionado
				String name = path;
					
				int pos = -1;
				if ("#".equals(name)) {
					pos = 0;
				} else {
					pos = indexOfComponent(c, name);
					if (pos>=0) pos++;
				}
					
				String parentPath = parentPathOf(conf.getMenuPath());

				JMenuItem btn = BarFactory.createMenuItemFromConfig(parentPath, conf);
				if (c instanceof JMenu) {
					if (pos>=0) {
						c.add(btn, pos);
					} else {
						c.add(btn);
					}
				}
			} else {
				Container cMenu = findChildContainer(c, path.substring(0, index));
				if (cMenu!=null) {
					addMenuItemToPath(path.substring(index+1), cMenu, conf);
				}
			}
		}
	}
	
	

    /**
     * Same walk for separators along a menu path, inserting only into a JMenu, with the parent
     * path taken from the menu path.
     */
    private void addSeparatorToMenuPath(String path, Container c, SeparatorConfig conf) {
        if (c!=null) {
            int index = path.indexOf("/");
            if (index == -1) {
                // o proprio item a ser adicionado
                String name = path;
                    
                int pos = -1;
                if ("#".equals(name)) {
                    pos = 0;
                } else {
                    pos = indexOfComponent(c, name);
                    if (pos>=0) pos++;
                }
                    
                String parentPath = parentPathOf(conf.getMenuPath());
                JSeparator btn = BarFactory.createSeparatorFromConfig(parentPath, conf);
                if (c instanceof JMenu) {
                    if (pos>=0) {
                        c.add(btn, pos);
                    } else {
                        c.add(btn);
                    }
                }
            } else {
                Container cMenu = findChildContainer(c, path.substring(0, index));
                if (cMenu!=null) {
                    addSeparatorToMenuPath(path.substring(index+1), cMenu, conf);
                }
            }
        }
    }

    
	
	


	/** Procura a posicao do ActionItem com o id passado, contando apenas os ActionItems */
	private int indexOfComponent(Container c, String name) {
		// Only ActionItems are counted, so one separator before the match makes the result one
		// less than the child's container index; -1 means no match. A JMenu's items are read with
		// getMenuComponents because they live in its popup menu.
		int index = -1;
		
		Component comp[] = null;
		if (c instanceof JMenu) {
			comp = ((JMenu)c).getMenuComponents();
		} else {
			comp = c.getComponents();
		}
		
		int count=0;
		for (int j=0; j<comp.length; j++) {
			if (comp[j] instanceof ActionItem) {
				if (((ActionItem)comp[j]).getActionId().equals(name)) {
					return count;
				}
				
				count++;
			}
		}
		
		return index;
	}
	
	
	/** Procura o ActionItem com o id passado */
	private Container findChildContainer(Container c, String name) {
		// The first ActionItem whose id matches wins when ids repeat; null when none matches.
		Container item = null;
		
		Component comp[] = null;
		if (c instanceof JMenu) {
			comp = ((JMenu)c).getMenuComponents();
		} else {
			comp = c.getComponents();
		}

		for (int j=0; j<comp.length; j++) {
			if (comp[j] instanceof ActionItem) {
				if (((ActionItem)comp[j]).getActionId().equals(name)) {
					item = (Container)comp[j];
					break;
				}
			}
		}
		
		return item;
	}

	/** The path up to its last slash: "File/Edit/x" gives "File/Edit"; a path without one gives "". */
	private static String parentPathOf(String path) {
		int separator = path.lastIndexOf("/");
		return separator == -1 ? "" : path.substring(0, separator);
	}
}
