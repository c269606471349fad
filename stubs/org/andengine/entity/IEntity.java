/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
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
