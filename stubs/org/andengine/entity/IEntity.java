/* Stand-in for AndEngine (not served by any registry): only what this project calls. */
package org.andengine.entity;

public interface IEntity {
	float getX();
	float getY();
	float getWidth();
	float getHeight();
	float getRotation();
	void setPosition(float pX, float pY);
	void setRotation(float pRotation);
}
