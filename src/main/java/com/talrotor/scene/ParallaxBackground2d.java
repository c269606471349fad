/*
 * A plain colour background that also keeps, in attach order, a list of sprites, each with its own
 * scroll factors, repeat flags and cull flag.
 */
package com.talrotor.scene;

import java.util.ArrayList;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;

/** A colour behind entities that scroll by their own factors. */
public class ParallaxBackground2d extends Background {
	private final ArrayList<ParallaxBackground2dEntity> entities = new ArrayList<ParallaxBackground2dEntity>();

	public ParallaxBackground2d(float pRed, float pGreen, float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	public void attachParallaxEntity(ParallaxBackground2dEntity pEntity) {
		entities.add(pEntity);
	}

	/**
	 * Holds one sprite's settings: factorX and factorY per axis, whether it repeats along x and
	 * along y, and shouldCull.
	 */
	public static class ParallaxBackground2dEntity {
		final float factorX, factorY;
		final Sprite sprite;
		final boolean repeatX, repeatY, shouldCull;

		public ParallaxBackground2dEntity(float pFactorX, float pFactorY, Sprite pSprite,
				boolean pRepeatX, boolean pRepeatY, boolean pShouldCull) {
			factorX = pFactorX;
			factorY = pFactorY;
			sprite = pSprite;
			repeatX = pRepeatX;
			repeatY = pRepeatY;
			shouldCull = pShouldCull;
		}
	}
}
