/*
 * Runs one round of the shooting level: it loads the TMX map for chapter 1, level 1, hands each
 * map object to Entities to build, then places the gunman, HUD and a Box2D world and listens for
 * touches. Touches on the left aim the arm and touches on the right fire pooled bullets, each
 * ejecting a shell. A per-frame handler retires dead bullets and unlocks the goal once every key
 * is dead, and a wall-clock tick every boxlaunchInterval ms retires shells, launches one pooled
 * box and recycles boxes that have fallen away. Public hit and crash methods turn a zombie kill or
 * a box, stone, gas, ice or shield crash into sound, particles, debris and, for most of them, a
 * radial blast through launchBomb. Lists walked by the update path take additions through a buffer
 * and removals through a separate list, the round ends once through roundWon or GameOver guarded
 * by isover, and createScene must call init first, since init replaces the static pools and builds
 * every list.
 */
package com.talrotor.scene;

import android.opengl.GLES20;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.talrotor.base.BaseScene;
import com.talrotor.base.CoolDown;
import com.talrotor.base.GameData;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.manager.SFXManager;
import com.talrotor.manager.SceneManager;
import com.talrotor.manager.SceneManager.SceneType;
import com.talrotor.tiledmap.BoxPool;
import com.talrotor.tiledmap.BoxSprite;
import com.talrotor.tiledmap.BulletPool;
import com.talrotor.tiledmap.Entities;
import com.talrotor.tiledmap.FlySprite;
import com.talrotor.tiledmap.KeySprite;
import com.talrotor.tiledmap.ObjectPool;
import com.talrotor.tiledmap.ParticleSystemBloodPool;
import com.talrotor.tiledmap.ParticleSystemCrashPool;
import com.talrotor.tiledmap.PlatformSprite;
import com.talrotor.tiledmap.PlayerSprite;
import com.talrotor.tiledmap.Rope;
import com.talrotor.tiledmap.Shell;
import com.talrotor.tiledmap.Zombie;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.debugdraw.DebugRenderer;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseExponentialOut;
import org.andengine.util.modifier.ease.EaseQuadInOut;

public class GameScene extends BaseScene implements  IOnSceneTouchListener, IOnAreaTouchListener{
	/**
	 * Static, so it outlives a single scene instance; init and GameOver reset it. While true,
	 * onManagedUpdate passes this scene 30% of the real frame time.
	 */
	private static  boolean isSlowMotionActive;
	/**
	 * Box2D category bits, one bit each. Two fixtures collide only if each one's mask contains the
	 * other's category, so both sides of a pair must agree.
	 */
	private static final short WALL = 0x0001;
	private static final short WALL2 = 0x0040;
	private static final short OBJECT = 0x0002;
	private static final short SHELL = 0x0004;
	private static final short BODY = 0x0010;
	private static final short FULLBODY = 0x0020;
	
	/**
	 * Shells and both kinds of body pieces accept only WALL2 in their masks, and WALL2's mask
	 * accepts SHELL, BODY and FULLBODY. Among the fixture definitions here, these pieces therefore
	 * collide only with WALL2 fixtures and pass through each other and through WALL fixtures.
	 */
	private static final short MASK_SHELL = WALL2 ;
	private static final short MASK_BODY = WALL2;
	private static final short MASK_FULLBODY = WALL2;
	
	/**
	 * The sums act as bitwise OR because no bits overlap: MASK_WALL is 0x0005, MASK_WALL2 is
	 * 0x0034 and MASK is 0x0041.
	 */
	private static final short MASK_WALL = WALL + SHELL;
	private static final short MASK_WALL2 = SHELL + BODY + FULLBODY;
	private static final short MASK = WALL + WALL2;
	/**
	 * User-data map for the rope bodies and for newly built box bodies. Both of those paths assign
	 * a fresh map here before tagging, so bodies tagged earlier keep their own map.
	 */
	private static HashMap<String, String> userData;
	private static HashMap<String, String> shellUserData;

	/** Walls, piso */
	public static final FixtureDef STATIC_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1, 0.0f, 0.2f, false, WALL, MASK_WALL, (short) 0);

	/**
	 * Sensor with zero density: it reports contacts but produces no collision response.
	 */
	public static final FixtureDef STATIC_GOAL_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(0, 0.0f, 10f, true, WALL, MASK, (short) 0);
	
	/** Objetos - Boxs */
	public static final FixtureDef OBJECT_LEVEL_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(3, 0.2f, 10f, false,  OBJECT, MASK, (short) 0);
	/**
	 * Same as OBJECT_LEVEL_FIXTURE_DEF except for ten times the density (30 against 3), so a body
	 * of the same size has ten times the mass.
	 */
	public static final FixtureDef OBJECTBOX3_LEVEL_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(30, 0.2f, 10f, false,  OBJECT, MASK, (short) 0);
	
	/**
	 * Density 3 like the level objects, but bouncier (restitution 0.6) and with far lower friction
	 * (0.3 against 10).
	 */
	public static final FixtureDef OBJECTBOX5_LEVEL_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(3, 0.6f, 0.3f, false,  OBJECT, MASK, (short) 0);

	public static final FixtureDef OBJECT_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1, 0.1f, 0.1f, false,  OBJECT, MASK, (short) 0);

	/** Object - Shell */
	public static final FixtureDef OBJECT_SHELL_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(10, 0.5f, 0.5f, false, SHELL, MASK_SHELL, (short) 0);
	/**
	 * Used for every debris piece made by addExplodeObject and addExplodeObjectStone.
	 */
	public static final FixtureDef OBJECT_BODY_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(5, 0.3f, 0.6f, false, BODY, MASK_BODY, (short) 0);

	/**
	 * Same values as OBJECT_BODYLEG_FIXTURE_DEF below; both use the FULLBODY category.
	 */
	public static final FixtureDef OBJECT_BODYOTHER_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(10, 0.3f, 0.1f, false, FULLBODY, MASK_FULLBODY, (short) 0);

	public static final FixtureDef OBJECT_BODYLEG_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(10, 0.3f, 0.1f, false, FULLBODY, MASK_FULLBODY, (short) 0);


	/** Object - Item */
	public static final FixtureDef OBJECT_ITEM_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(100, 0.1f, 1f, false, OBJECT, MASK, (short) 0);

	/**
	 * WALL2 is the only category, among those defined here, that shells and debris pieces collide
	 * with; its friction of 8.5 is far above their 0.5 and 0.6.
	 */
	public static final FixtureDef WALL2_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1f, 0.0f, 8.5f, false, WALL2, MASK_WALL2, (short) 0);

	/**
	 * Frame durations in milliseconds paired with the frame indices below: frame 0 for 150 ms,
	 * frame 1 for 400 ms, then frame 0 for 150 ms, 700 ms in all. addBullet allows the next shot
	 * only when this animation finishes, so it caps firing at one shot per 700 ms.
	 */
	public static final long[] GUN_ANIMATE_COKE = new long[] {150, 400, 150};
	public static final int[] GUN_ANIMATE_COKE_FRAMES = new int[] {0, 1, 0};

	/**
	 * Milliseconds between box ticks in createScene's update handler; addScore lowers it from 1800
	 * to 1200 as the score rises.
	 */
	private long boxlaunchInterval;
	/**
	 * Set when the round ends by roundWon or GameOver; both return early once it is true, and the
	 * back key does nothing after it.
	 */
	private boolean isover;
	/**
	 * True only while updateShells walks the shell lists; addShell drops new shells during that
	 * window.
	 */
	private boolean beupdate;
	private boolean gameover;
	public boolean gameover2;
	/**
	 * True while a board is on screen; onSceneTouchEvent ignores aiming and firing while it is
	 * set.
	 */
	private boolean ismenushowed;
	private boolean isgoodguybekilled;
	private boolean shouldlaunchBonus;
	/**
	 * Cleared by each shot and set again only when the arm's firing animation ends with bullets
	 * left.
	 */
	private boolean canshoot;
	public int combonum;
	/**
	 * Seconds left before the frame handler turns off particleSystem spawning. It only counts down
	 * while positive, so raising it delays that switch-off.
	 */
	public float mudTime = 0.01f;
	/**
	 * 600 minus the height reported by the crop resolution policy; the HUD items, the gunman, the
	 * help sprites and the aim pivot all shift their y by it.
	 */
	private float userdx;

	private Sprite mPop10Sprite;

	/**
	 * Scene coordinates of a point on the arm sprite, refreshed on each touch and on each shot.
	 */
	private float[] mGunCoordinates;
	/**
	 * Arm rotation in degrees from the last aiming touch; addBullet also uses it as the bullet's
	 * direction.
	 */
	private float mrotation;

	private HUD hud;
	private Entity lastlayer, firstlayer;
	private AnimatedSprite mManArmSprite,mGunfire;
	private Sprite mManBodySprite;
	private ContactListener mContactListener;
	public FixedStepPhysicsWorld mPhysicsWorld;

	private TMXTiledMap mTMXTiledMap;
	private CoolDown mCoolDown;
	private ParallaxBackground2d mBackground;
	public Rope mRope;
	public ArrayList<PlatformSprite> mPlatformSprites;

	public ArrayList<PlayerSprite> mGoodguySprites;
	public ArrayList<Zombie> mZombies,mZombiesToRemove;
	public ArrayList<KeySprite> mKeySprites;
	public ArrayList<BoxSprite> mBoxSprites;
	private ArrayList<BoxSprite> mBoxesBuffer, mBoxesToRemove;
	private ArrayList<FlySprite> bullets, bulletsBuffer;
	private ArrayList<Shell> shells, shellsBuffer;
	private ArrayList<FlySprite> bulletsToRemove;
	private ArrayList<Shell> shellsToRemove;
	private Sprite exitMenu,restartMenu, mFailed,star1,star2,star3,blackstar1,blackstar2,blackstar3,boardMenu;
	private Text mBulletNumText,mComboText,mSummaryText,mScoreText,mBestscoreText;
	private int bulletnum;
	public int zombietotal;
	private int score;
	/**
	 * Remaining 0.05 s ticks of the gas explosion's spawning; counts down from 4 and goes back to
	 * 4 when it reaches zero.
	 */
	private int BombTime;
	/** Rounds of the level played since the last win: restarts make a new scene, so it is static. */
	private static int mAttempts;
	private int mLevel;
	private int mChapter;
	private Random mRandom;
	/**
	 * System.currentTimeMillis at scene creation and then at each box tick; the frame handler
	 * measures the box interval from it and roundWon passes it to saveLevel.
	 */
	private long mTime;
	private int gunindex;
	public Vector2 mContactVector;

	/**
	 * Body that unlockgoal moves out of the play area. It must be set before every key is dead,
	 * since checkunlock then calls unlockgoal on each frame.
	 */
	public Body mGoallockBody;
	/**
	 * Camera centre captured before play, so exitGameScene can put the camera back.
	 */
	private float camcenterX, camcenterY;

	/**
	 * Static, yet rebuilt by every init, each pool constructed with the scene that built it, so a
	 * new scene replaces all of them.
	 */
	private static ObjectPool SHELL_POOL;

	private static ObjectPool BODY1_POOL;
	private static ObjectPool BODY2_POOL;
	private static ObjectPool BODY3_POOL;
	private static ObjectPool BODY4_POOL;
	private static ObjectPool BODY5_POOL;
	private static ObjectPool BODY6_POOL;

	private static ObjectPool BODYA1_POOL;
	private static ObjectPool BODYA2_POOL;
	private static ObjectPool BODYA3_POOL;
	private static ObjectPool BODYA4_POOL;
	private static ObjectPool BODYA5_POOL;
	private static ObjectPool BODYA6_POOL;
	private static BulletPool BULLET_POOL;
	private static BoxPool BOX1_POOL;

	private static BoxPool BOX2_POOL;
	private static BoxPool BOX3_POOL;

	private static ParticleSystemBloodPool PARTICLESYSTEMBLOOD_POOL;
	private static ParticleSystemCrashPool PARTICLESYSTEMCRASH_POOL;
	private SpriteParticleSystem bombparticleSystem;

	public SpriteParticleSystem particleSystem;
	public PointParticleEmitter ppe;
	public VelocityParticleInitializer<Sprite> initialv;

	/**
	 * Resets every per-round field and rebuilds the lists and pools; createScene calls it first
	 * because everything after reads these. It also clears every update handler on the engine, so
	 * engine timers left over from a previous round, such as particle or debris cleanup, never
	 * fire into this one.
	 */
	private void init(){
		score = 0;
		bulletnum = 99;
		// Each build of the scene counts as one attempt; roundWon reads the count for its stars
		// and then resets it to 0.
		mAttempts++;
		zombietotal = 0;
		ismenushowed = false;
		isover=false;
		beupdate = false;
		canchangebullet = false;
		gameover = false;
		gameover2 = false;
		BombTime = 4;
		isSlowMotionActive = false;
		isgoodguybekilled = false;
		boxlaunchInterval = 1800L;
		canshoot = true;
		combonum = 0;
		shouldlaunchBonus = false;
		userdx = 600.0f - (resourcesManager.activity.mCropResolutionPolicy.getUserHeight()); 

		mChapter = 1;
		mLevel = 1;
		mPlatformSprites = new ArrayList<PlatformSprite>();
		mGoodguySprites = new ArrayList<PlayerSprite>();
		mRandom = new Random();
		mTime = 0;
		gunindex = 0;
		mZombies = new ArrayList<Zombie>();
		mZombiesToRemove = new ArrayList<Zombie>();
		mKeySprites = new ArrayList<KeySprite>();
		mBoxSprites = new ArrayList<BoxSprite>();
		mBoxesBuffer = new ArrayList<BoxSprite>();
		mBoxesToRemove = new ArrayList<BoxSprite>();
		shells = new ArrayList<Shell>();
		shellsBuffer = new ArrayList<Shell>();
		shellsToRemove = new ArrayList<Shell>();
		bullets = new ArrayList<FlySprite>();
		bulletsBuffer = new ArrayList<FlySprite>();
		bulletsToRemove = new ArrayList<FlySprite>();

		SHELL_POOL = new ObjectPool(ResourcesManager.getInstance().mShellRegion, ResourcesManager.getInstance().activity,this);
		BOX1_POOL = new BoxPool(ResourcesManager.getInstance().mBox1Region, ResourcesManager.getInstance().activity,this);
		BOX2_POOL = new BoxPool(ResourcesManager.getInstance().mBox2Region, ResourcesManager.getInstance().activity,this);
		BOX3_POOL = new BoxPool(ResourcesManager.getInstance().mBox3Region, ResourcesManager.getInstance().activity,this);
		BULLET_POOL = new BulletPool(ResourcesManager.getInstance().mBulletRegion,ResourcesManager.getInstance().activity,this);

		BODYA1_POOL = new ObjectPool(ResourcesManager.getInstance().mA1Region, ResourcesManager.getInstance().activity,this);
		BODYA2_POOL = new ObjectPool(ResourcesManager.getInstance().mA2Region, ResourcesManager.getInstance().activity,this);
		BODYA3_POOL = new ObjectPool(ResourcesManager.getInstance().mA3Region, ResourcesManager.getInstance().activity,this);
		BODYA4_POOL = new ObjectPool(ResourcesManager.getInstance().mA4Region, ResourcesManager.getInstance().activity,this);
		BODYA5_POOL = new ObjectPool(ResourcesManager.getInstance().mA5Region, ResourcesManager.getInstance().activity,this);
		BODYA6_POOL = new ObjectPool(ResourcesManager.getInstance().mA6Region, ResourcesManager.getInstance().activity,this);

		BODY1_POOL = new ObjectPool(ResourcesManager.getInstance().mB1Region, ResourcesManager.getInstance().activity,this);
		BODY2_POOL = new ObjectPool(ResourcesManager.getInstance().mB2Region, ResourcesManager.getInstance().activity,this);
		BODY3_POOL = new ObjectPool(ResourcesManager.getInstance().mB3Region, ResourcesManager.getInstance().activity,this);
		BODY4_POOL = new ObjectPool(ResourcesManager.getInstance().mB4Region, ResourcesManager.getInstance().activity,this);
		BODY5_POOL = new ObjectPool(ResourcesManager.getInstance().mB5Region, ResourcesManager.getInstance().activity,this);
		BODY6_POOL = new ObjectPool(ResourcesManager.getInstance().mB6Region, ResourcesManager.getInstance().activity,this);

		PARTICLESYSTEMBLOOD_POOL = new ParticleSystemBloodPool(ResourcesManager.getInstance().mParticleBloodRegion, ResourcesManager.getInstance().activity,this);
		PARTICLESYSTEMCRASH_POOL = new ParticleSystemCrashPool(ResourcesManager.getInstance().mParticleCrashRegion, ResourcesManager.getInstance().activity,this);


		// One map shared by every shell body, tagging it as a shell.
		shellUserData = new HashMap<String,String>();
		shellUserData.put("type", "shell");

		mCoolDown = CoolDown.sharedCoolDown();
		mCoolDown.setCooldownDelay(400);
		ResourcesManager.getInstance().engine.clearUpdateHandlers();

	}

	/**
	 * Slow motion scales time for everything this scene updates: its children's modifiers and
	 * particles, its update handlers and the physics world registered on it. At 60 fps a frame of
	 * 1/60 s becomes 0.005 s, so the fixed 60 Hz world steps about once every 3.3 frames. Timers
	 * registered on the engine and the wall-clock box tick keep real speed.
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if(isSlowMotionActive) {
			super.onManagedUpdate(pSecondsElapsed * 0.3f);
		} else {
			super.onManagedUpdate(pSecondsElapsed);
		}
	}


	@Override
	public SceneType getSceneType() {
		return null;
	}

	/**
	 * Tears down in dependency order: the world is unhooked from updates before it is disposed, so
	 * no step runs on a freed world, and the field is nulled so a second call skips the block.
	 * Children, modifiers, handlers and touch areas go next, then the scene itself.
	 */
	@Override
	public void disposeScene() {
		if(this.mPhysicsWorld != null) {
			this.resourcesManager.engine.unregisterUpdateHandler(this.mPhysicsWorld);
			this.unregisterUpdateHandler(this.mPhysicsWorld);
			this.mPhysicsWorld.clearPhysicsConnectors();
			this.mPhysicsWorld.dispose();
			this.mPhysicsWorld = null;
		}
		this.detachChildren();
		this.clearEntityModifiers();
		this.clearUpdateHandlers();
		this.clearTouchAreas();
		this.dispose();

		System.gc();
	}

	/**
	 * Toggles the pause board while the round runs; once isover is set, the end-of-round board
	 * stays.
	 */
	@Override
	public void onBackKeyPressed() {
		if (!isover) {
			if (ismenushowed) {
				hideMenu();
			} else {
				showMenu();
			}
		}
	}
	/**
	 * Leaves for the menu: saves preferences, drops all engine handlers, hides the HUD by moving
	 * it off screen, stops the camera chase and restores the centre recorded in createScene before
	 * asking SceneManager for the menu.
	 */
	private void exitGameScene() {
		ResourcesManager.getInstance().activity.savePreferences();
		resourcesManager.engine.clearUpdateHandlers();
		hud.setPosition(-1000, -1000);
		resourcesManager.camera
		.setChaseEntity(null);
		resourcesManager.camera.setCenter(camcenterX, camcenterY);
		SceneManager.getInstance().createMenuFromGameScene(engine);
	}

	/**
	 * Builds the HUD: bullet count, score, best score and the combo text parked off screen, then
	 * the end-of-round board. The HUD is handed to the camera only after all of it exists.
	 */
	private void createHUD() {
		hud = new HUD();

		Sprite mHUDBullet = new Sprite(400, 28+userdx,
				ResourcesManager.getInstance().mBullet1Region, vbom);
		hud.attachChild(mHUDBullet);

		// Each Text is created with room for 14 characters, so every string later set on it must
		// fit; Score: followed by up to seven digits does.
		mBulletNumText = new Text(420, 20+userdx,
				ResourcesManager.getInstance().font, "", 14, vbom);
		hud.attachChild(mBulletNumText);
		// An anchor x of 0 pins the text's left end at x 420, so a longer number grows to the
		// right.
		mBulletNumText.setAnchorCenterX(0f);
		mBulletNumText.setText("x"+String.valueOf(bulletnum));
		
		mScoreText = new Text(800, userdx+36,
				ResourcesManager.getInstance().fontsmall, "Score: 0", 14, vbom);
		hud.attachChild(mScoreText);
		mScoreText.setAnchorCenterX(0f);
		
		mBestscoreText = new Text(800, userdx+10,
				ResourcesManager.getInstance().fontsmall, "", 14, vbom);
		hud.attachChild(mBestscoreText);
		mBestscoreText.setAnchorCenterX(0f);
		mBestscoreText.setText("Best: "+String.valueOf(GameData.getInstance().bestscore));
		
		// Parked at y -50; showCombo moves it to each combo's position.
		mComboText = new Text(760, -50,
				ResourcesManager.getInstance().font, "", 14, vbom);
		hud.attachChild(mComboText);

		initBoard();
		ResourcesManager.getInstance().camera.setHUD(hud);
	}

	/**
	 * Builds the board used as pause, win and failure panel, parked at 1000, 1000 and hidden.
	 * Every child is placed by fractions of the board's width and height, so the layout follows
	 * the board texture's size.
	 */
	private void initBoard() {
		boardMenu = new Sprite(0, 0, ResourcesManager.getInstance().mBoardMenu,
				vbom);
		boardMenu.setPosition(1000, 1000);
		boardMenu.setVisible(false);

		hud.attachChild(boardMenu);

		mFailed = new Sprite(boardMenu.getWidth()*0.5f, boardMenu.getHeight()*0.75f, ResourcesManager.getInstance().mFailedMenu,
				vbom);
		mFailed.setVisible(false);

		boardMenu.attachChild(mFailed);
		
		// Sits 15 px below the bottom edge of the failed header.
		mSummaryText = new Text(boardMenu.getWidth()*0.5f, mFailed.getY()-mFailed.getHeight()*0.5f-15,
				ResourcesManager.getInstance().font, "", 14, vbom);
		mSummaryText.setVisible(false);
		boardMenu.attachChild(mSummaryText);


		// Exit button: grows to 110% on press and, on release, hides the board, returns to the
		// menu and shows an interstitial ad. Returning true consumes the touch.
		exitMenu = new Sprite(0, 0, ResourcesManager.getInstance().mExitMenu,
				vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					hideMenu();
					exitGameScene();
					ResourcesManager.getInstance().activity.showInterstitialAds();
				}
				return true;
			}
		};

		exitMenu.setPosition(boardMenu.getWidth()*0.25f, boardMenu.getHeight()*0.25f);
		exitMenu.setCullingEnabled(true);
		registerTouchArea(exitMenu);
		boardMenu.attachChild(exitMenu);


		// Restart button: same press feedback, and on release reloads the game scene through
		// resetGame.
		restartMenu = new Sprite(0, 0, ResourcesManager.getInstance().mRestartMenu, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					resetGame();
				}
				return true;
			}
		};
		restartMenu.setPosition(boardMenu.getWidth()*0.75f, boardMenu.getHeight()*0.25f);
		restartMenu.setCullingEnabled(true);
		registerTouchArea(restartMenu);
		boardMenu.attachChild(restartMenu);




		// Dark star slots at the left, the centre (a little higher) and the right of the board;
		// showStarEffect reads their positions as the glowing stars' targets.
		blackstar1 = new Sprite(boardMenu.getWidth()*0.16f, boardMenu.getHeight()*0.75f, ResourcesManager.getInstance().mStarDarkMenu, vbom);
		boardMenu.attachChild(blackstar1);
		blackstar1.setCullingEnabled(true);

		blackstar2 = new Sprite(boardMenu.getWidth()*0.5f, boardMenu.getHeight()*0.8f, ResourcesManager.getInstance().mStarDarkMenu, vbom);
		boardMenu.attachChild(blackstar2);
		blackstar2.setCullingEnabled(true);

		blackstar3 = new Sprite(boardMenu.getWidth()*0.83f, boardMenu.getHeight()*0.75f, ResourcesManager.getInstance().mStarDarkMenu, vbom);
		boardMenu.attachChild(blackstar3);
		blackstar3.setCullingEnabled(true);


		// Glow stars wait at -1000, -1000 until showStarEffect moves them onto the dark slots.
		star1 = new Sprite(-1000,-1000, ResourcesManager.getInstance().mStarGlowMenu, vbom);
		star1.setCullingEnabled(true);
		star1.setZIndex(5);
		boardMenu.attachChild(star1);
		sortChildren();

		star2 = new Sprite(-1000,-1000,ResourcesManager.getInstance().mStarGlowMenu, vbom);
		star2.setCullingEnabled(true);
		star2.setZIndex(5);
		boardMenu.attachChild(star2);
		sortChildren();

		star3 = new Sprite(-1000,-1000,ResourcesManager.getInstance().mStarGlowMenu, vbom);
		star3.setCullingEnabled(true);
		star3.setZIndex(5);
		boardMenu.attachChild(star3);
		sortChildren();
	}
	
	/**
	 * Builds the round in a fixed order: state, layers and background, physics world, map tiles,
	 * map objects (which need the world), gunman and particles, HUD, touch listeners, then the
	 * world's update registration, contact listener and the per-frame handler.
	 */
	@Override
	public void createScene() {
		init();
		// Recorded before anything can move the camera, for exitGameScene.
		camcenterX = resourcesManager.camera.getCenterX();
		camcenterY = resourcesManager.camera.getCenterY();

		firstlayer = new Entity();
		attachChild(firstlayer);
		lastlayer = new Entity();
		attachChild(lastlayer);

		createBackground();

		// Physics world: 60 steps per second, gravity, no sleeping, 8 velocity and 3 position iterations
		mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, -14.709975f), false, 8, 3);
		// The asset path is built from chapter and level, tmx/Chapter1/Level1.tmx after init; a
		// load failure is rethrown unchecked and aborts scene creation.
		try {
			final TMXLoader tmxLoader = new TMXLoader(activity.getAssets(), engine.getTextureManager(), vbom);
			mTMXTiledMap = tmxLoader.loadFromAsset("tmx/Chapter" + mChapter
					+ "/Level" + mLevel + ".tmx");
		} catch (final TMXLoadException e) {
			throw new IllegalStateException(e);
		}

		float mapwidth = 0;
		float mapheight= 0;

		// The map size passed to Entities comes from the first layer only.
		for (final TMXLayer tmxLayer : mTMXTiledMap.getTMXLayers()) {
			if(mapwidth ==0 && mapheight ==0){
				mapwidth = tmxLayer.getWidth();
				mapheight= tmxLayer.getHeight();
			}
			// Detached first because an entity that still has a parent cannot be attached
			// elsewhere; every layer then gets z-index 8.
			tmxLayer.detachSelf();

			attachChild(tmxLayer);

			tmxLayer.setZIndex(8);
		}

		// Loading Objects
		HashMap<String, String> data;
		String itemtype ;
		// Each map object becomes one entity. Its type is the value of the group's first property
		// unless the object has its own type property, which wins: a group whose first property
		// value is box holding an object with type=zombie yields zombie. All of the object's
		// properties are passed on as the data map.
		for (final TMXObjectGroup objectGroup : this.mTMXTiledMap
				.getTMXObjectGroups()) {
			for (final TMXObject object : objectGroup.getTMXObjects()) {
				// Reset per object, so an object in a group with no properties gets an empty type
				// instead of the previous object's.
				itemtype = "";
				if (objectGroup.getTMXObjectGroupProperties().size() > 0)
					itemtype = (objectGroup.getTMXObjectGroupProperties().get(0)
							.getValue());
				data = new HashMap<String, String>();
				int size = object.getTMXObjectProperties().size();
				for (int i = 0; i < size; i++) {
					data.put(object.getTMXObjectProperties().get(i).getName(),
							object.getTMXObjectProperties().get(i).getValue());
				}
				if (data.containsKey("type"))
					itemtype = data.get("type");

				Entities.addEntity(
						ResourcesManager.getInstance().activity, 
						this,
						object.getX(), 
						object.getY(), 
						object.getWidth(), 
						object.getHeight(), 
						itemtype,
						mapwidth,
						mapheight,
						data);
			}
		}

		// initMan must come before any touch arrives, since onSceneTouchEvent reads the arm
		// sprite, and initPSystem creates the particleSystem that the frame handler switches off.
		initMan();
		initPSystem();

		createHUD();
		// +10 popup parked at -1000, -1000; addBulletNum animates it.
		mPop10Sprite = new Sprite(-1000,-1000,ResourcesManager.getInstance().mPop10Region,vbom);
		getLastChild().attachChild(mPop10Sprite);
		showHelp();
		// Built with spawning off and its emitter off screen; crashGas moves and starts it.
		bombparticleSystem = ExplosionBuild();
		getLastChild().attachChild(bombparticleSystem);

		setOnSceneTouchListener(this);
		setOnAreaTouchListener(this);

		// The world steps through the scene's updates, so pausing or slowing the scene pauses or
		// slows the physics as well.
		registerUpdateHandler(mPhysicsWorld);

		if(resourcesManager.activity.DEBUG) {
			final DebugRenderer debugdraw = new DebugRenderer(
					mPhysicsWorld, vbom);
			attachChild(debugdraw);
		}

		// Contact handling lives in WorldContact, which is given this scene.
		mContactListener = new WorldContact(resourcesManager.activity,this);
		mPhysicsWorld.setContactListener(mContactListener);

		mTime = System.currentTimeMillis();

		// Per-frame work: counts mudTime down, retires dead bullets and checks the keys; the shell
		// and box work runs only on the box tick.
		this.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				if(mudTime>0){
					mudTime -= pSecondsElapsed;
				}else{
					particleSystem.setParticlesSpawnEnabled(false);
				}
				updateBullets();
				checkunlock();
				// Wall-clock time, so slow motion does not stretch the interval, and after a pause
				// the first frame back triggers a tick at once. Shells are retired before the
				// launch, and the new box that launchBox puts in the buffer joins mBoxSprites in
				// the same updateBoxes call.
				if (System.currentTimeMillis() - mTime > boxlaunchInterval) {
					updateShells();
					launchBox();
					updateBoxes();
					mTime = System.currentTimeMillis();
				}
			}
		});
	}

	/**
	 * Returns false, leaving area touches to the board buttons' own handlers.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/**
	 * Always returns true, so the scene consumes every touch.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
		// Local point 207, 71 on the arm; addBullet computes its own muzzle point at 66% of the
		// arm's width.
		mGunCoordinates = mManArmSprite
				.convertLocalCoordinatesToSceneCoordinates(207,
						71);

		// The left zone (x < 300, y below 180 + userdx) aims the arm and the right zone (x > 400)
		// fires; x from 300 to 400 does nothing, nor does any touch while a board shows. Move
		// events keep aiming or firing while the finger slides.
		if (!ismenushowed && (touchEvent.isActionDown() || touchEvent.isActionMove())) {
			if (touchEvent.getX() < 300 && touchEvent.getY()<180+userdx) {
				// Aims about the fixed pivot 500, 30 + userdx; a finger in this zone always has x
				// below 300, left of the pivot, so rotateFromPointToPoint takes its scaled branch.
				mrotation = rotateFromPointToPoint(touchEvent.getX(),
						touchEvent.getY(), 500, 30+userdx);
				mManArmSprite.setRotation(mrotation);
			} else if (touchEvent.getX() >400) {
				addBullet();
			}
		}
		return true;
	}
	/**
	 * One parallax layer holding the game background centred at 500, 300.
	 */
	private void createBackground(){
		mBackground = new ParallaxBackground2d(0, 0, 0);
		mBackground.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(0, 0, new Sprite(500, 300,
					   resourcesManager.mGameBackgroundRegion,
					   this.vbom), false,false,true));
		setBackground(mBackground);
	}

	/**
	 * Ends the round as a win, once. Stars are shown for the current mAttempts before it is saved
	 * and reset to 0, so the next init counts the following round as attempt 1.
	 */
	public void roundWon() {
		if (!isover) {
			isover = true;
			showMenuWithstar();
			showStarEffect(mAttempts);
			GameData.sStats.saveLevel(mLevel,mAttempts,mTime);
			mAttempts = 0;
			// Android Handler message with what = 1 for the activity's data handler, which decides
			// what it does.
			ResourcesManager.getInstance().activity.data.sendEmptyMessage(1);

			// Unlocks the next level only when this level's global index equals GameData's current
			// level. The index is (chapter - 1) times the integer levels per world plus the level:
			// if MAXLEVELS / MAXWORLDS were 20, chapter 1 level 1 gives 1 and chapter 2 level 3
			// gives 23.
			if(((mChapter-1)*(GameData.MAXLEVELS/GameData.MAXWORLDS))+mLevel==GameData.getInstance().getCurrentLevel()){
				GameData.getInstance().unlockNextLevel();
			}
		}
	}

	/**
	 * Ends the round as a loss, once: slow motion off, the failure board with the score, then
	 * preferences saved.
	 */
	public void GameOver() {
		if (!isover) {
			isSlowMotionActive = false;
			isover = true;
			showMenuFailed();
			resourcesManager.activity.savePreferences();
		}
	}
	/**
	 * Saves, clears every engine handler and asks SceneManager to load the game scene again.
	 */
	public void resetGame(){
		resourcesManager.activity.savePreferences();
		resourcesManager.engine.clearUpdateHandlers();
		SceneManager.getInstance().loadGameScene(engine);
	}
	/**
	 * One attempt awards three stars, two award two, three or more award one, 0 or less none.
	 * Each star drops from 300 px above its slot while shrinking from scale 10 to 1 in 0.3 s, with
	 * start delays of 0, 0.2 and 0.4 s.
	 */
	private void showStarEffect(int attempts){
		if(attempts == 1){

			// The target is read from the dark slot, so the glow star lands exactly over it.
			final float star1XX = blackstar1.getX();
			final float star1YY = blackstar1.getY();
			star1.registerEntityModifier(new ParallelEntityModifier(new IEntityModifierListener(){

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pEntityModifier,
						IEntity pEntity) {
					// When the landing ends: a sparkle burst over the slot, a 0.3 s camera shake
					// and a bang sound.
					addFlystar(blackstar1.getX(),blackstar1.getY(),blackstar1.getWidth(),blackstar1.getHeight(),ResourcesManager.getInstance().mParticleStarRegion, SceneManager.getInstance().getCurrentScene());

					camera.shake(0.3f, 3.0f);
					SFXManager.playsBang(1.0f,0.5f);
				}


			}, new MoveModifier(0.3f, star1XX, 300+star1YY ,star1XX,star1YY,EaseExponentialOut.getInstance()), new ScaleModifier(0.3f, 10.0f, 1.0f,EaseExponentialOut.getInstance())));
			// Second star waits 0.2 s, then falls and shrinks the same way; its listener sits on
			// the whole sequence, so its burst comes 0.5 s after the start.
			final float star2XX = blackstar2.getX();
			final float star2YY = blackstar2.getY(); 
			star2.registerEntityModifier(new SequenceEntityModifier(new IEntityModifierListener(){

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pEntityModifier,
						IEntity pEntity) {
					addFlystar(blackstar2.getX(),blackstar2.getY(),blackstar2.getWidth(),blackstar2.getHeight(),ResourcesManager.getInstance().mParticleStarRegion, SceneManager.getInstance().getCurrentScene());

					camera.shake(0.3f, 3.0f);
					SFXManager.playsBang(1.0f,0.5f);
				}
			}, new DelayModifier(0.2f), new ParallelEntityModifier(new MoveModifier(0.3f, star2XX, 300+star2YY ,star2XX,star2YY,EaseExponentialOut.getInstance()), new ScaleModifier(0.3f, 10.0f, 1.0f,EaseExponentialOut.getInstance()))));
			// Third star, 0.4 s delay, same effect.
			final float star3XX = blackstar3.getX();
			final float star3YY = blackstar3.getY();
			star3.registerEntityModifier(new SequenceEntityModifier(new IEntityModifierListener(){

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pEntityModifier,
						IEntity pEntity) {
					addFlystar(blackstar3.getX(),blackstar3.getY(),blackstar3.getWidth(),blackstar3.getHeight(),ResourcesManager.getInstance().mParticleStarRegion, SceneManager.getInstance().getCurrentScene());

					camera.shake(0.3f, 3.0f);
					SFXManager.playsBang(1.0f,0.5f);
				}
			}, new DelayModifier(0.4f), new ParallelEntityModifier(new MoveModifier(0.3f, star3XX, 300+star3YY ,star3XX,star3YY,EaseExponentialOut.getInstance()), new ScaleModifier(0.3f, 10.0f, 1.0f,EaseExponentialOut.getInstance()))));
		}
		// Two attempts light only the first two stars, with the same timings.
		if(attempts ==2){
			final float star1XX = blackstar1.getX();
			final float star1YY = blackstar1.getY();
			star1.registerEntityModifier(new ParallelEntityModifier(new IEntityModifierListener(){

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pEntityModifier,
						IEntity pEntity) {
					addFlystar(blackstar1.getX(),blackstar1.getY(),blackstar1.getWidth(),blackstar1.getHeight(),ResourcesManager.getInstance().mParticleStarRegion, SceneManager.getInstance().getCurrentScene());
					camera.shake(0.3f, 3.0f);
					SFXManager.playsBang(1.0f,0.5f);
				}


			}, new MoveModifier(0.3f, star1XX, 300+star1YY ,star1XX,star1YY,EaseExponentialOut.getInstance()), new ScaleModifier(0.3f, 10.0f, 1.0f,EaseExponentialOut.getInstance())));
			final float star2XX = blackstar2.getX();
			final float star2YY = blackstar2.getY(); 
			star2.registerEntityModifier(new SequenceEntityModifier(new IEntityModifierListener(){

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pEntityModifier,
						IEntity pEntity) {
					addFlystar(blackstar2.getX(),blackstar2.getY(),blackstar2.getWidth(),blackstar2.getHeight(),ResourcesManager.getInstance().mParticleStarRegion, SceneManager.getInstance().getCurrentScene());
					camera.shake(0.3f, 3.0f);
					SFXManager.playsBang(1.0f,0.5f);
				}
			}, new DelayModifier(0.2f), new ParallelEntityModifier(new MoveModifier(0.3f, star2XX, 300+star2YY ,star2XX,star2YY,EaseExponentialOut.getInstance()), new ScaleModifier(0.3f, 10.0f, 1.0f,EaseExponentialOut.getInstance()))));

		}
		// Three or more attempts light the first star only; values of 0 or below match no branch.
		if(attempts >= 3){
			final float star1XX = blackstar1.getX();
			final float star1YY = blackstar1.getY();
			
			star1.registerEntityModifier(new ParallelEntityModifier(new IEntityModifierListener(){

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {

				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pEntityModifier,
						IEntity pEntity) {
					addFlystar(blackstar1.getX(),blackstar1.getY(),blackstar1.getWidth(),blackstar1.getHeight(),ResourcesManager.getInstance().mParticleStarRegion, SceneManager.getInstance().getCurrentScene());
					camera.shake(0.3f, 3.0f);
					SFXManager.playsBang(1.0f,0.5f);
				}


			}, new MoveModifier(0.3f, star1XX, 300+star1YY ,star1XX,star1YY,EaseExponentialOut.getInstance()), new ScaleModifier(0.3f, 10.0f, 1.0f,EaseExponentialOut.getInstance())));
		}
	}
	/**
	 * Short sparkle over a rectangle: the emitter covers pX, pY with size dx by dy, particles
	 * start upward at 30 to 60 px/s with ±40 sideways and fall at 100 px/s², and additive blending
	 * brightens overlaps. Two engine timers end it: spawning stops after 0.2 s and the system is
	 * detached from the board after 1 s, so the board shows it for at most 1 s.
	 */
	private void addFlystar(float pX, float pY,float dx,float dy, ITextureRegion pTexture, final Scene pScene) {
		IParticleEmitter emitter = new RectangleParticleEmitter(pX,pY,dx,dy);

		// Spawns 60 to 100 particles per second, at most 200 alive.
		final SpriteParticleSystem particleSystem = new SpriteParticleSystem(emitter, 60, 100, 200, pTexture, vbom);
		particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-40, 40, 30, 60));
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(0, -100));
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0, 360));
		particleSystem.addParticleInitializer(new AlphaParticleInitializer<Sprite>(0.6f));
		// From 0.7 to 1.0 s alpha goes from 1.0 to 0.6; scale shrinks from 1.4 to 0.2 over the
		// first 2 s, and the second alpha modifier fades 0.7 to 0 over the same 2 s.
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0.7f, 1.0f, 1.0f,0.6f));
		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0f, 2f, 1.4f, 0.2f));
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(1.5f,2.8f));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0f, 2f, 0.7f,0.0f));

		particleSystem.setZIndex(9);

		boardMenu.attachChild(particleSystem);
		sortChildren();

		// Each timer unregisters itself when it fires, so it runs once.
		TimerHandler handler = new TimerHandler(0.2f, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				particleSystem.setParticlesSpawnEnabled(false);
				resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);

			}
		});

		resourcesManager.engine.registerUpdateHandler(handler);

		TimerHandler handler2 = new TimerHandler(1.0f, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				particleSystem.detachChildren();
				boardMenu.detachChild(particleSystem);
				resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);

			}
		});

		resourcesManager.engine.registerUpdateHandler(handler2);
	}

	/**
	 * Win board: the three dark slots shown, the failure header hidden and the board placed at
	 * 500, 300 at once without sliding. It does not pause the scene, so the world keeps running
	 * behind it. Nothing happens if the board is already visible.
	 */
	private void showMenuWithstar() {
		if (!boardMenu.isVisible()) {
			ismenushowed = true;
			blackstar1.setVisible(true);
			blackstar2.setVisible(true);
			blackstar3.setVisible(true);

			mFailed.setVisible(false);

			boardMenu.setPosition(500f, 300f);
			boardMenu.setVisible(true);
		}
	}
	/**
	 * Pause board: stars and failure header hidden, a banner ad shown, and the board slides in to
	 * x 500 over 1 s.
	 */
	private void showMenu() {
		ResourcesManager.getInstance().activity.showBannerAds();
		ismenushowed = true;
		// Ignoring updates stops the scene's children, handlers and physics world; engine timers
		// keep running, so debris and particles on engine timers are still removed during the
		// pause.
		setIgnoreUpdate(true);

		blackstar1.setVisible(false);
		blackstar2.setVisible(false);
		blackstar3.setVisible(false);

		mFailed.setVisible(false);

		// Starts at minus half the board's width, so its right edge begins at x 0.
		boardMenu.setPosition(-boardMenu.getWidth()*0.5f,
				300f);
		boardMenu.setVisible(true);

		MoveXModifier moveModifier = new MoveXModifier( 1f,
				-boardMenu.getWidth()*0.5f, 500f,
				EaseQuadInOut.getInstance());
		boardMenu.registerEntityModifier(moveModifier);
	}

	/**
	 * Failure board: like the pause board but with the failed header and the final score shown.
	 */
	private void showMenuFailed() {
		ResourcesManager.getInstance().activity.showBannerAds();
		ismenushowed = true;
		setIgnoreUpdate(true);
		blackstar1.setVisible(false);
		blackstar2.setVisible(false);
		blackstar3.setVisible(false);

		mFailed.setVisible(true);
		mSummaryText.setVisible(true);
		mSummaryText.setText("Score: "+String.valueOf(score));

		boardMenu.setPosition(-boardMenu.getWidth()*0.5f,
				300f);
		boardMenu.setVisible(true);

		MoveXModifier moveModifier = new MoveXModifier( 1f,
				-boardMenu.getWidth()*0.5f, 500f,
				EaseQuadInOut.getInstance());
		boardMenu.registerEntityModifier(moveModifier);
	}

	/**
	 * Undoes showMenu and showMenuFailed: hides the banner, resumes updates and parks the board at
	 * 1000, 1000.
	 */
	private void hideMenu() {
		ResourcesManager.getInstance().activity.hideBannerAds();
		ismenushowed = false;
		setIgnoreUpdate(false);
		boardMenu.setPosition(1000, 1000);
		boardMenu.setVisible(false);
	}

	/**
	 * Bottom-left corner of the sprite's box in meters at 32 px per meter, ignoring rotation: a 64
	 * × 32 px sprite on a body at 10, 5 gives 9, 4.5. The result is the vector libgdx returns from
	 * getPosition, changed in place, so read it before calling getPosition on that body again.
	 */
	Vector2 getLeftPoint(Sprite sprite,Body body){
		final float w = sprite.getWidth()*0.5f/32.0f;
		final float h = sprite.getHeight()*0.5f/32.0f;
		Vector2 pnt = body.getPosition();
		pnt.x -= w;
		pnt.y -= h;
		return pnt;
	}
	/**
	 * Bottom-right corner, with the same units and shared vector as getLeftPoint.
	 */
	Vector2 getRightPoint(Sprite sprite,Body body){
		final float w = sprite.getWidth()*0.5f/32.0f;
		final float h = sprite.getHeight()*0.5f/32.0f;
		Vector2 pnt = body.getPosition();
		pnt.x += w;
		pnt.y -= h;
		return pnt;
	}
	/**
	 * Top-centre point, half the sprite height above the body centre.
	 */
	Vector2 getTopPoint(Sprite sprite,Body body){
		final float h = sprite.getHeight()*0.5f/32.0f;
		Vector2 pnt = body.getPosition();
		pnt.y += h;
		return pnt;
	}

	/**
	 * Bottom-centre point, half the sprite height below the body centre.
	 */
	Vector2 getBottomPoint(Sprite sprite,Body body){
		final float h = sprite.getHeight()*0.5f/32.0f;
		Vector2 pnt = body.getPosition();
		pnt.y -= h;
		return pnt;

	}

	
	/**
	 * Kills a zombie: blood burst at its position, one of five death sounds chosen at random, then
	 * it is marked dead and the live count drops. A type-1 zombie also sets off a blast 20 px to
	 * one side and 8 px up, run later on the engine's update thread instead of inside this call.
	 */
	public void hitZombie(final Zombie mZombie,final float force,final boolean fromleft) {
		final int index = mRandom.nextInt(5);
		final float pX = mZombie.getX();
		final float pY = mZombie.getY();

		BloodExplode(pX, pY);
		SFXManager.playsZombieDieSound(index, 1.0f, 1.0f);

		mZombie.setDead(true);
		// zombietotal counts live zombies; the kill that brings it to 0 starts slow motion.
		zombietotal--;

		if(zombietotal==0){
			isSlowMotionActive =true;
		}
		ResourcesManager.getInstance().activity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				if (mZombie.getType() == 1) {
					// fromleft puts the blast 20 px left of the zombie, otherwise 20 px right; its
					// 7 m reach is 224 px.
					if(fromleft){
						launchBomb(pX - 20, pY+8, force, 7);
					}else{
						launchBomb(pX + 20, pY+8, force, 7);
					}
				}

			}
		});
	}

	/**
	 * Euclidean distance between two points in the same units, meters where launchBomb uses it.
	 */
	private float getDistance(Vector2 src, Vector2 des) {
		return (float) Math.sqrt((des.x - src.x) * (des.x - src.x)
				+ (des.y - src.y) * (des.y - src.y));
	}

	/**
	 * Radial impulse on every body in the world around x, y, given in pixels. Distances are in
	 * meters; a body beyond maxDistance is clamped to just inside it, so it still gets a tiny push
	 * of maxForce × 0.01 / maxDistance rather than none. Strength falls linearly from 1 at the
	 * centre toward that minimum at the edge.
	 */
	public void launchBomb(float x, float y, float maxForce, float maxDistance) {
		boolean doSuction = true;

		// The whole world is walked, static walls included; Box2D applies impulses only to dynamic
		// bodies, so static ones stay put.
		Iterator<Body> allMyBodies = mPhysicsWorld.getBodies();
		while (allMyBodies.hasNext()) {
			Body b = allMyBodies.next();
			final Vector2 b2TouchPosition  = new Vector2(x/32.0f, y/32.0f);
			final Vector2 b2BodyPosition = new Vector2(b.getPosition().x, b.getPosition().y);
			if (doSuction) {
				float distance = getDistance(b2BodyPosition, b2TouchPosition);
				if (distance > maxDistance)
					distance = (float) ((maxDistance - 0.01));
				float strength = (maxDistance - distance) / maxDistance;
				float force = strength * maxForce;

				// atan2 gives the direction from the body to the blast, and dividing the impulse
				// by -1 flips it so the body is pushed away. Example: maxForce 38, maxDistance 22,
				// body 11 m right of the blast gives strength 0.5 and an impulse of 19 pointing
				// right. A body exactly at the centre gets atan2(0, 0) = 0 and is pushed toward
				// -x.
				float angle = (float) Math.atan2(b2TouchPosition.y
						- b2BodyPosition.y, b2TouchPosition.x
						- b2BodyPosition.x);
				// Each dynamic body also gets the same spin impulse of 1.3, whatever its distance.
				b.applyAngularImpulse(1.3f, true);
				b.applyLinearImpulse(new Vector2((float) Math.cos(angle)
						* force / -1, (float) Math.sin(angle) * force / -1), b
						.getPosition(), true);
			} else {
				float distance = getDistance(b2BodyPosition, b2TouchPosition);
				if (distance > maxDistance)
					distance = (float) ((maxDistance - 0.01));
				float strength = (maxDistance - distance) / maxDistance;
				float force = strength * maxForce;
				float angle = (float) Math.atan2(b2BodyPosition.y
						- b2TouchPosition.y, b2BodyPosition.x
						- b2TouchPosition.x);
				b.applyLinearImpulse(new Vector2((float) Math.cos(angle)
						* force / -1, (float) Math.sin(angle) * force), b
						.getPosition(), true);
			}

		}
	}
	/**
	 * Arm rotation in degrees for a finger at fromx, fromy aimed about the pivot tox, toy. With
	 * the pivot to the right, the angle is negated and scaled by 2.8: a finger at 100, 130 with
	 * the pivot at 500, 30 gives atan(100 / 400) = 14.04°, so -39.3°. With the pivot to the left,
	 * the unscaled angle plus 180 is returned.
	 */
	private float rotateFromPointToPoint(float fromx, float fromy, float tox,
			float toy) {
		float k1 = fromy - toy;
		float k2 = tox - fromx;
		float tan = k1 / k2;
		float angle = (float) Math.atan(tan);
		float rotation = (float) Math.toDegrees(-1 * angle)*2.8f;
		if (tox < fromx) {
			rotation = (float) Math.toDegrees(angle) + 180;
		}
		return rotation;
	}

	/**
	 * Cleared by removeBullet and changeBullet once a type 2 or 3 bullet is used up.
	 */
	private boolean canchangebullet;
	/**
	 * Runs on each box tick. Shells queued by addShell are merged first, each shell is updated and
	 * the dead ones are collected, and only after the loop are they removed and sent to
	 * removeShell; removing inside the for-each loop would throw ConcurrentModificationException.
	 */
	private void updateShells() {
		beupdate = true;
		if (shellsBuffer.size() > 0) {
			shells.addAll(shellsBuffer);
			shellsBuffer.clear();
		}
		if (shells.size() > 0) {
			for (Shell f : shells) {
				if(f!= null){
					f.update();
					if (f.isDead()) {
						shellsToRemove.add(f);
					}

				}
			}
		}

		if(shellsToRemove.size()>0){
			for (Shell f : shellsToRemove) {
				shells.remove(f);
				removeShell(f);
			}
			shellsToRemove.clear(); 	
		}
		beupdate = false;
	}

	/**
	 * Run later on the update thread. Looking up the connector doubles as a guard: a shell whose
	 * connector is already gone is neither destroyed again nor recycled twice.
	 */
	private void removeShell(final Shell shell){
		ResourcesManager.getInstance().activity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				final PhysicsConnector facePhysicsConnector = mPhysicsWorld
						.getPhysicsConnectorManager().findPhysicsConnectorByShape(shell);

				if (facePhysicsConnector != null) {
					mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
					SHELL_POOL.recyclePoolItem(shell);

				}
			}
		});

	}

	/**
	 * Ejects a shell at the muzzle: a pooled sprite with a new dynamic body, spinning at 6.5 rad/s
	 * and thrown at -4, 10 m/s, left and up since gravity points down. While updateShells is
	 * running the shell is skipped, not delayed.
	 */
	private void addShell(final float pX,final float pY) {
		if(!beupdate){
			ResourcesManager.getInstance().activity.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					final Shell mShell = SHELL_POOL.obtainPoolItem(pX, pY);
					final Body mShellBody = PhysicsFactory.createBoxBody(
							mPhysicsWorld, mShell, BodyType.DynamicBody,
							OBJECT_SHELL_FIXTURE_DEF);

					mShellBody.setAngularVelocity(6.5f);
					final Vector2 velocity = Vector2Pool.obtain(-4,
							10);

					mShellBody.setLinearVelocity(velocity);
					Vector2Pool.recycle(velocity);
					mShellBody.setUserData(shellUserData);

					// Queued in the buffer; updateShells moves it into shells on its next run.
					shellsBuffer.add(mShell);
					mPhysicsWorld
					.registerPhysicsConnector(new PhysicsConnector(
							mShell, mShellBody, true, true));

				}
			});
		}
	}

	/**
	 * Red blood burst from a pooled particle system at pX, pY: particles fly up at 130 to 150 px/s
	 * with ±150 sideways, fall at 250 px/s², shrink from 1 to 0.3 over 1.5 s and fade from 1 to
	 * 0.2 over 3 s. Spawning stops after 0.2 s and the system returns to the pool after 2 s, both
	 * on engine timers that remove themselves.
	 */
	public void BloodExplode(final float pX, final float pY) {
		final SpriteParticleSystem particleSystem = PARTICLESYSTEMBLOOD_POOL.obtainPoolItem(pX,pY);
		
		
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
				-150, 150, 130, 150));
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
				0.0f, -250.0f));
		particleSystem
		.addParticleInitializer(new RotationParticleInitializer<Sprite>(
				0.0f, 360.0f));
		particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(
				1, 0, 0));
		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0,
				1.5f, 1, 0.3f));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0,
				3, 1, 0.2f));
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
				1.5f, 4.1f));

		ResourcesManager.getInstance().engine
		.registerUpdateHandler(new TimerHandler(0.2f,new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				particleSystem.setParticlesSpawnEnabled(false);
				ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);

			}
		}));

		ResourcesManager.getInstance().engine
		.registerUpdateHandler(new TimerHandler(2,new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				PARTICLESYSTEMBLOOD_POOL.recyclePoolItem(particleSystem);
				ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
			}
		}));
	}
	/**
	 * Fire particles from a point emitter; ppe and initialv are public so other objects can move
	 * the emitter and set the start velocity, zero here. Spawning runs until mudTime runs out.
	 */
	void initPSystem() {

   		/* Create the particle emitter. */
    	ppe = new PointParticleEmitter(0, 0);

		// 50 particles per second, at most 90 alive; each expires after 1 s.
		particleSystem = new SpriteParticleSystem(ppe, 50.0f,
				50.0f, 90, ResourcesManager.getInstance().mParticleFireRegion,
				ResourcesManager.getInstance().vbom);

		initialv = new VelocityParticleInitializer<Sprite>(0, 0, 0, 0);
		particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA));
		particleSystem.addParticleInitializer(initialv);
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
				0, -300));
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(
				0.0f, 360.0f));
		// Scale falls from 0.6 to 0.3 over each particle's 1 s life.
		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0,
				1, 0.6f, 0.3f));
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
				1));

		getLastChild().attachChild(particleSystem);
		
    	

	}
	/**
	 * Gas explosion particles, built once and reused: a circle emitter of radius 60 parked at
	 * -200, -300 with spawning off. crashGas moves its centre and switches spawning on, and the
	 * repeating 0.05 s timer below turns it off again.
	 */
	public SpriteParticleSystem  ExplosionBuild(){
		IParticleEmitter emitter = new CircleParticleEmitter(-200, -300, 60);
		float slifetime =0.3f;
		float lifetime =0.5f;

		// 200 to 250 particles per second, at most 500, blended additively.
		SpriteParticleSystem particleSystem = new SpriteParticleSystem(emitter, 200, 250, 500, ResourcesManager.getInstance().mParticleBloodRegion, vbom);
		particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));

		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-20, 20, -20, 20));
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(slifetime,lifetime));
		// Each particle lives 0.3 to 0.5 s, fading from 1 to 0.1 and growing from 8 to 35 times
		// over 0.5 s, while its colour darkens in two 0.25 s stages: red 240 to 128 to 50, green
		// 224 to 100 to 44, blue 151 to 26 to 6, out of 255.
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0f, lifetime, 1f,0.1f));
		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0f, lifetime, 8f,35.0f));
		particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(0, lifetime/2, 240/255f, 128/255f, 224/255f, 100/255f, 151/255f, 26/255f));
		particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(lifetime/2, lifetime, 128/255f, 50/255f, 100/255f, 44/255f, 26/255f, 6/255f));
		particleSystem.setParticlesSpawnEnabled(false);

		// Stops the explosion after four timer ticks
		particleSystem.registerUpdateHandler(new TimerHandler(0.05f, true, new ITimerCallback() {
			@Override
						public void onTimePassed(final TimerHandler pTimerHandler) {
			            // The count moves only while spawning is on. The first tick after crashGas
			            // can come anywhere within 0.05 s, so a blast spawns for about 0.15 to 0.2
			            // s of scene time, longer in real time under slow motion; BombTime then
			            // goes back to 4 for the next blast.
			            if(particleSystem.isParticlesSpawnEnabled()){
			              BombTime = BombTime -1;
			              if(BombTime== 0){
			            	  particleSystem.setParticlesSpawnEnabled(false);
			            	  BombTime =4;  
			               }
			             }
						}
		}));

		return particleSystem;

	}

	/**
	 * Box debris: six green-tinted pieces from six pools in a 2 × 3 grid around x, y, 9 px left
	 * and right of centre and 18 px apart vertically, each turned to the box's rotation. Each gets
	 * its own dynamic body and a 2 s engine timer that removes the body and returns the piece to
	 * its pool.
	 */
	private void addExplodeObject(final float x,final float y,final float pRotation) {


		final float dx = 18;
		final float dy = 18;
		
		final float zombiebodylifecircle = 2f;
		// One map tagged bodyobject is shared by all six bodies.
		HashMap<String, String> userData = new HashMap<String,String>();
		userData.put("type", "bodyobject");

		final Shell face1 = BODYA1_POOL.obtainPoolItem(x- 0.5f*dx, y+dy);
		face1.setColor(48f/255f, 107f/255f, 32f/255f);
		face1.setRotation(pRotation);
		final Body body1 = PhysicsFactory.createBoxBody(
				mPhysicsWorld, face1, BodyType.DynamicBody,
				OBJECT_BODY_FIXTURE_DEF);
		body1.setUserData(userData);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				face1, body1, true, true));

		// The connector lookup makes cleanup happen at most once: if the piece's connector is
		// already gone, the body is not destroyed a second time and the piece is not recycled
		// again.
		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle,new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler){
				final PhysicsConnector facePhysicsConnector = mPhysicsWorld
						.getPhysicsConnectorManager().findPhysicsConnectorByShape(face1);

				if (facePhysicsConnector != null) {
					mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					mPhysicsWorld.destroyBody(body1);
					BODYA1_POOL.recyclePoolItem(face1);
					ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
				}

			}
		}));

		final Shell face2 = BODYA2_POOL.obtainPoolItem(0.5f*dx +x, y+dy);
		face2.setColor(48f/255f, 107f/255f, 32f/255f);
		face2.setRotation(pRotation);

		final Body body2 = PhysicsFactory.createBoxBody(
				mPhysicsWorld, face2, BodyType.DynamicBody,
				OBJECT_BODY_FIXTURE_DEF);
		body2.setUserData(userData);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				face2, body2, true, true));

		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle,new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler){
				final PhysicsConnector facePhysicsConnector = mPhysicsWorld
						.getPhysicsConnectorManager().findPhysicsConnectorByShape(face2);

				if (facePhysicsConnector != null) {
					mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					mPhysicsWorld.destroyBody(body2);
					BODYA2_POOL.recyclePoolItem(face2);
					ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
				}
			}
		}));
		// Middle row, level with the box's centre.
		final Shell  face3 = BODYA3_POOL.obtainPoolItem(x- 0.5f*dx, y);
		face3.setColor(48f/255f, 107f/255f, 32f/255f);
		face3.setRotation(pRotation);

		final Body body3 = PhysicsFactory.createBoxBody(
				mPhysicsWorld, face3, BodyType.DynamicBody,
				OBJECT_BODY_FIXTURE_DEF);
		body3.setUserData(userData);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				face3, body3, true, true));

		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				final PhysicsConnector facePhysicsConnector = mPhysicsWorld
						.getPhysicsConnectorManager().findPhysicsConnectorByShape(face3);

				if (facePhysicsConnector != null) {
					mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					mPhysicsWorld.destroyBody(body3);
					BODYA3_POOL.recyclePoolItem(face3);
					ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
				}

			}
		}));
		final Shell  face4 = BODYA4_POOL.obtainPoolItem(0.5f*dx +x, y);
		face4.setColor(48f/255f, 107f/255f, 32f/255f);
		face4.setRotation(pRotation);

		final Body body4 = PhysicsFactory.createBoxBody(
				mPhysicsWorld, face4, BodyType.DynamicBody,
				OBJECT_BODY_FIXTURE_DEF);
		body4.setUserData(userData);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				face4, body4, true, true));

		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				final PhysicsConnector facePhysicsConnector = mPhysicsWorld
						.getPhysicsConnectorManager().findPhysicsConnectorByShape(face4);

				if (facePhysicsConnector != null) {
					mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					mPhysicsWorld.destroyBody(body4);
					BODYA4_POOL.recyclePoolItem(face4);
					ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
				}

			}
		}));
		// Bottom row, 18 px below the centre.
		final Shell  face5 = BODYA5_POOL.obtainPoolItem(x- 0.5f*dx, y-dy);
		face5.setColor(48f/255f, 107f/255f, 32f/255f);
		face5.setRotation(pRotation);

		final Body body5 = PhysicsFactory.createBoxBody(
				mPhysicsWorld, face5, BodyType.DynamicBody,
				OBJECT_BODY_FIXTURE_DEF);
		body5.setUserData(userData);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				face5, body5, true, true));

		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				final PhysicsConnector facePhysicsConnector = mPhysicsWorld
						.getPhysicsConnectorManager().findPhysicsConnectorByShape(face5);

				if (facePhysicsConnector != null) {
					mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					mPhysicsWorld.destroyBody(body5);
					BODYA5_POOL.recyclePoolItem(face5);
					ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
				}

			}
		}));
		final Shell  face6 = BODYA6_POOL.obtainPoolItem(0.5f*dx +x, y-dy);
		face6.setColor(48f/255f, 107f/255f, 32f/255f);
		face6.setRotation(pRotation);

		final Body body6 = PhysicsFactory.createBoxBody(
				mPhysicsWorld, face6, BodyType.DynamicBody,
				OBJECT_BODY_FIXTURE_DEF);
		body6.setUserData(userData);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				face6, body6, true, true));

		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				final PhysicsConnector facePhysicsConnector = mPhysicsWorld
						.getPhysicsConnectorManager().findPhysicsConnectorByShape(face6);

				if (facePhysicsConnector != null) {
					mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					mPhysicsWorld.destroyBody(body6);
					BODYA6_POOL.recyclePoolItem(face6);
					ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
				}

			}
		}));

	}
	/**
	 * The body is made static and parked at -62.5, -62.5 m (-2000 px) instead of destroyed. Its
	 * sprite then sits below y -100 px, so if the box is in mBoxSprites, updateBoxes recycles it
	 * on its next tick. The rope's box lets go of the rope first, or the rope would stay stretched
	 * to it and drag it back from its next launch out of the pool.
	 */
	public void crashBox(final BoxSprite box){
		final float x= box.getX();
		final float y = box.getY();
		final float rotation = box.getRotation();
		final Body body = box.body;
		// Destroying a joint removes it from the body's joint list, so taking the first entry
		// until the list is empty destroys every joint.
		while (body.getJointList().size > 0) {
			mPhysicsWorld.destroyJoint(body.getJointList().first().joint);
		}
		body.setType(BodyType.StaticBody);
		body.setTransform(-62.5f,-62.5f, 0);

		// Debris and blast use the position and rotation captured before the body was moved.
		addExplodeObject(x,y,rotation);
		SFXManager.playsCrashbox(1.0f, 1.0f);
		// Blast centred 30% of the box's width left of it, force 38, reach 22 m (704 px).
		launchBomb(x- box.getWidth()*0.3f, y, 38f, 22f);
		
		
	}
	/**
	 * Stone crash: the body is moved to -5000, 5000 px but left dynamic, six untinted stone pieces
	 * appear, and a blast of force 28 and reach 18 m (576 px) is centred on the stone.
	 */
	public void crashStone(final BoxSprite box){
		final float x= box.getX();
		final float y = box.getY();
		final Body body = box.body;
		body.setTransform(-156.25f,156.25f, 0);

		addExplodeObjectStone(x,y);
		SFXManager.playsCrashbox(1.0f, 1.0f);
		launchBomb(x, y, 28f, 18f);
		
		
	}
	/**
	 * Shield crash: a sound plus a blast 60 px below the given point, force 35, reach 10 m (320
	 * px), with no debris.
	 */
	public void crashShield(final float pX,final float pY){
		SFXManager.playsCrashshield(1.0f, 1.0f);
		launchBomb(pX, pY-60, 35f, 10f);
	}
	/**
	 * Runs every frame. New bullets come through bulletsBuffer, which addBullet and splitBullet
	 * fill, so bullets never grows while it is iterated; dead ones are recycled after the loop.
	 */
	private void updateBullets() {
		if (bulletsBuffer.size() > 0) {
			bullets.addAll(bulletsBuffer);
			bulletsBuffer.clear();
		}
		if (bullets.size() > 0) {
			for (FlySprite f : bullets) {
				if (f != null && f.isDead()) {
					bulletsToRemove.add(f);
				}
			}
		}

		if(bulletsToRemove.size()>0){
			for (FlySprite f : bulletsToRemove) {
				bullets.remove(f);
				removeBullet(f);
			}
			bulletsToRemove.clear(); 	
		}
	}

	/**
	 * Bullets have no physics body here; retiring one hides its tail and returns the sprite to the
	 * pool.
	 */
	private void removeBullet(FlySprite bullet){
		if(bullet.getBulletType()>1){
			canchangebullet = false;
		}
		bullet.hideTail();
		BULLET_POOL.recyclePoolItem(bullet);

	}
	/**
	 * Fires one bullet if the previous shot's arm animation has finished and bullets remain:
	 * decrements the count and updates the HUD, plays the muzzle flash once at 60 ms per frame,
	 * spawns a force-70 bullet at the muzzle moving along mrotation, ejects a shell and starts the
	 * 700 ms arm animation that decides the next shot.
	 */
	private void addBullet() {
		if(canshoot){
			canshoot = false;
			if(bulletnum>0){
				bulletnum--;
				mGunfire.animate(60, false);
				
				mBulletNumText.setText("x"+String.valueOf(bulletnum));
				SFXManager.playsGunshot(1.0f,1.0f);
				// Muzzle at 66% of the arm's width and 71 px up its local frame, converted to
				// scene coordinates.
				mGunCoordinates = mManArmSprite
						.convertLocalCoordinatesToSceneCoordinates(
								mManArmSprite.getWidth() * 0.66f, 71);
				FlySprite mbullet = BULLET_POOL.obtainPoolItem(
						mGunCoordinates[0], mGunCoordinates[1]);
				mbullet.setBulletType(1);
				mbullet.setBulletForce(70);
				mbullet.changePuntoColor();
				addShell(mGunCoordinates[0], mGunCoordinates[1]);
				// AndEngine rotation runs clockwise, so the y speed is negated: at mrotation
				// -39.3° the speed is 70 × (0.774, 0.633), about 54.2, 44.3.
				mbullet.setSpeed(mbullet.getBulletForce()
						* (float) Math.cos(Math.toRadians(mrotation)),
						-1 * mbullet.getBulletForce()
						* (float) Math.sin(Math.toRadians((mrotation))));

				bulletsBuffer.add(mbullet);
				// When the arm animation ends, an empty magazine ends the round; otherwise the
				// next shot is allowed.
				mManArmSprite.animate(GUN_ANIMATE_COKE, GUN_ANIMATE_COKE_FRAMES,false,new IAnimationListener(){

					@Override
					public void onAnimationStarted(AnimatedSprite arg0,
							int arg1) {
					}

					@Override
					public void onAnimationLoopFinished(
							AnimatedSprite arg0, int arg1, int arg2) {
					}

					@Override
					public void onAnimationFrameChanged(
							AnimatedSprite arg0, int arg1, int arg2) {
					}

					@Override
					public void onAnimationFinished(AnimatedSprite arg0) {
						if(bulletnum<=0 ){
							GameOver();
						}else{
							canshoot = true;
						}
					}

				});	
			}	
		}	
	}

	/**
	 * Splits a bullet into three: the original carries on as a plain type-1 bullet and two slower
	 * ones (force 16) leave its position at 30° either side of its rotation. For rotation 0 they
	 * move at about 13.9, 8 and 13.9, -8. The new ones go to bulletsBuffer because this runs
	 * inside changeBullet's loop over bullets.
	 */
	private void splitBullet(FlySprite bullet){
		final float x = bullet.getX();
		final float y = bullet.getY();
		final float brotation = bullet.getRotation();

		bullet.setBulletType(1);

		final FlySprite mbullet1 = BULLET_POOL.obtainPoolItem(
				x, y);
		mbullet1.setBulletType(1);
		mbullet1.setBulletForce(16);
		mbullet1.changePuntoColor();
		mbullet1.setSpeed(mbullet1.getBulletForce()
				* (float) Math.cos(Math.toRadians(brotation-30)),
				mbullet1.getBulletForce()
				* -1 * (float) Math.sin(Math.toRadians((brotation-30))));
		bulletsBuffer.add(mbullet1);

		final FlySprite mbullet2 = BULLET_POOL.obtainPoolItem(
				x, y);
		mbullet2.setBulletType(1);
		mbullet2.setBulletForce(16);
		mbullet2.changePuntoColor();
		mbullet2.setSpeed(mbullet2.getBulletForce()
				* (float) Math.cos(Math.toRadians(brotation+30)),
				mbullet2.getBulletForce()
				* -1 * (float) Math.sin(Math.toRadians((brotation+30))));
		bulletsBuffer.add(mbullet2);

	}
	/**
	 * Turns a bullet into an explosion where it is: the muzzle-flash sprite is moved there and
	 * replayed, a blast of force 25 and reach 25 m (800 px) goes off, the bullet is marked dead
	 * for updateBullets, the camera shakes for 0.4 s and zombies within 200 px are killed.
	 */
	private void bombBullet(FlySprite bullet){
		final float x = bullet.getX();
		final float y = bullet.getY();
		mGunfire.setPosition(x, y);
		mGunfire.animate(60, false);
		launchBomb(x, y, 25f, 25f);
		bullet.setDead();
		ResourcesManager.getInstance().camera.shake(0.4f, 5.0f);


		bombkill(x,y);
	}
	/**
	 * Kills each live zombie within 200 px of x, y; a zombie at or right of the blast is reported
	 * as hit from the left. hitZombie leaves mZombies unchanged, so the loop can call it.
	 */
	private void bombkill(float x, float y) {
		for(Zombie z:mZombies){
			final float distance = (float) Math.sqrt((z.getX()-x)*(z.getX()-x)+(z.getY()-y)*(z.getY()-y));
			if(Math.abs(distance)<=200 && !z.isDead()){
				if(x <= z.getX()){
					hitZombie(z, 25f,true);
				}else{
					hitZombie(z, 25f,false);
				}
			}
		}
	}

	/**
	 * Applies each special bullet's effect: type 2 splits, type 3 explodes, type 1 and any other
	 * type do nothing. splitBullet turns the original into type 1, so a later call does not split
	 * it again.
	 */
	private void changeBullet() {
		for (FlySprite b : bullets) {
			switch (b.getBulletType()) {
			case 1:
				break;
			case 2:
				splitBullet(b);
				canchangebullet = false;
				break;
			case 3:
				bombBullet(b);
				canchangebullet = false;
				break;
			}

		}
	}

	/**
	 * Stone debris: six pieces from BODY1_POOL to BODY6_POOL, untinted and unrotated, in a 3 × 2
	 * grid 20 px apart across and 30 px above and below x, y, each removed and recycled by its own
	 * 2 s engine timer as in addExplodeObject.
	 */
	public void addExplodeObjectStone(final float x,final float y) {


		final float zombiebodylifecircle = 2f;

		final float dx = 20;
		final float dy = 30;

		HashMap<String, String> userData = new HashMap<String,String>();
		userData.put("type", "bodyobject");
		// 1

		final Shell face1 = BODY1_POOL.obtainPoolItem(x- dx, y+dy);
		final Body body1 = PhysicsFactory.createBoxBody(
				mPhysicsWorld, face1, BodyType.DynamicBody,
				OBJECT_BODY_FIXTURE_DEF);
		body1.setUserData(userData);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				face1, body1, true, true));

		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle,new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				final PhysicsConnector facePhysicsConnector = mPhysicsWorld
						.getPhysicsConnectorManager().findPhysicsConnectorByShape(face1);

				if (facePhysicsConnector != null) {
					mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					mPhysicsWorld.destroyBody(body1);
					BODY1_POOL.recyclePoolItem(face1);

					ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);

				}


			}
		}));

		// 2
		final Shell face2 = BODY2_POOL.obtainPoolItem(0.0f +x, y+dy);

		final Body body2 = PhysicsFactory.createBoxBody(
				mPhysicsWorld, face2, BodyType.DynamicBody,
				OBJECT_BODY_FIXTURE_DEF);
		body2.setUserData(userData);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				face2, body2, true, true));

		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle,new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				final PhysicsConnector facePhysicsConnector = mPhysicsWorld
						.getPhysicsConnectorManager().findPhysicsConnectorByShape(face2);

				if (facePhysicsConnector != null) {
					mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					mPhysicsWorld.destroyBody(body2);
					BODY2_POOL.recyclePoolItem(face2);
					ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);

				}

			}
		}));
		// 3
		final Shell face3 = BODY3_POOL.obtainPoolItem(x+ dx, y+dy);

		final Body body3 = PhysicsFactory.createBoxBody(
				mPhysicsWorld, face3, BodyType.DynamicBody,
				OBJECT_BODY_FIXTURE_DEF);
		body3.setUserData(userData);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				face3, body3, true, true));

		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				final PhysicsConnector facePhysicsConnector = mPhysicsWorld
						.getPhysicsConnectorManager().findPhysicsConnectorByShape(face3);

				if (facePhysicsConnector != null) {
					mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					mPhysicsWorld.destroyBody(body3);
					BODY3_POOL.recyclePoolItem(face3);
					ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);

				}

			}
		}));
		// 4
		final Shell face4 = BODY4_POOL.obtainPoolItem(x- dx, y- dy);

		final Body body4 = PhysicsFactory.createBoxBody(
				mPhysicsWorld, face4, BodyType.DynamicBody,
				OBJECT_BODY_FIXTURE_DEF);
		body4.setUserData(userData);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				face4, body4, true, true));

		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				final PhysicsConnector facePhysicsConnector = mPhysicsWorld
						.getPhysicsConnectorManager().findPhysicsConnectorByShape(face4);

				if (facePhysicsConnector != null) {
					mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					mPhysicsWorld.destroyBody(body4);
					BODY4_POOL.recyclePoolItem(face4);
					ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);

				}


			}
		}));
		// 5
		final Shell face5 = BODY5_POOL.obtainPoolItem(0.0f +x, y- dy);

		final Body body5 = PhysicsFactory.createBoxBody(
				mPhysicsWorld, face5, BodyType.DynamicBody,
				OBJECT_BODY_FIXTURE_DEF);
		body5.setUserData(userData);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				face5, body5, true, true));

		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				final PhysicsConnector facePhysicsConnector = mPhysicsWorld
						.getPhysicsConnectorManager().findPhysicsConnectorByShape(face5);

				if (facePhysicsConnector != null) {
					mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					mPhysicsWorld.destroyBody(body5);
					BODY5_POOL.recyclePoolItem(face5);
					ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);

				}


			}
		}));
		// 6
		final Shell face6 = BODY6_POOL.obtainPoolItem(x+ dx, y- dy);

		final Body body6 = PhysicsFactory.createBoxBody(
				mPhysicsWorld, face6, BodyType.DynamicBody,
				OBJECT_BODY_FIXTURE_DEF);
		body6.setUserData(userData);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				face6, body6, true, true));

		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				final PhysicsConnector facePhysicsConnector = mPhysicsWorld
						.getPhysicsConnectorManager().findPhysicsConnectorByShape(face6);

				if (facePhysicsConnector != null) {
					mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					mPhysicsWorld.destroyBody(body6);
					BODY6_POOL.recyclePoolItem(face6);
					ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);

				}


			}
		}));

	}

	/**
	 * Player hit: isgoodguybekilled is set, a death sound plays and a small blast (force 15, reach
	 * 7 m) goes off 18 px below the point.
	 */
	public void hitGoodguy(final float x,final float y){
		isgoodguybekilled = true;
		SFXManager.playsGoodguydie(1.0f, 1.0f);
		launchBomb(x, y-18, 15f, 7f);
	
	}
	/**
	 * Gas crash: the body is made static and parked at -2000, -2000 px, a blast of force 13 and
	 * reach 10 m is centred 30% of the box's height below it, and the shared explosion particles
	 * are moved to the box and switched on with a 0.5 s camera shake.
	 */
	public void crashGas(final BoxSprite box){
		final float x= box.getX();
		final float y = box.getY();
		final Body body = box.body;
		body.setType(BodyType.StaticBody);
		body.setTransform(-62.5f,-62.5f, 0);

		SFXManager.playsCrashbox(1.0f, 1.0f);
		launchBomb(x, y - box.getHeight()*0.3f, 13f, 10f);
		// The emitter is the CircleParticleEmitter from ExplosionBuild, which is a
		// BaseParticleEmitter, so the cast holds.
		BaseParticleEmitter emitter = (BaseParticleEmitter)bombparticleSystem.getParticleEmitter();
		emitter.setCenter(x, y);
		bombparticleSystem.setParticlesSpawnEnabled(true);
		ResourcesManager.getInstance().camera.shake(0.5f, 8.0f);
		
		
	}

	/**
	 * Ice shards from a pooled crash particle system: additive, starting at 60% alpha, drifting up
	 * at 10 to 30 px/s, falling at 100 px/s², living 0.5 to 1 s while shrinking from 1.4 to 0.2
	 * and fading from 0.7 to 0 over 1 s. Spawning stops after 0.2 s and the system is recycled
	 * after 2 s.
	 */
	private void IceExplode(float pX,float pY){
		final SpriteParticleSystem particleSystem = PARTICLESYSTEMCRASH_POOL.obtainPoolItem(pX,pY);
		
		
		particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-20, 20, 10, 30));
		particleSystem.addParticleInitializer(new AlphaParticleInitializer<Sprite>(0.6f));
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(0, -100));
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(0.5f,1.0f));
		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0f, 1f, 1.4f, 0.2f));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0f, 1f, 0.7f,0.0f));

		ResourcesManager.getInstance().engine
		.registerUpdateHandler(new TimerHandler(0.2f,new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				particleSystem.setParticlesSpawnEnabled(false);
				ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);

			}
		}));

		ResourcesManager.getInstance().engine
		.registerUpdateHandler(new TimerHandler(2,new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				PARTICLESYSTEMCRASH_POOL.recyclePoolItem(particleSystem);
				ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
			}
		}));
		
	}
	/**
	 * Parks the body like crashGas but with no blast or sound. The body is read from the sprite's
	 * user data, which the launch methods and createRope set to it.
	 */
	public void crashIce(final BoxSprite box){
		final float x= box.getX();
		final float y = box.getY();
		final Body body = (Body)box.getUserData();
		body.setType(BodyType.StaticBody);
		body.setTransform(-62.5f,-62.5f, 0);
		IceExplode(x, y);
	}

	/**
	 * Marks and hides every live key the bullet overlaps, so one bullet can collect several keys.
	 */
	public void updateCoins(FlySprite bullet) {
		if (mKeySprites.size() > 0) {
			for (KeySprite f : mKeySprites) {
				if (f != null && !f.isDead() && f.collidesWith(bullet)) {
					f.markDead();
					f.setVisible(false);
				}
			}
		}
	}

	/**
	 * Runs every frame. Only a non-empty key list can unlock, and only when every key is dead;
	 * after that unlockgoal runs again on each frame, setting the same transform.
	 */
	private void checkunlock(){
		int count =0;
		final int size = mKeySprites.size();
		if(size > 0){
			for (KeySprite f : mKeySprites) {
				if (f != null && f.isDead()) {
					count++;
				}
			}
			if(count == size){
				unlockgoal();
			}
		}
	}
	/**
	 * Moves the lock body to -9.375, -9.375 m, that is -300, -300 px, with angle 0.
	 */
	private void unlockgoal(){
		Vector2 vector = Vector2Pool.obtain(-9.375f, -9.375f);
		mGoallockBody.setTransform(vector,0);
		Vector2Pool.recycle(vector);

	}
	/**
	 * Builds the gunman: body sprite 25 px from the left with its bottom at userdx, arm placed 11
	 * px left of and 11 px above the body centre, and the muzzle flash as a child of the arm so it
	 * turns with it.
	 */
	private void initMan(){
		mManBodySprite = new Sprite(0, 0,
				ResourcesManager.getInstance().mManBodyRegion, 
				vbom);
		getLastChild().attachChild(mManBodySprite);
		mManBodySprite.setPosition(25 + mManBodySprite.getWidth() * 0.5f,
				mManBodySprite.getHeight()*0.5f+userdx);


		mManArmSprite = new AnimatedSprite(0, 0,
				ResourcesManager.getInstance().mManArmRegion, 
				vbom);
		getLastChild().attachChild(mManArmSprite);

		mManArmSprite.setPosition(mManBodySprite.getX() - 11, mManBodySprite.getY() + 11);
		mManArmSprite.setCurrentTileIndex(0);
		// The rotation centre is a fraction of the arm's size, putting the pivot near its
		// lower-left corner.
		mManArmSprite.setRotationCenterX(0.168f);
		mManArmSprite.setRotationCenterY(0.095f);

		// Flash at 226, 71 in the arm's local coordinates, showing frame 3 until animated.
		mGunfire = new AnimatedSprite(226, 71,
				ResourcesManager.getInstance().mGunfireRegion, 
				vbom);
		mGunfire.setCurrentTileIndex(3);
		
		mManArmSprite.attachChild(mGunfire);
	}

	/**
	 * Hangs a box from an invisible static 20 × 20 anchor at x, y: a dynamic box 200 px right and
	 * 100 px below, joined to it by a Rope, both bodies sharing a map tagged rope. The box is
	 * added to mBoxSprites, so once it falls below y -100 updateBoxes recycles it into BOX1_POOL
	 * as a type-1 box.
	 */
	public void createRope(final float x,final float y){
		userData = new HashMap<String,String>();
		userData.put("type", "rope");

		final Rectangle startRectangle = new Rectangle(x, y, 20, 20, vbom);
		getFirstChild().attachChild(startRectangle);
		startRectangle.setVisible(false);

		final Body startBody = PhysicsFactory.createBoxBody(
				mPhysicsWorld, startRectangle, BodyType.StaticBody, STATIC_FIXTURE_DEF);
		startBody.setUserData(userData);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				startRectangle, startBody, true, true));


		BoxSprite box = new BoxSprite(200 + x, y - 100,
				ResourcesManager.getInstance().mBox3Region, 
				ResourcesManager.getInstance().vbom, this
				);
		box.setForce(200);
		box.setType(1);
		Body endBody = PhysicsFactory.createBoxBody(
				mPhysicsWorld, box, BodyType.DynamicBody,
				OBJECT_LEVEL_FIXTURE_DEF);

		getLastChild().attachChild(box);

		endBody.setUserData(userData);
		// The sprite keeps its body both as user data, read by crashIce, and in box.body.
		box.setUserData(endBody);
		box.body = endBody;

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				box, endBody, true, true));
		mBoxSprites.add(box);


		this.mRope = new Rope(startBody, endBody, 16, 10, 0, 50, 50,
				this, ResourcesManager.getInstance().mRopeRegion,
				mPhysicsWorld, vbom);
	}
	
	/**
	 * Launches one box per tick. The score widens the spawn sides: up to 20 only side 0, up to 50
	 * sides 0 and 1, up to 100 sides 0 to 2, above that all four, so a score of 30 picks side 0 or
	 * 1. Type 3 is used once after addScore asks for a bonus; otherwise temp in 0 to 49 gives type
	 * 1 for 30 to 49 (40%) and type 2 for 0 to 29 (60%).
	 */
	private void launchBox() {
		final int temp = mRandom.nextInt(50);
		int dir = 0;
		if (this.score <=20){
			 dir = 0;
		}else	if (score <=50){
			 dir = mRandom.nextInt(2);
		}else if(score <=100){
			 dir = mRandom.nextInt(3);
		}else{
			 dir = mRandom.nextInt(4);
		}
			
		int type =1;

		if (shouldlaunchBonus) {
			type = 3;
			shouldlaunchBonus = false;
		} else {
			if (temp >= 30) {
				type = 1;
			} else {
				type = 2;
			}
		}

		// Side 0 spawns at x 1080 and side 1 at x -80, both at heights 150 to 349; side 2 spawns
		// at y -40 and side 3 at y 700, both at x 500 to 899.
		switch (dir) {
		case 0:
			launchBoxFromLeft(type, 1080f, mRandom.nextInt(200) + 150);
			break;
		case 1:
			launchBoxFromRight(type, -80, mRandom.nextInt(200) + 150);
			break;
		case 2:
			launchBoxFromBottom(type, mRandom.nextInt(400) + 500, -40);
			break;
		case 3:
			launchBoxFromTop(type, mRandom.nextInt(400) + 500, 700);
			break;
		default:
			break;
		}
	}

	/**
	 * Takes a box from the pool for its type, type 1 also getting force 100. The body is made on
	 * the item's first use and stays with it; each launch moves it to the spawn point (px / 32 for
	 * meters, so y 250 becomes 7.8125 m), makes it dynamic again after removeBox made it static,
	 * and throws it at -22 to -16 m/s across and 10 to 14 m/s up, spinning at 2 rad/s.
	 */
	private void launchBoxFromLeft(int type, final float pX, final float pY) {
		
		BoxSprite box = null;
		switch (type) {
		case 1:
			box = BOX1_POOL.obtainPoolItem(pX, pY);
			box.setForce(100);
			box.setType(1);
			break;
		case 2:
			box = BOX2_POOL.obtainPoolItem(pX, pY);
			box.setType(2);
			break;
		case 3:
			box = BOX3_POOL.obtainPoolItem(pX, pY);
			box.setType(3);
			break;
		}

		if (box.body == null) {
			Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, box,
					BodyType.DynamicBody, OBJECT_LEVEL_FIXTURE_DEF);
			userData = new HashMap<String, String>();
			userData.put("type", "box");
			body.setUserData(userData);
			box.setUserData(body);

			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(box,
					body, true, true));
			box.body = body;
		}

		box.body.setTransform(pX / 32.0f,
				pY / 32.0f, 0);
		box.body.setType(BodyType.DynamicBody);
		box.body.setLinearVelocity(mRandom.nextInt(7) - 22, mRandom.nextInt(5) + 10);
		box.body.setAngularVelocity(2.0f);
		mBoxesBuffer.add(box);
	}

	/**
	 * Same as launchBoxFromLeft except the throw is 16 to 22 m/s across and the spin is -2 rad/s,
	 * the other way.
	 */
	private void launchBoxFromRight(int type, final float pX, final float pY) {
		
		BoxSprite box = null;
		switch (type) {
		case 1:
			box = BOX1_POOL.obtainPoolItem(pX, pY);
			box.setForce(100);
			box.setType(1);
			break;
		case 2:
			box = BOX2_POOL.obtainPoolItem(pX, pY);
			box.setType(2);
			break;
		case 3:
			box = BOX3_POOL.obtainPoolItem(pX, pY);
			box.setType(3);
			break;
		}

		if (box.body == null) {
			Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, box,
					BodyType.DynamicBody, OBJECT_LEVEL_FIXTURE_DEF);
			userData = new HashMap<String, String>();
			userData.put("type", "box");
			body.setUserData(userData);
			box.setUserData(body);

			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(box,
					body, true, true));
			box.body = body;
		}

		box.body.setTransform(pX / 32.0f,
				pY / 32.0f, 0);
		box.body.setType(BodyType.DynamicBody);
		box.body.setLinearVelocity(mRandom.nextInt(7) + 16, mRandom.nextInt(5) + 10);
		box.body.setAngularVelocity(-2.0f);
		mBoxesBuffer.add(box);
	}

	/**
	 * Same pool and body handling, with only a 2 rad/s spin and no linear velocity set here.
	 */
	private void launchBoxFromTop(int type, final float pX, final float pY) {
		BoxSprite box = null;

		switch (type) {
		case 1:
			box = BOX1_POOL.obtainPoolItem(pX, pY);
			box.setForce(100);
			box.setType(1);
			break;
		case 2:
			box = BOX2_POOL.obtainPoolItem(pX, pY);
			box.setType(2);
			break;
		case 3:
			box = BOX3_POOL.obtainPoolItem(pX, pY);
			box.setType(3);
			break;
		}

		if (box.body == null) {
			Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, box,
					BodyType.DynamicBody, OBJECT_LEVEL_FIXTURE_DEF);
			userData = new HashMap<String, String>();
			userData.put("type", "box");
			body.setUserData(userData);
			box.setUserData(body);

			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(box,
					body, true, true));
			box.body = body;
		}

		box.body.setTransform(pX / 32.0f,
				pY / 32.0f, 0);
		box.body.setType(BodyType.DynamicBody);
		box.body.setAngularVelocity(2.0f);
		mBoxesBuffer.add(box);
	}

	/**
	 * Same handling; thrown straight up at 16 to 23 m/s.
	 */
	private void launchBoxFromBottom(int type, final float pX, final float pY) {

		BoxSprite box = null;
		switch (type) {
		case 1:
			box = BOX1_POOL.obtainPoolItem(pX, pY);
			box.setForce(100);
			box.setType(1);
			break;
		case 2:
			box = BOX2_POOL.obtainPoolItem(pX, pY);
			box.setType(2);
			break;
		case 3:
			box = BOX3_POOL.obtainPoolItem(pX, pY);
			box.setType(3);
			break;
		}

		if (box.body == null) {
			Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, box,
					BodyType.DynamicBody, OBJECT_LEVEL_FIXTURE_DEF);
			userData = new HashMap<String, String>();
			userData.put("type", "box");
			body.setUserData(userData);
			box.setUserData(body);

			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(box,
					body, true, true));
			box.body = body;
		}

		box.body.setTransform(pX / 32.0f,
				pY / 32.0f, 0);
		box.body.setType(BodyType.DynamicBody);
		box.body.setLinearVelocity(0, mRandom.nextInt(8) + 16);
		box.body.setAngularVelocity(2.0f);
		mBoxesBuffer.add(box);
	}

	/**
	 * Runs on each box tick: merges boxes queued by the launch methods, then recycles any box
	 * whose sprite is below y -100, collecting them first so mBoxSprites is not changed while
	 * iterated.
	 */
	private void updateBoxes() {
		if (mBoxesBuffer.size() > 0) {
			mBoxSprites.addAll(mBoxesBuffer);
			mBoxesBuffer.clear();
		}
		if (mBoxSprites.size() > 0) {
			for (BoxSprite f : mBoxSprites) {
				if (f != null && f.getY() <-100) {
					mBoxesToRemove.add(f);
				}
			}
		}
		if (mBoxesToRemove.size() > 0) {
			for (BoxSprite f : mBoxesToRemove) {
				mBoxSprites.remove(f);
				removeBox(f);
			}
			mBoxesToRemove.clear();
		}
	}
	/**
	 * Boxes keep their bodies: the body is made static and parked at -3000, -3000 px, then the
	 * sprite returns to the pool matching its type. Types outside 1 to 3 are parked but not
	 * recycled.
	 */
	private void removeBox(BoxSprite box) {
		box.body.setType(BodyType.StaticBody);
		box.body.setTransform(-93.75f,-93.75f, 0);

		switch (box.getType()) {
		case 1:
			BOX1_POOL.recyclePoolItem(box);
			break;
		case 2:
			BOX2_POOL.recyclePoolItem(box);
			break;
		case 3:
			BOX3_POOL.recyclePoolItem(box);
			break;
		}
	}

	
	/**
	 * Adds the current combo count to the score, so a combo of 3 adds 3. A combo that is a
	 * multiple of 10, zero included, makes the next launched box a bonus. The best score rises as
	 * soon as it is passed, and the box interval shortens with the score: below 25 it is 1800 ms,
	 * below 50 1600, below 100 1400, else 1200, so a score of 30 gives 1600.
	 */
	public void addScore(){
		score+=combonum; 
		if(combonum%10==0){
			shouldlaunchBonus = true;
		}
		mScoreText.setText("Score: "+
				String.valueOf(score)
				);
		if(score>GameData.getInstance().bestscore
				){
			GameData.getInstance().bestscore = score;
			mBestscoreText.setText("Best: "+
					String.valueOf(GameData.getInstance().bestscore)
					);
		}
		
		if(score<25){
			boxlaunchInterval = 1800L;
		}else if (score<50){
			boxlaunchInterval = 1600L;
		}else if (score<100){
			boxlaunchInterval = 1400L;
		}else {
			boxlaunchInterval = 1200L;
		}
	}
	
	/**
	 * Adds ten bullets and plays the +10 popup at x, y: over 1 s it rises 50 px and moves 20 px
	 * left with an elastic ease while growing from half size, then hides. Old modifiers are
	 * cleared first, so a second pickup restarts it.
	 */
	public void addBulletNum(final float x,final float y){
		bulletnum+=10;
		mBulletNumText.setText("x"+String.valueOf(bulletnum));
		mPop10Sprite.setVisible(true);
		mPop10Sprite.clearEntityModifiers();
		mPop10Sprite.registerEntityModifier(new ParallelEntityModifier(new MoveModifier(1f, x, y, x-20, y+50, EaseElasticOut.getInstance()),new ScaleModifier(1f, 0.5f, 1.0f, new IEntityModifierListener(){

			@Override
			public void onModifierStarted(IModifier<IEntity> arg0,
					IEntity arg1) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> arg0,
					IEntity arg1) {
				mPop10Sprite.setVisible(false);
			}
			
		},EaseElasticOut.getInstance())));
	}

	/**
	 * Shows the help sprites once, guarded by GameData's flag: a bottom-left panel, a sprite
	 * rocking 90° about its bottom edge for ten 2 s loops, and a sprite at 851, 238 + userdx
	 * turned 180° that drops 100 px and returns for ten 1.5 s loops. After 10 s all three are
	 * parked at -3000, -3000 and the loops are cleared.
	 */
	private void showHelp(){
		if(!GameData.getInstance().ishelpshowed){
			GameData.getInstance().ishelpshowed = true;
			final Sprite help1 = new Sprite(0,0,ResourcesManager.getInstance().mHelp1Region,vbom);
			help1.setPosition(help1.getWidth()*0.5f,help1.getHeight()*0.5f+userdx);
			getLastChild().attachChild(help1 );
			help1.setCullingEnabled(true);
			final Sprite help2 = new Sprite(0,0,ResourcesManager.getInstance().mHelp2Region,vbom);
			help2.setPosition(0,help2.getHeight()*0.5f+userdx);
			getLastChild().attachChild(help2 );	
			help2.setCullingEnabled(true);
			help2.setRotationCenterY(0);
			help2.registerEntityModifier(new LoopEntityModifier(null,10,null,new SequenceEntityModifier( new RotationModifier(1f, 0, 90),new RotationModifier(1f,90,0))));


			final Sprite help3 = new Sprite(0,0,ResourcesManager.getInstance().mHelp2Region,vbom);
			help3.setPosition(851,238+userdx);
			help3.setCullingEnabled(true);
			getLastChild().attachChild(help3 );
			help3.setRotation(180);		
			help3.registerEntityModifier(new LoopEntityModifier(null,10,null,new SequenceEntityModifier( new MoveYModifier(0.5f, help3.getY(),help3.getY()-100,EaseExponentialOut.getInstance()),new MoveYModifier(1f, help3.getY()-100,help3.getY()))));
			
			
			

			help1.registerEntityModifier(new DelayModifier(10,new IEntityModifierListener(){

				@Override
				public void onModifierStarted(IModifier<IEntity> arg0,
						IEntity arg1) {
					
				}
				@Override
				public void onModifierFinished(IModifier<IEntity> arg0,
						IEntity arg1) {
					help1.setPosition(-3000,-3000);
					help2.clearEntityModifiers();
					help2.setPosition(-3000,-3000);
					help3.clearEntityModifiers();
					help3.setPosition(-3000,-3000);
				}
				
			}));
			
			
		}


	}
	/**
	 * Shows Combo with the current count at x, y in HUD coordinates, floating 100 px up over 0.8 s
	 * and hiding at the end; clearing modifiers first restarts it on each new combo.
	 */
	public void showCombo(final float x,final float y){
		mComboText.setVisible(true);
		mComboText.setText("Combo "+String.valueOf(combonum));
		mComboText.clearEntityModifiers();
		mComboText.registerEntityModifier(new MoveModifier(0.8f, x, y, x, y+100,new IEntityModifierListener(){

			@Override
			public void onModifierStarted(IModifier<IEntity> arg0,
					IEntity arg1) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> arg0,
					IEntity arg1) {
				mComboText.setVisible(false);
			}
			
		},EaseExponentialOut.getInstance()));
	}
	
}
