/*
 * Wraps the item list of a TM answer; the getter returns the held list itself, and an absent list
 * stays null.
 */
package qa.engine.bot.model;

import java.io.Serializable;
import java.util.List;

/**
 * 文字菜单
 */
public class TextMenu implements Serializable {

	private static final long serialVersionUID = -4581176300417290581L;

	private List<MenuItem> listTextMenu;

	public List<MenuItem> getListTextMenu() {
		return listTextMenu;
	}

	@Override
	public String toString() {
		return "TextMenu [listTextMenu=" + listTextMenu + "]";
	}
}
