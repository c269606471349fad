/*
 * Runs a script of Player input lines, printing the screen summary at the start and after each
 * line. Blank lines and lines starting with # are skipped.
 */
package com.talrotor;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: mvn -q test -Dtest=Play -Dplay=FILE plays the input lines of FILE, on a screen of
 * -Dqualifiers=... when given.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		// If the play property is missing, Paths.get receives null and throws
		// NullPointerException.
		List<String> lines = Files.readAllLines(Paths.get(System.getProperty("play")));
		// Set before the Player exists, because its field initialiser launches the activity.
		if (System.getProperty("qualifiers") != null) RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
		Player player = new Player();
		System.out.println("start: " + player.screen());
		for (String line : lines) {
			if (line.isBlank() || line.startsWith("#")) continue;
			player.run(line);
			System.out.println(line + ": " + player.screen());
		}
	}
}
