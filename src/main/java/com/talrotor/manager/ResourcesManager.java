/*
 * Loads and holds everything the scenes draw and play, in one shared instance. The activity first
 * calls prepareManager with the engine, activity, camera and vertex buffer manager, because every
 * loader here reads the engine and the asset manager from those fields. loadMenuResources and
 * loadGameResources then fill the public regions, fonts and sounds, which scenes and SFXManager
 * read directly. Each image gets its own texture from the "gfx/" assets folder, and sounds come
 * from "sfx/". A missing asset throws IOException up to the activity's resource step.
 */
package com.talrotor.manager;

import android.graphics.Color;
import android.graphics.Typeface;

import com.talrotor.GameActivity;
import com.talrotor.base.ShakeCamera;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Holds the engine's handles and every region, font and sound the scenes use. */
public class ResourcesManager {
	private static final ResourcesManager INSTANCE = new ResourcesManager();

	public Engine engine;
	public GameActivity activity;
	public ShakeCamera camera;
	public VertexBufferObjectManager vbom;

	public Font font, fontsmall;

	public ITextureRegion mMenuBackgroundRegion, mPlayRegion;

	public ITextureRegion mGameBackgroundRegion, mManBodyRegion, mShellRegion, mBulletRegion, mBullet1Region;
	public ITiledTextureRegion mManArmRegion, mGunfireRegion;
	public ITextureRegion mBox1Region, mBox2Region, mBox3Region, mBox4Region;
	public ITextureRegion mA1Region, mA2Region, mA3Region, mA4Region, mA5Region, mA6Region;
	public ITextureRegion mB1Region, mB2Region, mB3Region, mB4Region, mB5Region, mB6Region;
	public ITextureRegion mParticleBloodRegion, mParticleCrashRegion, mParticleFireRegion, mParticleStarRegion;
	public ITextureRegion mRopeRegion, mPop10Region, mHelp1Region, mHelp2Region;
	public ITextureRegion mBoardMenu, mFailedMenu, mExitMenu, mRestartMenu, mStarDarkMenu, mStarGlowMenu;
	public ITextureRegion mKeyRegion, mZombieRegion, mGoodguyRegion, mPlatformRegion, mLockRegion;

	public Sound mGunshotSound, mBangSound, mCrashboxSound, mCrashshieldSound, mGoodguydieSound;
	public Sound[] mZombieDieSounds = new Sound[5];

	public static ResourcesManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Must run before any load method; until then engine and activity are null and every loader
	 * fails.
	 */
	public static void prepareManager(Engine engine, GameActivity activity, ShakeCamera camera,
			VertexBufferObjectManager vbom) {
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
	}

	public void loadMenuResources() throws IOException {
		mMenuBackgroundRegion = region("menu_background.png");
		mPlayRegion = region("play.png");
	}

	public void loadGameResources() throws IOException {
		mGameBackgroundRegion = region("game_background.png");
		mManBodyRegion = region("man_body.png");
		// man_arm.png is cut into 2 columns by 1 row of equal tiles, and gunfire.png on the next
		// line into 4 by 1, so a 200 px wide gunfire image gives four 50 px frames.
		mManArmRegion = TextureRegionFactory.extractTiledFromTexture(texture("man_arm.png"), 2, 1);
		mGunfireRegion = TextureRegionFactory.extractTiledFromTexture(texture("gunfire.png"), 4, 1);
		mShellRegion = region("shell.png");
		mBulletRegion = region("bullet.png");
		mBullet1Region = region("bullet_hud.png");
		mBox1Region = region("box1.png");
		mBox2Region = region("box2.png");
		mBox3Region = region("box3.png");
		mBox4Region = region("box4.png");
		mA1Region = region("a1.png");
		mA2Region = region("a2.png");
		mA3Region = region("a3.png");
		mA4Region = region("a4.png");
		mA5Region = region("a5.png");
		mA6Region = region("a6.png");
		mB1Region = region("b1.png");
		mB2Region = region("b2.png");
		mB3Region = region("b3.png");
		mB4Region = region("b4.png");
		mB5Region = region("b5.png");
		mB6Region = region("b6.png");
		mParticleBloodRegion = region("particle_blood.png");
		mParticleCrashRegion = region("particle_crash.png");
		mParticleFireRegion = region("particle_fire.png");
		mParticleStarRegion = region("particle_star.png");
		mRopeRegion = region("rope.png");
		mPop10Region = region("pop10.png");
		mHelp1Region = region("help1.png");
		mHelp2Region = region("help2.png");
		mBoardMenu = region("board.png");
		mFailedMenu = region("failed.png");
		mExitMenu = region("exit.png");
		mRestartMenu = region("restart.png");
		mStarDarkMenu = region("star_dark.png");
		mStarGlowMenu = region("star_glow.png");
		mKeyRegion = region("key.png");
		mZombieRegion = region("zombie.png");
		mGoodguyRegion = region("goodguy.png");
		mPlatformRegion = region("platform.png");
		mLockRegion = region("lock.png");

		// Each font draws its glyphs into its own 256 x 256 texture: size 40 here and 22 for
		// fontsmall, both bold and white.
		font = FontFactory.create(engine.getFontManager(), engine.getTextureManager(), 256, 256,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 40, Color.WHITE);
		// Loading registers the font's texture with the engine's texture manager so its glyphs can
		// be drawn.
		font.load();
		fontsmall = FontFactory.create(engine.getFontManager(), engine.getTextureManager(), 256, 256,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 22, Color.WHITE);
		fontsmall.load();

		// A static SoundFactory setting that applies to every sound loaded after this call, so the
		// names below are relative to "sfx/".
		SoundFactory.setAssetBasePath("sfx/");
		mGunshotSound = sound("gunshot.wav");
		mBangSound = sound("bang.wav");
		mCrashboxSound = sound("crashbox.wav");
		mCrashshieldSound = sound("crashshield.wav");
		mGoodguydieSound = sound("goodguydie.wav");
		// Fills all five slots, from zombiedie1.wav at index 0 to zombiedie5.wav at index 4.
		for (int i = 0; i < mZombieDieSounds.length; i++) {
			mZombieDieSounds[i] = sound("zombiedie" + (i + 1) + ".wav");
		}
	}

	/**
	 * The texture is loaded right away, so a region cut from it can be drawn with no further step.
	 */
	private AssetBitmapTexture texture(String file) throws IOException {
		final AssetBitmapTexture texture = new AssetBitmapTexture(engine.getTextureManager(),
				activity.getAssets(), "gfx/" + file);
		texture.load();
		return texture;
	}

	private ITextureRegion region(String file) throws IOException {
		// The region covers the whole image.
		return TextureRegionFactory.extractFromTexture(texture(file));
	}

	private Sound sound(String file) throws IOException {
		return SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, file);
	}
}
