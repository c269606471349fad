/*
 * Turns one TMX object into game objects. addEntity converts the object's top-left corner to a
 * centre in y-up coordinates and tags a new "type" map. By type it then makes a static collision
 * body, a sprite with a body, or a plain sprite, and adds it to the matching list on GameScene.
 * Sprites go on the scene's last child, so that layer must exist before objects load. Types it
 * does not know are skipped.
 */
package com.talrotor.tiledmap;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.talrotor.GameActivity;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.scene.GameScene;

import java.util.HashMap;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Builds the level's bodies and sprites from its TMX objects. Each body's user data holds its
 * kind under "type".
 */
public class Entities {

	/**
	 * TMX coordinates run down from the top-left corner, so the centre is (x + w/2, mapheight - y
	 * - h/2). Properties: zombie "zombietype" (1 explodes), box "boxtype" (1..4, 4 is gas) and
	 * "force" (0 when missing: one shot breaks it).
	 */
	public static void addEntity(GameActivity activity, GameScene scene, float x, float y,
			float w, float h, String type, float mapwidth, float mapheight,
			HashMap<String, String> data) {
		final ResourcesManager rm = ResourcesManager.getInstance();
		final float cx = x + w * 0.5f;
		// Example: on a 600 px tall map, an object at x 200, y 100 sized 64 x 50 gets its centre
		// at (232, 475).
		final float cy = mapheight - y - h * 0.5f;
		final HashMap<String, String> userData = new HashMap<String, String>();
		userData.put("type", type);

		if (type.equals("wall") || type.equals("ground") || type.equals("goal")) {
			// wall takes STATIC_FIXTURE_DEF, ground takes WALL2_FIXTURE_DEF and goal takes
			// STATIC_GOAL_FIXTURE_DEF.
			final FixtureDef fixture = type.equals("wall") ? GameScene.STATIC_FIXTURE_DEF
					: type.equals("ground") ? GameScene.WALL2_FIXTURE_DEF
					: GameScene.STATIC_GOAL_FIXTURE_DEF;
			// The rectangle only gives the body its size and place; it is never attached, so these
			// bodies have nothing drawn for them.
			PhysicsFactory.createBoxBody(scene.mPhysicsWorld, new Rectangle(cx, cy, w, h, rm.vbom),
					BodyType.StaticBody, fixture).setUserData(userData);
		} else if (type.equals("lock")) {
			scene.mGoallockBody = attach(scene, new Sprite(cx, cy, rm.mLockRegion, rm.vbom),
					BodyType.StaticBody, GameScene.STATIC_FIXTURE_DEF, userData);
		} else if (type.equals("key")) {
			final KeySprite key = new KeySprite(cx, cy, rm.mKeyRegion, rm.vbom);
			// Keys get no body, so physics contacts never involve them.
			scene.getLastChild().attachChild(key);
			scene.mKeySprites.add(key);
		} else if (type.equals("zombie")) {
			final Zombie zombie = new Zombie(cx, cy, rm.mZombieRegion, rm.vbom,
					(int) number(data, "zombietype"));
			attach(scene, zombie, BodyType.DynamicBody, GameScene.OBJECT_BODYOTHER_FIXTURE_DEF,
					userData);
			scene.mZombies.add(zombie);
			// Counted as each zombie loads.
			scene.zombietotal++;
		} else if (type.equals("goodguy")) {
			final PlayerSprite goodguy = new PlayerSprite(cx, cy, rm.mGoodguyRegion, rm.vbom);
			attach(scene, goodguy, BodyType.DynamicBody, GameScene.STATIC_FIXTURE_DEF, userData);
			scene.mGoodguySprites.add(goodguy);
		} else if (type.equals("platform")) {
			final PlatformSprite platform = new PlatformSprite(cx, cy, rm.mPlatformRegion, rm.vbom);
			attach(scene, platform, BodyType.StaticBody, GameScene.WALL2_FIXTURE_DEF, userData);
			scene.mPlatformSprites.add(platform);
		} else if (type.equals("rope")) {
			scene.createRope(cx, cy);
		} else if (type.equals("box")) {
			final int boxtype = (int) number(data, "boxtype");
			final ITextureRegion[] regions = { rm.mBox1Region, rm.mBox2Region, rm.mBox3Region,
					rm.mBox4Region };
			// boxtype picks regions[boxtype - 1], so it must be 1 to 4: type 2 gets box2.png.
			final BoxSprite box = new BoxSprite(cx, cy, regions[boxtype - 1], rm.vbom, scene);
			box.setType(boxtype);
			box.setForce(number(data, "force"));
			box.body = attach(scene, box, BodyType.StaticBody, GameScene.OBJECT_LEVEL_FIXTURE_DEF,
					userData);
			// As for the scene's own boxes, the sprite's user data holds its Body.
			box.setUserData(box.body);
			scene.mBoxSprites.add(box);
		}
	}

	/** Attaches the sprite and gives it a body of its own size, moved by a physics connector. */
	private static Body attach(GameScene scene, Sprite sprite, BodyType bodyType,
			FixtureDef fixture, HashMap<String, String> userData) {
		scene.getLastChild().attachChild(sprite);
		final Body body = PhysicsFactory.createBoxBody(scene.mPhysicsWorld, sprite, bodyType,
				fixture);
		body.setUserData(userData);
		// With both flags on, the sprite follows the body's position and its rotation.
		scene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sprite, body, true,
				true));
		return body;
	}

	private static float number(HashMap<String, String> data, String name) {
		// A value that is not a number throws NumberFormatException.
		return data.containsKey(name) ? Float.parseFloat(data.get(name)) : 0;
	}
}
