package app;

import com.badlogic.gdx.assets.AssetManager;

/**
 * The asset manager that CardGame creates and every screen loads its textures through.
 */
public class AudioPlayer extends AssetManager {
}
