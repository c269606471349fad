/* Stand-in for AndEngine, which no registry serves: only what this project calls. */
package org.andengine.extension.tmx.util.exception;

public class TMXLoadException extends Exception {
	public TMXLoadException(Throwable pCause) {
		super(pCause);
	}
}
