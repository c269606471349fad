/*
 * A test driver that launches GameActivity under Robolectric and feeds it input the way a device
 * would. Touch coordinates in a 1000 by 600 camera space are turned into view pixels and
 * dispatched through the activity, and the back key goes through dispatchKeyEvent. Time passes by
 * idling the main looper in 16 ms steps. screen() flattens what is visible into one line, and it
 * also records which sounds it has reported, so every call changes what the next one returns.
 * Resources, scenes and ad state come from singletons read afresh on each call.
 */
package com.talrotor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import ads.Ads;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.manager.SceneManager;
import com.talrotor.scene.GameScene;
import com.talrotor.tiledmap.BoxSprite;
import com.talrotor.tiledmap.FlySprite;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;

/** Plays GameActivity as a user would: touches in camera coordinates, the back key, time. */
public class Player {
	/**
	 * setup() takes the activity through create, start and resume before any input arrives.
	 */
	public GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
	/**
	 * For each sound's display name, the play count that was last reported.
	 */
	private final Map<String, Integer> heard = new LinkedHashMap<>();
	/**
	 * The words of the current drag line, or null while no finger is down.
	 */
	private String[] finger;

	public ResourcesManager resources() { return ResourcesManager.getInstance(); }
	public GameScene game() { return (GameScene) SceneManager.getInstance().getCurrentScene(); }

	/**
	 * One input line: tap X Y, drag X Y (the finger stays down until the next tap), back, or wait S
	 * (real seconds). A line after the app closed starts it again first.
	 */
	public void run(String line) {
		// After back closes the app, a new activity is built; singletons keep their state.
		if (activity.isFinishing()) activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		// Words are split on whitespace. tap and drag need two numbers after the verb, or an index
		// or parse exception follows.
		String[] w = line.trim().split("\\s+");
		switch (w[0]) {
		// A tap first lifts any dragging finger, so drag then tap gives an up at the drag point
		// and then a down and up at the tap.
		case "tap": lift(); touch(MotionEvent.ACTION_DOWN, w); touch(MotionEvent.ACTION_UP, w); break;
		// Only the first drag puts the finger down; every drag then moves it, and it stays down.
		case "drag": if (finger == null) touch(MotionEvent.ACTION_DOWN, w); touch(MotionEvent.ACTION_MOVE, finger = w); break;
		case "back": key(KeyEvent.ACTION_DOWN); key(KeyEvent.ACTION_UP); break;
		// wait runs frames in real time, for scene timers that follow the wall clock.
		case "wait": frames(Double.parseDouble(w[1]), true); break;
		default: throw new IllegalArgumentException(line);
		}
	}

	private void lift() {
		if (finger != null) touch(MotionEvent.ACTION_UP, finger);
		finger = null;
	}

	private void touch(int action, String[] w) {
		// The game's view is the first child of the content view.
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// 1000 camera units span the view's width, offset by the view's place in the window; x 500
		// on a 1200 px wide view lands 600 px in.
		float x = Float.parseFloat(w[1]) / 1000 * view.getWidth() + at[0];
		// Camera y grows upward and only the top user-height units show, so y is flipped. With a
		// user height of 600 on a 1200 px high view, y 300 lands 600 px from the top, and
		// Engine.onTouch maps it back to 300.
		float y = (600 - Float.parseFloat(w[2])) / activity.mCropResolutionPolicy.getUserHeight() * view.getHeight() + at[1];
		long now = SystemClock.uptimeMillis();
		// Down time equals event time for every action, and the meta state is 0.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private void key(int action) {
		activity.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
	}

	/** Frames of 16 ms for the given seconds; in real time, no sooner than that many real seconds. */
	public void frames(double seconds, boolean realTime) {
		long start = System.nanoTime();
		// Runs floor(seconds * 62.5) frames: 0.1 s gives 6 frames and 0.05 s gives 3.
		for (int frame = 1; frame <= seconds * 62.5; frame++) {
			// Moves Robolectric's clock 16 ms ahead and runs the main-looper work due by then.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			// In real time it sleeps until the wall clock reaches frame * 16 ms from the start.
			// When it is already behind, it does not sleep and does not catch up.
			long ahead = start + frame * 16000000L - System.nanoTime();
			if (realTime && ahead > 0) try { Thread.sleep(ahead / 1000000); } catch (InterruptedException e) { throw new IllegalStateException(e); }
		}
	}

	/** Every entity under root, depth first, with only the visible ones when asked. */
	public static List<Entity> tree(Entity root, boolean visibleOnly) {
		List<Entity> all = new ArrayList<>();
		// A hidden root prunes its whole subtree when only visible entities are wanted.
		if (root != null && (root.isVisible() || !visibleOnly)) {
			all.add(root);
			for (int i = 0; i < root.getChildCount(); i++) {
				all.addAll(tree(root.getChildByIndex(i), visibleOnly));
			}
		}
		return all;
	}

	static boolean onScreen(Entity e) {
		// The entity's centre in scene coordinates, checked against the 1000 by 600 camera area.
		float[] p = e.convertLocalCoordinatesToSceneCoordinates(e.getWidth() * 0.5f, e.getHeight() * 0.5f);
		return p[0] >= 0 && p[0] <= 1000 && p[1] >= 0 && p[1] <= 600;
	}

	/** What shows: the scene, HUD texts, board, arm, game objects, ads and the sounds since last asked. */
	public String screen() throws Exception {
		if (activity.isFinishing()) return "app closed";
		// The summary starts with the current scene's class name.
		StringBuilder s = new StringBuilder(SceneManager.getInstance().getCurrentScene().getClass().getSimpleName());
		List<Entity> hud = tree(resources().camera.getHUD(), true);
		// HUD texts count only when their centre lies on the camera area.
		for (Entity e : hud) if (e instanceof Text && onScreen(e)) s.append(" | ").append(((Text) e).getText());
		for (Entity e : hud) {
			if (e instanceof Sprite && ((Sprite) e).getTextureRegion() == resources().mBoardMenu) {
				// One entry per board sprite: failed wins over won, and won wins over pause.
				s.append(" | board: ").append(hud.stream().anyMatch(c -> c instanceof Sprite && ((Sprite) c).getTextureRegion() == resources().mFailedMenu) ? "failed"
						: hud.stream().anyMatch(c -> c instanceof Sprite && ((Sprite) c).getTextureRegion() == resources().mStarDarkMenu) ? "won" : "pause");
			}
		}
		if (SceneManager.getInstance().getCurrentScene() instanceof GameScene) {
			GameScene g = game();
			List<Entity> shown = tree(g, true);
			long bullets = shown.stream().filter(e -> e instanceof FlySprite).count();
			long casings = shown.stream().filter(e -> e instanceof Sprite && ((Sprite) e).getTextureRegion() == resources().mShellRegion).count();
			boolean help = shown.stream().anyMatch(e -> e instanceof Sprite && ((Sprite) e).getTextureRegion() == resources().mHelp1Region && onScreen(e));
			// A private static field read by reflection, hence getBoolean(null); renaming it makes
			// this throw NoSuchFieldException.
			Field slow = GameScene.class.getDeclaredField("isSlowMotionActive");
			slow.setAccessible(true);
			// The arm's rotation, to one decimal, only while the arm is visible.
			for (Entity e : shown) if (e instanceof AnimatedSprite && ((Sprite) e).getTextureRegion() == resources().mManArmRegion) s.append(String.format(" | arm %.1f", e.getRotation()));
			// Keys count only those not yet dead.
			s.append(String.format(" | bullets %d, casings %d, boxes %d, zombies %d, keys %d, combo %d", bullets, casings, g.mBoxSprites.size(), g.zombietotal,
					g.mKeySprites.stream().filter(k -> !k.isDead()).count(), g.combonum));
			// Boxes whose body user data is a Map with type rope are listed with their position.
			for (BoxSprite b : g.mBoxSprites) if (b.body.getUserData() instanceof Map && "rope".equals(((Map<?, ?>) b.body.getUserData()).get("type"))) s.append(String.format(" | rope box %.0f,%.0f", b.getX(), b.getY()));
			if (help) s.append(" | help");
			if (slow.getBoolean(null)) s.append(" | slow motion");
		}
		if (Ads.isBannerShown()) s.append(" | banner");
		s.append(" | interstitials ").append(Ads.getInterstitialsShown()).append(" | sounds:");
		// Scans every public ResourcesManager field holding a Sound or a Sound array. The name
		// drops a leading m and a trailing Sound or Sounds, and array entries get 1, 2 and so on
		// appended, so a field mXSounds of two gives X1 and X2.
		for (Field f : ResourcesManager.class.getFields()) {
			Object v = f.get(resources());
			Sound[] sounds = v instanceof Sound ? new Sound[] { (Sound) v } : v instanceof Sound[] ? (Sound[]) v : new Sound[0];
			for (int i = 0; i < sounds.length; i++) {
				String name = f.getName().replaceAll("^m|Sounds?$", "") + (sounds.length > 1 ? i + 1 : "");
				int before = heard.getOrDefault(name, 0);
				// Only plays since the last call are listed, with xN when there were more than
				// one.
				if (sounds[i].getPlayCount() > before) s.append(' ').append(name).append(sounds[i].getPlayCount() - before > 1 ? " x" + (sounds[i].getPlayCount() - before) : "");
				// Storing the current count means the next call reports only later plays.
				heard.put(name, sounds[i].getPlayCount());
			}
		}
		return s.toString();
	}
}
