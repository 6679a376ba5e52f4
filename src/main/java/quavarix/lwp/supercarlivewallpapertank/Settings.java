/*
 * Static values shared with the screen: its background texture, shake mode, color choice, and a
 * reload flag that it polls and resets.
 */
package quavarix.lwp.supercarlivewallpapertank;

import com.badlogic.gdx.graphics.Texture;

public class Settings {
	public static boolean fuck=true;
	public static int speed=1;
	public static int sound=1;
	public static int shake=1;
	public static int color=3;
	public static int reload=1; //1=nothing;2=reload
	public static Texture textureBg=new Texture("icon.jpg");
	public Settings(){
		
	}
}
