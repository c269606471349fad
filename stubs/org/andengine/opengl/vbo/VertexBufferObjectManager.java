/* Stand-in for AndEngine (not served by any registry): only what this project calls. */
package org.andengine.opengl.vbo;

/** No GL buffers exist here; entities only carry it along. */
public class VertexBufferObjectManager {
}
