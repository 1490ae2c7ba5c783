package com.ralnoro.bireport.models.names;

import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

import java.util.HashMap;

/**
 * Holds the Rom Beans (DTOs) already made in one makeRomBean pass, by element key, so a shared
 * element maps to one bean; its name factory tracks the highest unique name index seen.
 */
public class BeanElementDictionary extends HashMap<String, RomReportElementInterface> {
	private static final long serialVersionUID = 1L;

	private UniqueNameFactory _nameFactory = UniqueNameFactory.getInstance(1L);

	public UniqueNameFactory getNameFactory() {
		return _nameFactory;
	}

	/**
	 * @return true if the key is not empty and a bean is registered under it
	 */
	public boolean lookupValidKey(String key) {
		// An empty key never counts as registered, even if the map holds an entry under it, so
		// callers need no separate empty check.
		return Utils.isNotEmpty(key) && containsKey(key);
	}
}
