package quavarix.lwp.supercarlivewallpapertank;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
