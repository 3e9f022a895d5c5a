package com.threed.jpct;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for jPCT-AE's TextureManager: the one registry that keeps textures by name.
 */
public class TextureManager {
    private static final TextureManager instance = new TextureManager();

    private final Map<String, Texture> textures = new HashMap<String, Texture>();

    public static TextureManager getInstance() {
        return instance;
    }

    /** Registers tex under name, replacing a texture registered under it before. */
    public synchronized void addTexture(String name, Texture tex) {
        textures.put(name, tex);
    }

    /** The texture registered under name, or null. */
    public synchronized Texture getTexture(String name) {
        return textures.get(name);
    }
}
