/*
 * The program's start here: launches MainActivity in Robolectric, drives frames as the GL thread
 * would until the menu is up, and ends there. Run with: mvn -B test -Dtest=StartGame
 */
package com.welladex.myworld;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() {
		GameDriver game = new GameDriver();
		game.untilScreen(MenuScreen.class, 2000);
		System.out.println("My World is up: " + MyGame.mGame.getScreen().getClass().getSimpleName());
	}
}
