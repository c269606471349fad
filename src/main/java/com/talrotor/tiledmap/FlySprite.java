/*
 * Moves a bullet frame by frame and checks what it hits. Each update splits the move into
 * sub-steps of at most 16 px, checks boxes, zombies and good guys after each one, and stops at the
 * first hit. A hit or leaving the screen marks the bullet dead, after which it no longer moves;
 * BulletPool's revive brings a recycled bullet back. Hits are handled by calls back into
 * GameScene, which also holds the combo counter that this class resets and raises.
 */
package com.talrotor.tiledmap;

import com.talrotor.scene.GameScene;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A bullet. It moves by its speed in pixels per 1/60 s frame, so it slows with the scene in slow
 * motion, and checks what it hits through the scene's own methods.
 */
public class FlySprite extends Sprite {
	/** Longest sub-step in pixels, so a bullet cannot pass a 64 px box between two checks. */
	private static final float STEP = 16;

	private final GameScene scene;
	private final Rectangle tail;
	private int bulletType;
	private float bulletForce;
	private float vx, vy;
	private boolean dead;

	public FlySprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager vbom, GameScene scene) {
		super(pX, pY, pTextureRegion, vbom);
		this.scene = scene;
		// The bullet points along local +x, so the tail sits left of it.
		tail = new Rectangle(-10, getHeight() * 0.5f, 20, 2, vbom);
		attachChild(tail);
	}

	public int getBulletType() {
		return bulletType;
	}

	public void setBulletType(int bulletType) {
		this.bulletType = bulletType;
	}

	public float getBulletForce() {
		return bulletForce;
	}

	public void setBulletForce(float bulletForce) {
		this.bulletForce = bulletForce;
	}

	/**
	 * Also turns the bullet along its speed: AndEngine turns clockwise with y up, hence the minus.
	 */
	public void setSpeed(float vx, float vy) {
		this.vx = vx;
		this.vy = vy;
		// Example: speed (1, 1) gives atan2 of 45 degrees, so the rotation is -45.
		setRotation((float) -Math.toDegrees(Math.atan2(vy, vx)));
	}

	public boolean isDead() {
		return dead;
	}

	public void setDead() {
		dead = true;
	}

	/** Brings a pooled bullet back to life with its tail showing. */
	void revive() {
		dead = false;
		tail.setVisible(true);
	}

	/** 1 normal (yellow), 2 split (blue), 3 bomb (red). */
	public void changePuntoColor() {
		switch (bulletType) {
		case 2:
			tail.setColor(0.3f, 0.6f, 1f);
			break;
		case 3:
			tail.setColor(1f, 0.3f, 0.2f);
			break;
		default:
			tail.setColor(1f, 0.85f, 0.3f);
			break;
		}
	}

	public void hideTail() {
		tail.setVisible(false);
	}

	/**
	 * A bullet that leaves the 1000 x 600 camera without a hit breaks the combo.
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (dead) {
			return;
		}
		// Speed counts pixels per 1/60 s frame: at vx 30 and an update of 1/60 s, dx is 30 px, and
		// an update twice as long gives 60 px.
		final float dx = vx * pSecondsElapsed * 60;
		final float dy = vy * pSecondsElapsed * 60;
		// dx 30 and dy 0 give ceil(30 / 16) = 2 sub-steps of 15 px each; a bullet with no speed
		// takes 0 steps and checks nothing.
		final int steps = (int) Math.ceil(Math.hypot(dx, dy) / STEP);
		// Stops early once a check kills the bullet, so it stays where it hit.
		for (int i = 0; i < steps && !dead; i++) {
			setPosition(getX() + dx / steps, getY() + dy / steps);
			checkHits();
		}
		// Only a bullet still alive after its move can break the combo; one that hit something
		// this frame leaves the combo as it is.
		if (!dead && (getX() < 0 || getX() > 1000 || getY() < 0 || getY() > 600)) {
			scene.combonum = 0;
			dead = true;
		}
	}

	/**
	 * Keys never stop the bullet; it dies at its first box, live zombie or good guy. Dead zombies
	 * are skipped, so hitZombie sees each zombie once.
	 */
	private void checkHits() {
		scene.updateCoins(this);
		// Boxes come first, then zombies, then good guys: a bullet touching a box and a zombie at
		// once only hits the box.
		for (BoxSprite box : scene.mBoxSprites) {
			if (box.collidesWith(this)) {
				hitBox(box);
				return;
			}
		}
		for (Zombie zombie : scene.mZombies) {
			if (!zombie.isDead() && zombie.collidesWith(this)) {
				dead = true;
				// The last argument tells the scene whether the bullet was moving right.
				scene.hitZombie(zombie, bulletForce, vx > 0);
				return;
			}
		}
		for (PlayerSprite goodguy : scene.mGoodguySprites) {
			if (goodguy.collidesWith(this)) {
				dead = true;
				scene.hitGoodguy(goodguy.getX(), goodguy.getY());
				return;
			}
		}
	}

	/**
	 * The box loses the bullet's force. While force is left its shield takes the hit; once it
	 * breaks the combo grows and the box breaks by its type.
	 */
	private void hitBox(BoxSprite box) {
		dead = true;
		final float x = box.getX();
		final float y = box.getY();
		// Example: a box with force 2 hit by a bullet of force 1 keeps 1 and shows its shield; a
		// second such hit leaves 0 and breaks it.
		box.setForce(box.getForce() - bulletForce);
		if (box.getForce() > 0) {
			scene.crashShield(x, y);
			return;
		}
		scene.combonum++;
		scene.addScore();
		scene.showCombo(x, y);
		// A type outside 1 to 4 still raises the combo and score but runs no crash method.
		switch (box.getType()) {
		case 1:
			scene.crashBox(box);
			break;
		case 2:
			scene.crashStone(box);
			break;
		case 3:
			scene.crashIce(box);
			scene.addBulletNum(x, y);
			break;
		case 4:
			scene.crashGas(box);
			break;
		}
	}
}
