/*
 * Robolectric tests that drive the whole app through Player: taps, drags, back presses and
 * simulated frames. Each test then asserts on Player's screen summary and on GameScene's public
 * lists and counters. Helpers aim by repeated left-zone taps, add extra static boxes to the
 * running level, and wait in real time wherever the scene's timers follow the wall clock. Reading
 * the screen consumes sound counts, so sounds are checked in the first read after the action.
 * GameData is a singleton that outlives a test, so tests reset the fields they rely on.
 */
package com.talrotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import ads.Ads;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.talrotor.base.GameData;
import com.talrotor.scene.GameScene;
import com.talrotor.tiledmap.BoxSprite;
import com.talrotor.tiledmap.FlySprite;
import com.talrotor.tiledmap.Shell;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The game's jobs, played through GameActivity as a user would. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * A new Player per test launches a fresh activity; singletons such as GameData, Ads and the
	 * managers keep their state across tests.
	 */
	private final Player p = new Player();

	private GameScene play() {
		// The tests start a level with a tap at 500,300 on the menu, then take the current scene
		// as the GameScene.
		p.run("tap 500 300");
		return p.game();
	}

	private boolean shows(String text) throws Exception {
		// Reading the screen marks pending sounds as heard, so a later check no longer sees them.
		return p.screen().contains(text);
	}

	/** What shows now (read once, as sounds are told only once) holds every part. */
	private void check(String... parts) throws Exception {
		String screen = p.screen();
		for (String part : parts) assertTrue(screen, screen.contains(part));
	}

	private Entity find(GameScene g, Object region) {
		// Matches the texture region by identity and returns the first such sprite in depth-first
		// order, hidden ones included; it gives null when none matches.
		for (Entity e : Player.tree(g, false)) if (e instanceof Sprite && ((Sprite) e).getTextureRegion() == region) return e;
		return null;
	}

	/** Turns the arm (through left-zone taps) until a shot from the muzzle heads at x, y, then fires. */
	private void shoot(float x, float y) {
		shoot(x, y, 0.75);
	}

	private void shoot(float x, float y, double after) {
		Entity arm = find(p.game(), p.resources().mManArmRegion);
		// This is the base y of the aiming taps: 30 when the full 600 camera height shows, and 150
		// when only 480 shows.
		float toy = 600 - p.activity.mCropResolutionPolicy.getUserHeight() + 30;
		// Four passes, because the muzzle moves as the arm turns; each pass re-aims from where the
		// muzzle now is.
		for (int i = 0; i < 4; i++) {
			// The muzzle point is 0.66 of the arm's width and 71 up in the arm's own space,
			// converted to scene coordinates.
			float[] m = arm.convertLocalCoordinatesToSceneCoordinates(arm.getWidth() * 0.66f, 71);
			// The angle is negated to match the sign of the arm's rotation, which the screen
			// reports as the arm value.
			double r = -Math.toDegrees(Math.atan2(y - m[1], x - m[0]));
			// Taps at toy + 220 * tan(-r / 2.8 degrees) in the left zone, the point these tests
			// rely on to turn the arm to r.
			p.run("tap 280 " + (toy + 220 * Math.tan(Math.toRadians(-r / 2.8))));
		}
		// A tap at 700,300 fires; then after seconds of simulated frames pass, 0.75 s by default,
		// which is 46 frames of 16 ms.
		p.run("tap 700 300");
		p.frames(after, false);
	}

	/** The level's box of this type: 1 hangs on the rope, 4 is the gas box. */
	private BoxSprite levelBox(int type) {
		// get() throws NoSuchElementException when the level has no box of that type.
		return p.game().mBoxSprites.stream().filter(b -> b.getType() == type).findFirst().get();
	}

	/** A box of the scene's own kind, held still at x, y. */
	private BoxSprite box(int type, float force, float x, float y) {
		GameScene g = p.game();
		BoxSprite box = new BoxSprite(x, y, p.resources().mBox2Region, p.resources().vbom, g);
		box.setType(type);
		box.setForce(force);
		// A static body keeps the box where it is put, and the connector keeps the sprite on the
		// body; adding it to mBoxSprites puts it among the boxes the scene reads.
		box.body = PhysicsFactory.createBoxBody(g.mPhysicsWorld, box, BodyType.StaticBody, GameScene.OBJECT_LEVEL_FIXTURE_DEF);
		box.setUserData(box.body);
		g.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(box, box.body, true, true));
		g.getLastChild().attachChild(box);
		g.mBoxSprites.add(box);
		return box;
	}

	/** Real-time frames until the pool has taken the entity back (detached it), at most 7 s. */
	private boolean recycled(Entity e) {
		// At most 70 real-time tenths, about 7 s. The loop stops as soon as the pool has detached
		// the entity.
		for (int i = 0; i < 70 && e.getParent() != null; i++) p.frames(0.1, true);
		// Three more simulated frames, 48 ms, run whether or not the entity was already gone.
		p.frames(0.05, false);
		return e.getParent() == null;
	}

	@Test
	public void startOpensMenuAndPlayLoadsTheLevelWithHudAndHelp() throws Exception {
		// Cleared so the help shows; the flag lives in the GameData singleton and could be left
		// set by another test.
		GameData.getInstance().ishelpshowed = false;
		assertTrue(p.screen().startsWith("MenuScene"));
		GameScene g = play();
		check("GameScene | x99 | Score: 0 | Best: 0", "help");
		assertEquals(2, g.zombietotal);
		assertEquals(2, g.mKeySprites.size());
		assertEquals(2, g.mBoxSprites.size());
		assertEquals(1, g.mGoodguySprites.size());
		assertEquals(1, g.mPlatformSprites.size());
		// 10.2 s is 637 simulated frames, after which the help has gone.
		p.frames(10.2, false);
		assertFalse(shows("help"));
	}

	@Test
	public void leftZoneAimsTheArmAndOtherZonesDoNot() throws Exception {
		play();
		// Drags at 200,130 to turn the arm to -51.6 degrees, an angle other tests also rely on.
		p.run("drag 200 130");
		check("arm -51.6");
		// This tap first lifts the dragging finger at 200,130. Neither it nor the tap at 350,100
		// changes the angle or fires.
		p.run("tap 200 300");
		p.run("tap 350 100");
		check("arm -51.6 | bullets 0");
	}

	@Test
	public void rightZoneFiresOneShotPerArmAnimation() throws Exception {
		GameScene g = play();
		p.run("drag 200 130");
		// The first shot spends a bullet (99 to 98), shows one bullet rotated like the arm, and
		// plays the gunshot.
		p.run("tap 700 300");
		check("x98", "bullets 1", "sounds: Gunshot");
		Entity bullet = Player.tree(g, true).stream().filter(e -> e instanceof FlySprite).findFirst().get();
		assertEquals(-51.6, bullet.getRotation(), 0.1);
		// A tap during the arm animation does not fire, so the count stays at 98.
		p.run("tap 700 300");
		check("x98");
		// After 6 frames (96 ms) the ejected casing is already left of x 120.
		p.frames(0.1, false);
		Shell casing = null;
		for (Entity e : Player.tree(g, true)) if (e instanceof Shell) casing = (Shell) e;
		assertTrue(casing.getX() < 120);
		AnimatedSprite flash = (AnimatedSprite) find(g, p.resources().mGunfireRegion);
		// 40 more frames (736 ms in all since the shot) put the flash on tile 3, and by then a tap
		// fires again.
		p.frames(0.65, false);
		assertEquals(3, flash.getCurrentTileIndex());
		p.run("tap 700 300");
		check("x97");
	}

	@Test
	public void boxesLaunchByTheClockAndFallBackIntoTheirPools() throws Exception {
		GameScene g = play();
		p.run("tap 700 300");
		// Box launches follow the wall clock, so 1.9 s pass in real time (118 frames) and not only
		// in simulated time.
		p.frames(1.9, true);
		// Index 2 is the first box after the level's two, the one just launched from the right,
		// moving left.
		BoxSprite launched = g.mBoxSprites.get(2);
		assertTrue(launched.getX() > 500 && launched.body.getLinearVelocity().x < 0);
		assertTrue(recycled(launched));
		// By the time the box is taken back, the casing from the shot has outlived its 3000 ms and
		// is gone from view.
		assertFalse(Player.tree(g, true).stream().anyMatch(e -> e instanceof Shell));
	}

	@Test
	public void shieldTakesTheBulletsForceUntilTheBoxBreaks() throws Exception {
		play();
		// A shield box (type 1) with force 100. The first hit leaves 30, and the second hit breaks
		// it.
		BoxSprite box = box(1, 100, 250, 480);
		shoot(250, 480);
		check("Score: 0", "sounds: Gunshot Crashshield");
		assertEquals(30, box.getForce(), 0.01);
		shoot(250, 480);
		check("Score: 1", "Combo 1", "Crashbox");
		// A broken box's body is moved to beyond -60 m, which is -1920 px.
		assertTrue(box.body.getPosition().x < -60);
		assertTrue(find(p.game(), p.resources().mA1Region).isVisible());
	}

	@Test
	public void stoneAndIceBreakByTheirTypeAndIceGivesTenBullets() throws Exception {
		play();
		BoxSprite stone = box(2, 0, 250, 480);
		shoot(250, 480);
		// A stone box breaks at once, and its body goes to -156.25 m, which is -5000 px; debris
		// with region B1 then shows.
		assertEquals(-156.25f, stone.body.getPosition().x, 0.01);
		assertTrue(Player.tree(p.game(), true).stream().anyMatch(e -> e instanceof Sprite && ((Sprite) e).getTextureRegion() == p.resources().mB1Region));
		BoxSprite ice = box(3, 0, 250, 480);
		shoot(250, 480);
		// Bullets: 99 minus two shots plus ten from the ice gives 107. The combo counts both
		// breaks.
		check("x107", "Combo 2", "Score: 3");
		// Unlike the stone, the broken ice body stays static.
		assertEquals(BodyType.StaticBody, ice.body.getType());
		assertTrue(find(p.game(), p.resources().mPop10Region).isVisible());
	}

	@Test
	public void aMissResetsTheComboAndATenthComboLaunchesABonusBox() throws Exception {
		GameScene g = play();
		// Preset to 9 so that the next break makes the tenth combo.
		g.combonum = 9;
		box(2, 0, 250, 480);
		shoot(250, 480);
		check("Combo 10");
		// The bonus box comes on a wall-clock launch tick, so time passes in real time here.
		p.frames(1.9, true);
		assertTrue(g.mBoxSprites.stream().anyMatch(b -> b.getType() == 3));
		// A shot at 150,600 breaks nothing. The lowercase combo 0 comes from Player's summary, not
		// from the HUD text.
		shoot(150, 600);
		check("combo 0");
	}

	@Test
	public void gasBoxExplodes() throws Exception {
		play();
		BoxSprite gas = levelBox(4);
		// x is read before the shot because the broken gas body is moved far away.
		float x = gas.getX();
		shoot(x, gas.getY());
		check("Score: 1", "Crashbox");
		assertTrue(gas.body.getPosition().x < -60);
		SpriteParticleSystem bomb = (SpriteParticleSystem) Player.tree(p.game(), false).stream()
				.filter(e -> e instanceof SpriteParticleSystem && ((SpriteParticleSystem) e).getParticleEmitter() instanceof CircleParticleEmitter).findFirst().get();
		// The explosion emitter is centred where the gas box stood.
		assertEquals(x, ((CircleParticleEmitter) bomb.getParticleEmitter()).getCenterX(), 0.01);
	}

	@Test
	public void zombiesDieOnceAndTheLastStartsSlowMotion() throws Exception {
		GameScene g = play();
		// The first zombie dies (2 to 1) without starting slow motion.
		shoot(g.mZombies.get(0).getX(), g.mZombies.get(0).getY());
		check("zombies 1", "ZombieDie");
		assertFalse(shows("slow motion"));
		Body goodguy = g.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(g.mGoodguySprites.get(0)).getBody();
		// With after = 0, frames then step 16 ms at a time until no zombie is left, for at most 30
		// frames (480 ms).
		shoot(g.mZombies.get(1).getX(), g.mZombies.get(1).getY(), 0);
		for (int i = 0; i < 30 && g.zombietotal > 0; i++) p.frames(0.016, false);
		p.frames(0.05, false);
		// The good guy's body moves faster than 0.1 m/s once the last zombie dies.
		assertTrue(goodguy.getLinearVelocity().len() > 0.1f);
		check("zombies 0", "slow motion");
	}

	@Test
	public void shootingTheGoodGuyHurtsHim() throws Exception {
		GameScene g = play();
		// Aims 25 units above the sprite's position.
		shoot(g.mGoodguySprites.get(0).getX(), g.mGoodguySprites.get(0).getY() + 25);
		check("Goodguydie");
	}

	@Test
	public void bothKeysShotUnlockTheGoalAndTheFallWinsTheLevel() throws Exception {
		GameScene g = play();
		shoot(g.mKeySprites.get(0).getX(), g.mKeySprites.get(0).getY());
		check("keys 1");
		assertFalse(shows("board"));
		shoot(g.mKeySprites.get(1).getX(), g.mKeySprites.get(1).getY());
		// 2 s of simulated frames let the fall play out.
		p.frames(2, false);
		check("keys 0", "board: won");
		// The goal lock body ends beyond -9 m, which is -288 px.
		assertTrue(g.mGoallockBody.getPosition().x < -9);
		// Winning level 1 makes level 2 current, both in GameData and in the game preferences.
		assertEquals(2, GameData.getInstance().getCurrentLevel());
		assertEquals(2, p.activity.getSharedPreferences("game", Context.MODE_PRIVATE).getInt("currentlevel", 0));
		assertTrue(p.activity.getSharedPreferences("stats", Context.MODE_PRIVATE).contains("level1_time"));
		assertTrue(p.activity.getSharedPreferences("stats", Context.MODE_PRIVATE).getInt("level1_attempts", 0) > 0);
		// Back on a won board leaves the board showing.
		p.run("back");
		check("board: won");
		// A win starts the count again: the next round is a first attempt, worth three stars.
		p.run("tap 625 225");
		g = p.game();
		shoot(g.mKeySprites.get(0).getX(), g.mKeySprites.get(0).getY());
		shoot(g.mKeySprites.get(1).getX(), g.mKeySprites.get(1).getY());
		// 3 s of frames are enough for this win's board and its stars.
		p.frames(3, false);
		check("board: won", "Bang x3");
		// The attempt count restarts at 1 after the win.
		assertEquals(1, p.activity.getSharedPreferences("stats", Context.MODE_PRIVATE).getInt("level1_attempts", 0));
	}

	@Test
	public void lastBulletEndsTheRoundWithTheFailureBoard() throws Exception {
		play();
		// A tap at 280,175 sets one angle, and all 99 shots go that way.
		p.run("tap 280 175");
		for (int i = 0; i < 99; i++) {
			p.run("tap 700 300");
			// 45 frames (720 ms) pass between shots.
			p.frames(0.72, false);
		}
		// 1.1 s for the failure board to appear; at the end of the round the banner shows too.
		p.frames(1.1, false);
		check("x0 | Score: 0 | Best: 0 | Score: 0", "board: failed", "banner");
		// Back on the failed board leaves it in place.
		p.run("back");
		check("board: failed");
	}

	@Test
	public void backPausesAndResumesAndBackOnTheMenuCloses() throws Exception {
		check("MenuScene");
		GameScene g = play();
		p.run("back");
		// 1.1 s of frames let the pause board appear.
		p.frames(1.1, false);
		check("board: pause");
		assertTrue(g.isIgnoreUpdate());
		// While paused, the fire tap shoots nothing: still x99 and no bullets.
		p.run("tap 700 300");
		check("x99 |", "bullets 0");
		// A second back closes the board and lets the scene update again.
		p.run("back");
		assertFalse(shows("board") || g.isIgnoreUpdate());
		p.run("back");
		p.frames(1.1, false);
		// On the pause board, 375,225 leads back to the menu.
		p.run("tap 375 225");
		check("MenuScene");
		// Back on the menu finishes the activity.
		p.run("back");
		assertTrue(p.activity.isFinishing());
	}

	@Test
	public void restartLoadsANewGame() throws Exception {
		GameScene g = play();
		p.run("tap 700 300");
		p.run("back");
		p.frames(1.1, false);
		// On the pause board, 625,225 loads a new GameScene with a full magazine.
		p.run("tap 625 225");
		assertNotSame(g, p.game());
		assertTrue(p.screen(), p.screen().startsWith("GameScene | x99"));
	}

	@Test
	public void exitReturnsToTheMenuWithAnInterstitial() throws Exception {
		play();
		// The interstitial count is static and shared by all tests, so only the increase is
		// checked.
		int shown = Ads.getInterstitialsShown();
		p.run("back");
		p.frames(1.1, false);
		p.run("tap 375 225");
		assertTrue(p.screen().startsWith("MenuScene"));
		assertEquals(shown + 1, Ads.getInterstitialsShown());
		// Playing again after the menu starts with 99 bullets.
		play();
		check("x99");
	}

	@Test
	public void bestScoreIsKeptAcrossAppStarts() throws Exception {
		play();
		BoxSprite gas = levelBox(4);
		shoot(gas.getX(), gas.getY());
		check("Best: 1");
		p.run("back");
		p.frames(1.1, false);
		p.run("tap 375 225");
		// With the singleton cleared and a new activity, a Best of 1 can only come from what was
		// saved.
		GameData.getInstance().bestscore = 0;
		Player next = new Player();
		next.run("tap 500 300");
		assertTrue(next.screen(), next.screen().contains("Score: 0 | Best: 1"));
	}

	@Test
	public void ropeHangsItsBoxSwingingAndThreeShotsBreakIt() throws Exception {
		play();
		BoxSprite box = levelBox(1), gas = levelBox(4);
		shoot(gas.getX(), gas.getY());
		float x = box.getX();
		p.frames(0.3, false);
		// Within 0.3 s after the gas box is shot, the rope box hangs between y 300 and 590 and has
		// moved more than 1 px sideways.
		assertTrue(box.getY() < 590 && box.getY() > 300 && Math.abs(box.getX() - x) > 1);
		for (int shot = 0; shot < 3; shot++) {
			Body body = box.body;
			float vx = body.getLinearVelocity().x;
			// Waits until x velocity changes sign, a turning point of the swing, for at most 200
			// frames (3.2 s).
			for (int i = 0; i < 200 && vx * body.getLinearVelocity().x > 0; i++) p.frames(0.016, false);
			// The lead time is the box's distance from 100,100 divided by 4200. A box 420 px away
			// gives 0.1 s, and the box's metre-per-second velocity times 32 turns it into a pixel
			// offset.
			float lead = (float) Math.hypot(box.getX() - 100, box.getY() - 100) / 4200;
			shoot(box.getX() + body.getLinearVelocity().x * 32 * lead, box.getY() + body.getLinearVelocity().y * 32 * lead);
		}
		check("Score: 3", "Crashshield x2", "Crashbox x2");
		assertTrue(recycled(box));
		// Once its box is gone the rope hangs from its anchor again.
		p.frames(1, false);
		// Every visible rope segment is again above y 300.
		assertTrue(Player.tree(p.game(), true).stream().allMatch(e -> !(e instanceof Sprite) || ((Sprite) e).getTextureRegion() != p.resources().mRopeRegion || e.getY() > 300));
	}

	@Test
	@Config(qualifiers = "w1000dp-h480dp-land-mdpi")
	public void onAWideScreenTheHudManAndZonesMoveUpByTheCroppedHeight() throws Exception {
		GameScene g = play();
		// On this screen the x99 text sits at y 140 and the man's body at 175.
		for (Entity e : Player.tree(p.resources().camera.getHUD(), true)) if (e instanceof org.andengine.entity.text.Text && ((org.andengine.entity.text.Text) e).getText().equals("x99")) assertEquals(140, e.getY(), 0.01);
		assertEquals(175, find(g, p.resources().mManBodyRegion).getY(), 0.01);
		// Drags at 250 and at 310 both give the -51.6 that a full-height drag at 130 gives.
		p.run("drag 200 250");
		check("arm -51.6");
		p.run("drag 200 310");
		check("arm -51.6");
	}
}
