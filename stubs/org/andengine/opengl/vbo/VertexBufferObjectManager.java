/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
package org.andengine.opengl.vbo;

/** No GL buffers exist here; entities only carry it along. */
public class VertexBufferObjectManager {
}
