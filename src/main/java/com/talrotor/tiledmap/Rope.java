/*
 * Builds the whole rope in the constructor. It first works out a pixel-space direction between the
 * two bodies. It then walks outward from the start body, creating one sprite and one dynamic box
 * body per segment and linking each to the one before with a single reused joint definition. The
 * Rope object keeps no fields, so the scene and the physics world hold everything it creates.
 */
package com.talrotor.tiledmap;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.talrotor.scene.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A chain of segment sprites on dynamic bodies, laid from the start body's centre toward the end
 * body and joined end to end by revolute joints; the last one holds the end body at its centre,
 * pulling it in where the rope is shorter than the gap. Segment fixtures have no category and an
 * empty mask, so the rope touches nothing.
 */
public class Rope {
	/**
	 * @param pSegmentLength pixels between two joints.
	 * @param pLinearDamping of each segment; 0 lets the rope swing freely.
	 * @param pSegmentDensity of each segment fixture.
	 * @param pMaxBendAngle degrees two segments may turn against each other.
	 */
	public Rope(final Body pStartBody, final Body pEndBody, final int pSegmentCount,
			final float pSegmentLength, final float pLinearDamping, final float pSegmentDensity,
			final float pMaxBendAngle, final GameScene pScene, final ITextureRegion pTextureRegion,
			final PhysicsWorld pPhysicsWorld, final VertexBufferObjectManager vbom) {
		// One def is shared by every segment: friction and restitution are 0, it is not a sensor,
		// and the group index is 0.
		final FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(pSegmentDensity, 0, 0,
				false, (short) 0, (short) 0, (short) 0);
		// Body positions are in metres; multiplying by 32 gives scene pixels, the same factor that
		// half divides by below.
		final Vector2 start = pStartBody.getPosition().cpy().scl(32);
		// This is a unit vector from start to end. If both bodies share a position, libGDX's nor
		// leaves the zero vector, so every segment is placed on the start point with rotation
		// atan2(0, 0) = 0.
		final Vector2 dir = pEndBody.getPosition().cpy().scl(32).sub(start).nor();
		// Half a segment in metres, used as the joint anchors at each segment's ends; a 40 px
		// segment gives 0.625 m.
		final float half = pSegmentLength * 0.5f / 32;

		final RevoluteJointDef joint = new RevoluteJointDef();
		// The limit is symmetric and in radians; a max bend of 30 degrees gives about -0.524 to
		// 0.524.
		joint.lowerAngle = (float) -Math.toRadians(pMaxBendAngle);
		joint.upperAngle = (float) Math.toRadians(pMaxBendAngle);
		Body previous = pStartBody;
		// The loop runs pSegmentCount + 1 times: one pass per segment plus a last pass for the
		// joint to the end body. With 3 segments there are 4 joints: start-s0, s0-s1, s1-s2 and
		// s2-end. With 0 segments a single unlimited joint pins the two centres together.
		for (int i = 0; i <= pSegmentCount; i++) {
			// On the last pass no segment is made, and this default makes that pass join the final
			// segment to the end body.
			Body body = pEndBody;
			if (i < pSegmentCount) {
				// Segment i is centred (i + 0.5) lengths along the direction; with 40 px segments,
				// segment 0 sits 20 px from the start and segment 1 sits 60 px from it.
				final Sprite segment = new Sprite(start.x + dir.x * pSegmentLength * (i + 0.5f),
						start.y + dir.y * pSegmentLength * (i + 0.5f), pTextureRegion, vbom);
				// The segment's local y axis points along the rope.
				segment.setRotation((float) Math.toDegrees(Math.atan2(dir.x, dir.y)));
				// Segments go into the scene's first child, so that child must exist before a rope
				// is built.
				pScene.getFirstChild().attachChild(segment);
				// AndEngine sizes the box from the sprite and turns it by the rotation just set,
				// so the body lies along the rope.
				body = PhysicsFactory.createBoxBody(pPhysicsWorld, segment, BodyType.DynamicBody,
						fixtureDef);
				body.setLinearDamping(pLinearDamping);
				// Both flags make the sprite follow the body's position and its rotation every
				// physics step.
				pPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(segment, body, true, true));
			}
			joint.bodyA = previous;
			joint.bodyB = body;
			// The start body is held at its centre; otherwise the anchor is the previous segment's
			// far end at +half on its local y.
			joint.localAnchorA.set(0, previous == pStartBody ? 0 : half);
			// The end body is held at its centre; otherwise the anchor is this segment's near end
			// at -half, so neighbouring segments meet end to end.
			joint.localAnchorB.set(0, body == pEndBody ? 0 : -half);
			// Only joints between two segments bend within the limit.
			joint.enableLimit = previous != pStartBody && body != pEndBody;
			// Box2D reads the def's values when the joint is created, which is why the same def
			// can be refilled and reused on each pass.
			pPhysicsWorld.createJoint(joint);
			// The body just linked becomes bodyA for the next joint.
			previous = body;
		}
	}
}
