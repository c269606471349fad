/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
package org.andengine.opengl.texture.bitmap;

import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.TextureManager;

/** A PNG asset, sized from its header; no pixels are uploaded anywhere. */
public class AssetBitmapTexture {
	private final TextureManager mTextureManager;
	private final int mWidth, mHeight;

	public AssetBitmapTexture(TextureManager pTextureManager, AssetManager pAssetManager, String pAssetPath) throws IOException {
		mTextureManager = pTextureManager;
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			final DataInputStream data = new DataInputStream(in);
			data.skipBytes(16);
			mWidth = data.readInt();
			mHeight = data.readInt();
		}
	}

	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }

	public void load() {
		mTextureManager.loadTexture(this);
	}
}
