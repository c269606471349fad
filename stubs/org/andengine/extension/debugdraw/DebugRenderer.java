/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
package org.andengine.extension.debugdraw;

import org.andengine.entity.Entity;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Would draw the world's fixtures; no renderer runs here. */
public class DebugRenderer extends Entity {
	public DebugRenderer(PhysicsWorld pPhysicsWorld, VertexBufferObjectManager pVertexBufferObjectManager) {
	}
}
