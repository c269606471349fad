/*
 * Keeps one menu scene for the whole run, at most one game scene, and a record of which one is
 * showing. The menu is made once and handed to the engine through the creation callback. Moving to
 * a game builds a fresh GameScene, and going back disposes the game and shows the kept menu again.
 */
package com.talrotor.manager;

import com.talrotor.base.BaseScene;
import com.talrotor.scene.GameScene;
import com.talrotor.scene.MenuScene;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;

/** Knows the scene on show and switches between the menu and the game. */
public class SceneManager {
	private static final SceneManager INSTANCE = new SceneManager();
	private BaseScene menuScene, gameScene, currentScene;

	public enum SceneType {
		SCENE_MENU, SCENE_GAME
	}

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

	private void setScene(BaseScene scene) {
		ResourcesManager.getInstance().engine.setScene(scene);
		currentScene = scene;
	}

	public void createMenuScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		menuScene = new MenuScene();
		// Set directly because the engine receives this scene through the callback rather than
		// through setScene.
		currentScene = menuScene;
		pOnCreateSceneCallback.onCreateSceneFinished(menuScene);
	}

	/** A new game scene in place of the menu or of the game that was running. */
	public void loadGameScene(final Engine mEngine) {
		if (gameScene != null) {
			// The old game is disposed before the new one is built, so only one game scene is
			// alive at a time.
			gameScene.disposeScene();
		}
		gameScene = new GameScene();
		setScene(gameScene);
	}

	public void createMenuFromGameScene(final Engine mEngine) {
		// Expects a game to be running; gameScene is cleared so the next loadGameScene has nothing
		// to dispose.
		gameScene.disposeScene();
		gameScene = null;
		setScene(menuScene);
	}
}
