/*
 * Listens to the physics world for contacts and ends the round as soon as a body typed "goal"
 * starts touching one typed "goodguy". The types come from the HashMap user data that Entities
 * puts on each body. The other contact callbacks do nothing.
 */
package com.talrotor.scene;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.talrotor.GameActivity;

import java.util.HashMap;

/** The round is won when the good guy touches the goal sensor. */
public class WorldContact implements ContactListener {
	private final GameScene scene;

	public WorldContact(GameActivity activity, GameScene scene) {
		this.scene = scene;
	}

	@Override
	public void beginContact(Contact contact) {
		final Fixture a = contact.getFixtureA();
		final Fixture b = contact.getFixtureB();
		// Box2D gives the two fixtures in no set order, so both pairings are checked.
		if (is(a, "goal") && is(b, "goodguy") || is(a, "goodguy") && is(b, "goal")) {
			scene.roundWon();
		}
	}

	/** Whether the fixture's body carries a user-data map with this "type". */
	private static boolean is(Fixture fixture, String type) {
		final Object data = fixture.getBody().getUserData();
		// A body with no user data, or with user data of another kind, never matches.
		return data instanceof HashMap && type.equals(((HashMap<?, ?>) data).get("type"));
	}

	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}
}
