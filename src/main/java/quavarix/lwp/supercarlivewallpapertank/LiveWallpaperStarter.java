package quavarix.lwp.supercarlivewallpapertank;

import com.badlogic.gdx.Game;

/**
 * The starting point for the live wallpaper.
 */
public class LiveWallpaperStarter extends Game {
	
	@Override
	public void create() {
		// The screen keeps this Game reference for its whole life.
		setScreen(new LiveWallpaperScreen(this));
	}

	@Override
	public void dispose() {
		super.dispose();
		getScreen().dispose();
	}
}
