/*
 * Shows the menu: a background and a play button, both centred on the 1000 x 600 camera at (500,
 * 300). Touching the button scales it up, and releasing it starts a new game through SceneManager.
 */
package com.talrotor.scene;

import com.talrotor.base.BaseScene;
import com.talrotor.manager.SceneManager;
import com.talrotor.manager.SceneManager.SceneType;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

/** The first scene: a background and a play button that starts the game. */
public class MenuScene extends BaseScene {
	@Override
	public void createScene() {
		attachChild(new Sprite(500, 300, resourcesManager.mMenuBackgroundRegion, vbom));
		final Sprite play = new Sprite(500, 300, resourcesManager.mPlayRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					SceneManager.getInstance().loadGameScene(engine);
				}
				// Every touch on the button is consumed, so nothing beneath it receives the touch.
				return true;
			}
		};
		attachChild(play);
		// Without this registration the scene would not deliver touches to onAreaTouched.
		registerTouchArea(play);
	}

	/** Back on the menu closes the app. */
	@Override
	public void onBackKeyPressed() {
		activity.finish();
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {
		detachChildren();
		dispose();
	}
}
