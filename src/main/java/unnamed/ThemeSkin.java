/*
 * Holds a static registry of named skins, each pairing an image with a Point built from x and y;
 * lookups of unknown names fall back to the skin registered as "default".
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public final class ThemeSkin {

	public Image image;
	public Point layout;

	public ThemeSkin(Image img, int x, int y) {
		image = img;
		layout = new Point(x, y);
	}

	public static Hashtable skins = new Hashtable();
	public static ThemeSkin defaultSkin;

	public static void register(String name, ThemeSkin skin) {
		skins.put(name, skin);
		// A later registration under "default" replaces both the table entry and the fallback.
		if (name.compareTo("default") == 0)
			defaultSkin = skin;
	}

	public static ThemeSkin find(String name) {
		Object result = skins.get(name);
		if (result != null)
			return (ThemeSkin)result;

		// This is null until a skin named "default" is registered.
		return defaultSkin;
	}
}
