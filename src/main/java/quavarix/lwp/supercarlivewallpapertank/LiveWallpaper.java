package quavarix.lwp.supercarlivewallpapertank;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

/**
 * The wallpaper service that Android starts; it hands LiveWallpaperStarter to libGDX.
 */
public class LiveWallpaper extends AndroidLiveWallpaperService {

	@Override
	public void onCreateApplication() {
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// without it Android delivers no touches to the engine
		config.getTouchEventsForLiveWallpaper = true;
		initialize(new LiveWallpaperStarter(), config);
	}
}
