/*
 * Starts the game: it sets up a fixed-landscape, full-screen engine with a 1000 x 600 shaking
 * camera cropped to the screen, loads the menu and game resources, restores saved progress and
 * hands the menu scene to the engine. ResourcesManager gets the engine, activity, camera and
 * buffer manager before any load, because every scene and resource reads them from there. Progress
 * lives in GameData and goes to the "game" preferences, either through savePreferences directly or
 * by sending message 1 to the data handler. The back key always goes to SceneManager's current
 * scene.
 */
package com.talrotor;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;

import com.talrotor.base.GameData;
import com.talrotor.base.ShakeCamera;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.manager.SceneManager;

import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.CropResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

import ads.Ads;

/** The start: a 1000 x 600 camera cropped to the screen, opening on the menu. */
public class GameActivity extends BaseGameActivity {
	public static final boolean DEBUG = false;
	private static final float CAMERA_WIDTH = 1000;
	private static final float CAMERA_HEIGHT = 600;

	public CropResolutionPolicy mCropResolutionPolicy;
	private ShakeCamera camera;

	/** Message 1 saves the preferences. */
	public Handler data = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				savePreferences();
			}
		}
	};

	@Override
	public EngineOptions onCreateEngineOptions() {
		camera = new ShakeCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		mCropResolutionPolicy = new CropResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, mCropResolutionPolicy, camera);
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		// Must come before the loads below, which read the engine and activity from the manager.
		ResourcesManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
		ResourcesManager.getInstance().loadMenuResources();
		ResourcesManager.getInstance().loadGameResources();
		// Runs after the resources so the stats store and saved progress are ready before the
		// first scene is built.
		loadPreferences();
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		SceneManager.getInstance().createMenuScene(pOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the key even when the scene does nothing, so the activity's
			// default back handling is never reached.
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private SharedPreferences preferences() {
		return getSharedPreferences("game", MODE_PRIVATE);
	}

	private void loadPreferences() {
		GameData.sStats = new GameData.Stats(this);
		// A first run finds neither key, so it starts with best score 0 on level 1.
		GameData.getInstance().bestscore = preferences().getInt("bestscore", 0);
		GameData.getInstance().setCurrentLevel(preferences().getInt("currentlevel", 1));
	}

	public void savePreferences() {
		// apply() writes in the background, so the call returns before the values reach storage.
		preferences().edit().putInt("bestscore", GameData.getInstance().bestscore)
				.putInt("currentlevel", GameData.getInstance().getCurrentLevel()).apply();
	}

	public void showBannerAds() {
		Ads.showBanner();
	}

	public void hideBannerAds() {
		Ads.hideBanner();
	}

	public void showInterstitialAds() {
		Ads.showInterstitial();
	}
}
