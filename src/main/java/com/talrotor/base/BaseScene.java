/*
 * Base for every scene: its constructor copies the engine, activity, camera and buffer manager
 * from ResourcesManager, so prepareManager must already have run, and then calls createScene at
 * once.
 */
package com.talrotor.base;

import com.talrotor.GameActivity;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.manager.SceneManager.SceneType;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A scene with the engine's handles at hand; it builds itself on creation. */
public abstract class BaseScene extends Scene {
	protected Engine engine;
	protected GameActivity activity;
	protected ResourcesManager resourcesManager;
	protected VertexBufferObjectManager vbom;
	protected ShakeCamera camera;

	public BaseScene() {
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = resourcesManager.engine;
		this.activity = resourcesManager.activity;
		this.vbom = resourcesManager.vbom;
		this.camera = resourcesManager.camera;
		// Called from this constructor, before a subclass's own field initializers run, so
		// createScene must not rely on fields the subclass sets in them.
		createScene();
	}

	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract SceneType getSceneType();

	public abstract void disposeScene();
}
